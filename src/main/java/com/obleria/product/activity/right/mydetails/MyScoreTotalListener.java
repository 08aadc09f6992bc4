/*
 * Handles the reply to a score request in MyScoreActivity; the reply's "msg" is toasted whether or
 * not it succeeded.
 */
package com.obleria.product.activity.right.mydetails;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class MyScoreTotalListener implements OnDataGetListener {
	final MyScoreActivity activity;

	MyScoreTotalListener(MyScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(String result) {
		activity.handler.sendEmptyMessage(1);
		HashMap<String, Object> map = JsonParser.parse(result);
		if (map != null && "0".equals(map.get("code"))) {
			
			// On success the shown total is updated locally rather than reloaded: 20 in moneyEdit
			// and 100 in mySecText give "120".
			activity.mySecText.setText(MyScoreActivity.toSafeInt(activity.moneyEdit.getText().toString())+MyScoreActivity.toSafeInt(activity.mySecText.getText().toString())+ "");
		}

		activity.showToast(map.get("msg"));
	}

	@Override
	public void onError(String error) {
		activity.handler.sendEmptyMessage(1);
		activity.showToast(error);
	}
}
