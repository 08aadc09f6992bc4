/*
 * Sends message 6 to the appointment adapter's handler on click, carrying the task map's taskid in
 * obj instead of a position.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import java.util.HashMap;

//设置任务详情按钮点击事件
class DetailClickListener implements View.OnClickListener {
	final AppointmentAdapter adapter;
	/**
	 * The map is held by reference, so taskid is read at click time.
	 */
	private final HashMap task;

	DetailClickListener(AppointmentAdapter adapter, HashMap task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onClick(View view) {
		Message msg = adapter.handler.obtainMessage();
		msg.what = 6;
		msg.obj = task.get("taskid");
		adapter.handler.sendMessage(msg);
	}
}
