/*
 * Female choice in the sex dialog. It sets the activity's sex to 1, closes the dialog, sends the
 * change to the server and posts message 0 to the activity's handler.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Dialog;
import android.view.View;

class FemaleSelectListener implements View.OnClickListener {

    final MyDetailsActivity activity;
    private final Dialog dialog;

    FemaleSelectListener(MyDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.sex = 1;
        dialog.dismiss();
        // The server value for female is "2", while the local field uses 1.
        activity.profileUpdater.updateSex(activity.uid, "2"); // 1:男 2:女
        activity.handler.sendEmptyMessage(0);
    }
}
