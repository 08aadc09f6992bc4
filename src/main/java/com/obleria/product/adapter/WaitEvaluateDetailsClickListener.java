/*
 * Forwards a tap on an order's details area to the adapter's handler as code 7, with the row
 * position in arg1 and the item's uid value, not its id, in obj.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import java.util.HashMap;

class WaitEvaluateDetailsClickListener implements View.OnClickListener {

	private final HashMap itemMap;
	private final int position;
	final WaitEvaluateAdapter adapter;

	WaitEvaluateDetailsClickListener(WaitEvaluateAdapter adapter, int position, HashMap itemMap) {
		this.adapter = adapter;
		this.position = position;
		this.itemMap = itemMap;
	}

	public void onClick(View v) {
		Message message = adapter.handler.obtainMessage();
		message.what = 7;
		message.arg1 = this.position;
		message.obj = itemMap.get("uid");
		adapter.handler.sendMessage(message);
	}
}
