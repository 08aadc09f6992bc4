/*
 * Handles a tap on a finished order's evaluate button: unless the row is already evaluated, it
 * sends code 4 with the row position in arg1 to the adapter's handler.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import com.obleria.product.activity.BaseActivity;

import java.util.HashMap;

class FinishedEvaluateClickListener implements View.OnClickListener {

	private final HashMap itemMap;
	private final int position;
	final FinishedOrderAdapter adapter;

	FinishedEvaluateClickListener(FinishedOrderAdapter adapter, int position, HashMap itemMap) {
		this.adapter = adapter;
		this.position = position;
		this.itemMap = itemMap;
	}

	public void onClick(View v) {
		Message message = adapter.handler.obtainMessage();
		message.arg1 = this.position;
		// Only the exact String "0" means not yet evaluated; null or any other value, a numeric 0
		// included, shows the toast and sends no message.
		if (!"0".equals(itemMap.get("asseState"))) {
			BaseActivity.showToast(adapter.context,"已评价，不能再次评价");
			return;
		}
		message.what = 4;
		adapter.handler.sendMessage(message);
	}
}
