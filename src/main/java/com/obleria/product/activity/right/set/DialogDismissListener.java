/*
 * Closes the dialog it was built with when its view is clicked; AboutUsActivity attaches it to the
 * cancel button of the update dialog.
 */
package com.obleria.product.activity.right.set;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final AboutUsActivity activity;
    private final Dialog dialog;

    DialogDismissListener(AboutUsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
