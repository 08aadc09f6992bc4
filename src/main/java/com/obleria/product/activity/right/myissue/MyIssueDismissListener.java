package com.obleria.product.activity.right.myissue;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog without sending any request.
 */
class MyIssueDismissListener implements View.OnClickListener {
    final MyIssueActivity activity;
    private final Dialog dialog;

    MyIssueDismissListener(MyIssueActivity myissueactivity, Dialog dialog1) {
        activity = myissueactivity;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
