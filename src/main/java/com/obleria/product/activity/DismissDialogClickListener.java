/*
 * Click handler that only dismisses the dialog it was given; it keeps the activity reference but
 * onClick never uses it.
 */
package com.obleria.product.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;
    private final Dialog dialog;

    DismissDialogClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
