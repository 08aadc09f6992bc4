/*
 * Handles the withdrawal reply for TiXianActivity. On code "0", "msg" goes through toSafeString
 * and is passed as "details" to TiXianNextActivity, which opens without a result request. Other
 * codes and errors are toasted after message 1 is sent.
 */
package com.obleria.product.activity.right.mydetails;

import android.os.Bundle;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class WithdrawDataListener implements OnDataGetListener {
	final TiXianActivity activity;

	WithdrawDataListener(TiXianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(String result) {
		activity.handler.sendEmptyMessage(1);
		HashMap<String, Object> map = JsonParser.parse(result);
		if (map != null && "0".equals(map.get("code"))) {
			Bundle bundle = new Bundle();
			bundle.putString("details", TiXianActivity.toSafeString(map.get("msg")));
			activity.openPageWithBundle(TiXianNextActivity.class, bundle);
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
