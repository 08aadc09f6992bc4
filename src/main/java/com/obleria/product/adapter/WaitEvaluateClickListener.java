/*
 * Forwards a tap on the evaluate button to the adapter's handler as code 4, with the row position
 * in arg1 and the item's asseid value in obj.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import java.util.HashMap;

class WaitEvaluateClickListener implements View.OnClickListener {

	private final HashMap itemMap;
	private final int position;
	final WaitEvaluateAdapter adapter;

	WaitEvaluateClickListener(WaitEvaluateAdapter adapter, HashMap itemMap, int position) {
		this.adapter = adapter;
		this.itemMap = itemMap;
		this.position = position;
	}

	public void onClick(View v) {
		Message message = adapter.handler.obtainMessage();
		message.what = 4;
		message.obj = itemMap.get("asseid");
		message.arg1 = this.position;
		adapter.handler.sendMessage(message);
	}
}
