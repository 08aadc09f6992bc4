package com.obleria.product.activity.right.myissue;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog without sending any request.
 */
class MyIssueCancelClickListener implements View.OnClickListener {
    final MyIssueActivity activity;
    private final Dialog dialog;

    MyIssueCancelClickListener(MyIssueActivity myissueactivity, Dialog dialog1) {
        activity = myissueactivity;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
