/*
 * Forwards a tap on a finished order's quote button to the adapter's handler as code 9, with the
 * row position in arg1.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

class FinishedQuoteClickListener implements View.OnClickListener {

	private final int position;
	final FinishedOrderAdapter adapter;

	FinishedQuoteClickListener(FinishedOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Message message = adapter.handler.obtainMessage();
		message.what = 9;
		message.arg1 = this.position;
		adapter.handler.sendMessage(message);
	}
}
