/*
 * Sends message 5, with the row position in arg1, to the appointment adapter's handler when the
 * cancel area is clicked.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

//设置取消任务按钮点击事件
class CancelIssueClickListener implements View.OnClickListener {
	final AppointmentAdapter adapter;
	private final int position;

	CancelIssueClickListener(AppointmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// obtainMessage takes a pooled Message already targeted at that handler.
		Message msg = adapter.handler.obtainMessage();
		msg.what = 5;
		msg.arg1 = position;
		adapter.handler.sendMessage(msg);
	}
}
