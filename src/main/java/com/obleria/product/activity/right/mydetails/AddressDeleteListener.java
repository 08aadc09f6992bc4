/*
 * Handles the reply to an address delete request for one list position. On code "0" that index is
 * removed from addressList and the adapter is refreshed. The reply's "msg" is toasted in either
 * case, while a transport error only sends message 1 to the handler.
 */
package com.obleria.product.activity.right.mydetails;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class AddressDeleteListener implements OnDataGetListener {
	final AddressManagerActivity activity;
	private final int position;

	AddressDeleteListener(AddressManagerActivity activity, int position) {
		this.activity = activity;
		this.position = position;

	}

	@Override
	public void onSucess(String result) {
		activity.handler.sendEmptyMessage(1);
		HashMap<String, Object> map = JsonParser.parse(result);
		if (map != null && "0".equals(map.get("code"))) {
			// The position is the index given to AddressDeleteClickListener, which builds this
			// listener with the same value.
			activity.addressList.remove(position);
			activity.adapter.notifyDataSetChanged();

		}
		activity.showToast(map.get("msg"));
	}

	@Override
	public void onError(String error) {
		activity.handler.sendEmptyMessage(1);
	}
}
