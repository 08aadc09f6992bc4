/*
 * Forwards a tap on an issued order's cancel area to the adapter's handler as code 2, with the row
 * position in arg1 and the item's id value in obj.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import java.util.HashMap;

class NewIssueCancelClickListener implements View.OnClickListener {

	private final HashMap itemMap;
	private final int position;
	final NewIssueAdapter adapter;

	NewIssueCancelClickListener(NewIssueAdapter adapter, int position, HashMap itemMap) {
		this.adapter = adapter;
		this.position = position;
		this.itemMap = itemMap;
	}

	public void onClick(View v) {
		Message message = adapter.handler.obtainMessage();
		message.what = 2;
		message.arg1 = this.position;
		message.obj = itemMap.get("id");
		adapter.handler.sendMessage(message);
	}
}
