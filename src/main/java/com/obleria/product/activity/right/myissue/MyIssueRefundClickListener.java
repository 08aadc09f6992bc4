/*
 * Sends a refund request for one ongoing order with the reason typed into the dialog. The dialog
 * closes first on every tap, so a blank reason only shows a prompt toast and the dialog has to be
 * opened again.
 */
package com.obleria.product.activity.right.myissue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import api.task.TaskOrderActions;

class MyIssueRefundClickListener implements View.OnClickListener {
	final MyIssueActivity activity;
	private final Dialog dialog;
	private final EditText reasonInput;
	private final int position;

	MyIssueRefundClickListener(MyIssueActivity activity, Dialog dialog, EditText reasonInput, int position) {
		this.activity = activity;
		this.dialog = dialog;
		this.reasonInput = reasonInput;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		if (MyIssueActivity.isEditBlank(reasonInput)) {
			activity.showToast("\u8BF7\u8F93\u5165\u9000\u6B3E\u7406\u7531");
		} else {
			if (activity.actionRequest == null)
				activity.actionRequest = new TaskOrderActions(activity.context, activity.createActionListener());
			// The order id comes from the ongoing adapter's row at the position captured when the
			// dialog was built.
			activity.actionRequest.applyEmployment(MyIssueActivity.toSafeString(activity.doingAdapter.getMap(position).get("orderid")), reasonInput
					.getText().toString());
			activity.handler.sendEmptyMessage(0);
		}
	}
}
