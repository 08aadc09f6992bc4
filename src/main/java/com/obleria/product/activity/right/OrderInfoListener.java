/*
 * Receives GetHowMuchActivity's order-detail reply and always signals the handler with message 1
 * first. On code "0" it casts the reply's "msg" to a map and passes it to showOrderInfo. Otherwise
 * it shows the server "msg", or the error text on failure.
 */
package com.obleria.product.activity.right;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class OrderInfoListener implements OnDataGetListener {
	final GetHowMuchActivity activity;
	
	OrderInfoListener(GetHowMuchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSucess(String json) {
		activity.handler.sendEmptyMessage(1);
		HashMap result = JsonParser.parse(json);
		if (result == null || !"0".equals(result.get("code"))) {
			if (result != null) {
				activity.showToast(result.get("msg"));
			}
			return;
		}
		
		HashMap msg = (HashMap) result.get("msg");
		activity.showOrderInfo(msg);
		

	}
	
	@Override
	public void onError(String error) {
		activity.handler.sendEmptyMessage(1);
		activity.showToast(error);
	}
	
}
