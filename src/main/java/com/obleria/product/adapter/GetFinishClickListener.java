/*
 * Forwards a tap on a taken order's finish button to the adapter's handler as code 1, with the row
 * position in arg1.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

class GetFinishClickListener implements View.OnClickListener {

	private final int position;
	final GetOrderAdapter adapter;

	GetFinishClickListener(GetOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Message message = adapter.handler.obtainMessage();
		message.arg1 = this.position;
		message.what = 1;
		adapter.handler.sendMessage(message);
	}
}
