/*
 * Forwards a tap on a finished order's details area to the adapter's handler as message code 11,
 * with the row position in arg1 so the handler can look up the item.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

class FinishedDetailsClickListener implements View.OnClickListener {

	private final int position;
	final FinishedOrderAdapter adapter;

	FinishedDetailsClickListener(FinishedOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Message message = adapter.handler.obtainMessage();
		message.what = 11;
		message.arg1 = this.position;
		adapter.handler.sendMessage(message);
	}
}
