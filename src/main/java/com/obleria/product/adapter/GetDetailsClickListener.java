/*
 * Forwards a tap on a taken order's details area to the adapter's handler, picking the code from
 * the order state captured when the row was bound.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

class GetDetailsClickListener implements View.OnClickListener {

	private final int state;
	private final int position;
	final GetOrderAdapter adapter;

	GetDetailsClickListener(GetOrderAdapter adapter, int state, int position) {
		this.adapter = adapter;
		this.state = state;
		this.position = position;
	}

	public void onClick(View v) {
		// State 1 sends code 10, the same code the quote button sends; every other state, 0
		// included, sends code 8.
		if (state == 1) {
			Message message = adapter.handler.obtainMessage();
			message.what = 10;
			message.arg1 = this.position;
			adapter.handler.sendMessage(message);
		} else {
			Message message = adapter.handler.obtainMessage();
			message.what = 8;
			message.arg1 = this.position;
			adapter.handler.sendMessage(message);
		}
	}
}
