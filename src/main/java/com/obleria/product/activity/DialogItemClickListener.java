package com.obleria.product.activity;

import android.app.Dialog;
import android.view.View;

class DialogItemClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;
    private final String item;
    private final Dialog dialog;

    DialogItemClickListener(MainActivity activity, String item, Dialog dialog) {
        this.activity = activity;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.openUri(item);
        dialog.dismiss();
    }
}
