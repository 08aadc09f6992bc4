package com.obleria.product.activity.right;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obleria.product.activity.right.mydetails.ScroPasswordActivity;

/**
 * Dialog button that closes the dialog and opens ScroPasswordActivity with request code 0, so its
 * result comes back under code 0. The account loaded for the dialog goes with it for 忘记密码.
 */
class SetPasswordClickListener implements View.OnClickListener {

    final OrderDetailsActivity activity;
    private final Dialog dialog;

    SetPasswordClickListener(OrderDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("account_no", activity.accountNo);
        bundle.putString("accountid", activity.accountId);
        activity.openPageForResultWithBundle(ScroPasswordActivity.class, 0, bundle);
    }
}
