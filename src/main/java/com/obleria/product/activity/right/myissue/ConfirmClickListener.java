/*
 * Confirms a pick in CheckPayActivity's dialog by sending pitchTask for the order and the chosen
 * userId, dismissing the dialog and sending handler message 0, the same start signal loadList
 * uses.
 */
package com.obleria.product.activity.right.myissue;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final CheckPayActivity activity;
	private final Dialog dialog;
	private final String userId;

	ConfirmClickListener(CheckPayActivity activity, String userId, Dialog dialog) {
		this.activity = activity;
		this.userId = userId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.pitchRequest.pitchTask(activity.orderId, userId);
		dialog.dismiss();
		activity.handler.sendEmptyMessage(0);
	}
}
