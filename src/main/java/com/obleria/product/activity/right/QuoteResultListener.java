/*
 * Receives the quote-submit reply for GetHowMuchActivity, signalling the handler with message 1
 * before parsing.
 */
package com.obleria.product.activity.right;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class QuoteResultListener implements OnDataGetListener {
	final GetHowMuchActivity activity;
	
	QuoteResultListener(GetHowMuchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSucess(String json) {
		activity.handler.sendEmptyMessage(1);
		HashMap result = JsonParser.parse(json);
		if (result == null) {
			return;
		}
		// On code "0" the activity finishes, and the server "msg" is shown in either case. A reply
		// that parses to null shows nothing.
		if ("0".equals(result.get("code"))) {
			activity.finish();
		} 
		activity.showToast(result.get("msg"));
	}
	
	@Override
	public void onError(String error) {
		activity.handler.sendEmptyMessage(1);
		activity.showToast(error);
	}
	
}
