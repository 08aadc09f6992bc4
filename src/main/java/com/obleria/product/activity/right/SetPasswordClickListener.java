package com.obleria.product.activity.right;

import android.app.Dialog;
import android.view.View;

import com.obleria.product.activity.right.mydetails.ScroPasswordActivity;

/**
 * Dialog button that closes the dialog and opens ScroPasswordActivity with request code 0, so its
 * result comes back under code 0.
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
        activity.openPageForResult(ScroPasswordActivity.class, 0);
    }
}
