/*
 * Confirm button of the update dialog: opens the download URL through AboutUsActivity.openUrl,
 * then dismisses the dialog it was given, so the dialog closes after the view intent is started.
 */
package com.obleria.product.activity.right.set;

import android.app.Dialog;
import android.view.View;

class UpdateConfirmListener implements View.OnClickListener {
    final AboutUsActivity activity;
    private final String url;
    private final Dialog dialog;

    UpdateConfirmListener(AboutUsActivity activity, String url, Dialog dialog) {
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity
                .openUrl(url);
        dialog.dismiss();
    }
}
