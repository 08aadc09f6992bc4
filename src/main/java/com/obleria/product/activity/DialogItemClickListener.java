/*
 * Click handler for a dialog item: it opens the URL it was built with through the main activity's
 * openUri, then dismisses the dialog that holds the item.
 */
package com.obleria.product.activity;

import android.app.Dialog;
import android.view.View;

class DialogItemClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;
    private final String url;
    private final Dialog dialog;

    DialogItemClickListener(MainActivity activity, String url, Dialog dialog) {
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.openUri(url);
        dialog.dismiss();
    }
}
