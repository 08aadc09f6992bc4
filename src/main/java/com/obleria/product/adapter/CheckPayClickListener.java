/*
 * Sends message 7, with the row position in arg1, to the appointment adapter's handler when the
 * check-pay area is clicked.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

//设置查看付款按钮点击事件
class CheckPayClickListener implements View.OnClickListener {
	final AppointmentAdapter adapter;
	/**
	 * The position is fixed at bind time, since the adapter builds a new listener on every
	 * getView.
	 */
	private final int position;

	CheckPayClickListener(AppointmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Message msg = adapter.handler.obtainMessage();
		msg.what = 7;
		msg.arg1 = position;
		adapter.handler.sendMessage(msg);
	}
}
