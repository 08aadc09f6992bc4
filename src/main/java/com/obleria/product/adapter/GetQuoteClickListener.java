/*
 * Forwards a tap on a taken order's quote button to the adapter's handler as code 10, with the row
 * position in arg1.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

class GetQuoteClickListener implements View.OnClickListener {

	private final int position;
	final GetOrderAdapter adapter;

	GetQuoteClickListener(GetOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Message message = adapter.handler.obtainMessage();
		message.what = 10;
		message.arg1 = this.position;
		adapter.handler.sendMessage(message);
	}
}
