/*
 * Confirm button of the cancel/terminate dialog. It sends the request for the chosen row and
 * empties that tab's list at once. It then dismisses the dialog and sends handler message 0. The
 * list is refilled later by ActionResultCallback after a successful reply.
 */
package com.obleria.product.activity.right.appointment;

import android.app.Dialog;
import android.view.View;

import api.AppointmentActionRequest;

import com.obleria.product.activity.BaseActivity;

import java.util.HashMap;

class CancelConfirmClickListener implements View.OnClickListener {
    final MyAppointmentActivity activity;
    private final int mode;
    private final int index;
    private final Dialog dialog;

    CancelConfirmClickListener(MyAppointmentActivity activity, int mode, int index, Dialog dialog) {
        this.activity = activity;
        this.mode = mode;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.actionRequest == null) {
            activity.actionRequest = new AppointmentActionRequest(activity.context, activity.createActionListener());
        }
        // Mode 0 cancels by appoid from bidList; any other value terminates by orderid from
        // orderList.
        if (mode == 0) {
            // The id is read before the list is cleared, because clearing first would leave index
            // pointing at no row.
            activity.actionRequest.cancelAppointment(BaseActivity.toSafeString(((HashMap) activity.bidList.get(index)).get("appoid")));
            activity.bidList.clear();
            activity.bidAdapter.notifyDataSetChanged();
        } else {
            activity.actionRequest.terminateTask(BaseActivity.toSafeString(((HashMap) activity.orderList.get(index)).get("orderid")));
            activity.orderList.clear();
            activity.orderAdapter.notifyDataSetChanged();
        }
        dialog.dismiss();
        // Message 0 is the same signal that requestList sends after starting a load.
        activity.handler.sendEmptyMessage(0);
    }
}
