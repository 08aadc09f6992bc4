/*
 * Forwards a tap on a finished order's finish/appeal button to the adapter's handler as code 3,
 * with the row position in arg1 for item lookup.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

class FinishedFinishClickListener implements View.OnClickListener {

	private final int position;
	final FinishedOrderAdapter adapter;

	FinishedFinishClickListener(FinishedOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Message message = adapter.handler.obtainMessage();
		message.arg1 = this.position;
		message.what = 3;
		adapter.handler.sendMessage(message);
	}
}
