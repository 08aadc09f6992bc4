/*
 * Male choice in the sex dialog. It sets the activity's sex to 0, closes the dialog, sends the
 * change to the server and posts message 0 to the handler.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Dialog;
import android.view.View;

class MaleSelectListener implements View.OnClickListener {

    final MyDetailsActivity activity;
    private final Dialog dialog;

    MaleSelectListener(MyDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.sex = 0;
        dialog.dismiss();
        // Local sex 0 is sent as server value "1", one higher than the local field.
        activity.profileUpdater.updateSex(activity.uid, "1"); // 1:男 2:女
        activity.handler.sendEmptyMessage(0);
    }
}
