/*
 * Closes the dialog it was built with when tapped; it sends no request and leaves the activity's
 * lists untouched.
 */
package com.obleria.product.activity.right.myissue;

import android.app.Dialog;
import android.view.View;

class MyIssueCancelClickListener implements View.OnClickListener {
    final MyIssueActivity activity;
    private final Dialog dialog;

    MyIssueCancelClickListener(MyIssueActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
