/*
 * Fills AddressManagerActivity's address list from the load reply; every path sends message 1 to
 * the handler first.
 */
package com.obleria.product.activity.right.mydetails;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class AddressLoadListener implements OnDataGetListener {
	final AddressManagerActivity activity;

	AddressLoadListener(AddressManagerActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onSucess(String result) {
		activity.handler.sendEmptyMessage(1);
		HashMap<String, Object> map = JsonParser.parse(result);
		// On code "0", the "msg" value is converted by toArrayList and appended to addressList,
		// then the adapter redraws. Existing entries are kept, so a second load appends instead of
		// replacing. Other codes toast "msg".
		if (map != null && "0".equals(map.get("code"))) {
			activity.addressList.addAll(AddressManagerActivity
					.toArrayList(map.get("msg")));
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.showToast(map.get("msg"));
		}
	}

	@Override
	public void onError(String error) {
		activity.handler.sendEmptyMessage(1);
		activity.showToast(error);

	}
}
