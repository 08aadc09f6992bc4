/*
 * Click handler that only closes the dialog it was given and leaves the order screen as it was.
 */
package com.obleria.product.activity.right;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final OrderDetailsActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener(OrderDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
