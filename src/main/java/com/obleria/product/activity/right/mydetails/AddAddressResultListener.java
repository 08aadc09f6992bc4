/*
 * Handles the server reply to an address save started from AddAddressActivity. Both callbacks
 * first send message 1 to the activity's handler. The reply's "msg" is always shown as a toast; on
 * code "0" the page also closes with RESULT_OK.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Activity;
import android.content.Intent;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class AddAddressResultListener implements OnDataGetListener {
	final AddAddressActivity activity;

	AddAddressResultListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(String result) {
		activity.handler.sendEmptyMessage(1);
		HashMap<String, Object> map = JsonParser.parse(result);
		activity.showToast(map.get("msg"));
		// Only a code of "0" counts as success, and only then is the extra "1" attached to the
		// RESULT_OK intent and the page finished.
		if (map != null && "0".equals(map.get("code"))) {
			Intent intent = new Intent();
			intent.putExtra("1", "1");
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	@Override
	public void onError(String error) {
		activity.handler.sendEmptyMessage(1);
		activity.showToast(error);
	}

}
