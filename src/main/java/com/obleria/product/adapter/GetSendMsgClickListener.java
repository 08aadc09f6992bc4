/*
 * Forwards a tap on a taken order's send-message button to the adapter's handler as code 2, with
 * the row position in arg1.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

class GetSendMsgClickListener implements View.OnClickListener {

	private final int position;
	final GetOrderAdapter adapter;

	GetSendMsgClickListener(GetOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Message message = adapter.handler.obtainMessage();
		message.arg1 = this.position;
		message.what = 2;
		adapter.handler.sendMessage(message);
	}
}
