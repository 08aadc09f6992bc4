/*
 * Dialog button handler that sets releaseFragment.payType to 0, redraws the payment view and
 * closes the dialog it was built with.
 */
package com.obleria.product.fragment;

import android.app.Dialog;
import android.view.View;

class ReleaseDialogClickListener implements View.OnClickListener {
    final ReleaseFragment releaseFragment;
    private final Dialog dialog;
    ReleaseDialogClickListener(ReleaseFragment releaseFragment, Dialog dialog) {
        this.releaseFragment = releaseFragment;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // payType is set before refreshPayView so the redraw shows the new value.
        releaseFragment.payType = 0;
        /** 刷新view **/
        releaseFragment.refreshPayView();
        /** 关闭提示框 **/
        dialog.dismiss();
    }
}
