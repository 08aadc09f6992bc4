/*
 * Cancel button of the confirm dialog. It only dismisses the dialog, sending no request and
 * leaving every list as it was.
 */
package com.obleria.product.activity.right.appointment;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final MyAppointmentActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener(MyAppointmentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
