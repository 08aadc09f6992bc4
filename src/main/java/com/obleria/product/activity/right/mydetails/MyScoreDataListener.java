/*
 * Loads score data for MyScoreActivity. On code "0" the values from "msg" are stored on the
 * activity, and integral is shown in mySecText. Other codes and transport errors are toasted.
 */
package com.obleria.product.activity.right.mydetails;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class MyScoreDataListener implements OnDataGetListener {
	final MyScoreActivity activity;

	MyScoreDataListener(MyScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(String result) {
		activity.handler.sendEmptyMessage(1);
		HashMap<String, Object> map = JsonParser.parse(result);
		if (map != null && "0".equals(map.get("code"))) {
			// The "msg" value is cast to a map, so a successful reply must carry an object there
			// or a ClassCastException is thrown.
			HashMap<String, Object> p = (HashMap<String, Object>) map.get("msg");
			// The values are stored on the activity as strings. Only integral is displayed.
			activity.accountNo = MyScoreActivity.toSafeString(p.get("account_no"));
			activity.integral = MyScoreActivity.toSafeString(p.get("integral"));
			activity.accountId = MyScoreActivity.toSafeString(p.get("accountid"));
			activity.mySecText.setText(activity.integral);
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
