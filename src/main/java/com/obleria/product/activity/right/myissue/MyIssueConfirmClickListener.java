/*
 * Runs the action a confirmation dialog asks for: mode 0 cancels a published order, and any other
 * mode completes a task with the given reason. The matching list is emptied before the request
 * starts, and the dialog closes last.
 */
package com.obleria.product.activity.right.myissue;

import android.app.Dialog;
import android.view.View;

import api.task.TaskOrderActions;

class MyIssueConfirmClickListener implements View.OnClickListener {
	final MyIssueActivity activity;
	private final Dialog dialog;
	private final String orderId;
	private final String reason;
	private final int mode;

	MyIssueConfirmClickListener(MyIssueActivity activity, int mode, String orderId, String reason, Dialog dialog) {
		this.activity = activity;
		this.mode = mode;
		this.orderId = orderId;
		this.reason = reason;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The action request is created lazily with the activity's action listener and then
		// reused, and the handler and the refund listener share this same field.
		if (activity.actionRequest == null)
			activity.actionRequest = new TaskOrderActions(activity.context, activity.createActionListener());
		if (mode == 0) {
			activity.pendingItems.clear();
			activity.pendingAdapter.notifyDataSetChanged();
			activity.actionRequest.cancelPub(orderId);
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.doingItems.clear();
			activity.doingAdapter.notifyDataSetChanged();
			activity.actionRequest.fulfillTask(orderId, reason);
			activity.handler.sendEmptyMessage(0);
		}
		dialog.dismiss();
	}
}
