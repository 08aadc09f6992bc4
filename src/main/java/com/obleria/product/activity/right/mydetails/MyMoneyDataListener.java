/*
 * Handles the account reply for MyMoneyActivity. On code "0", the "msg" object supplies balance,
 * account_no, pwd_state and accountid, which are shown in the text views or stored on the
 * activity. Other codes toast "msg", and a transport error only sends message 1.
 */
package com.obleria.product.activity.right.mydetails;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class MyMoneyDataListener implements OnDataGetListener {
	final MyMoneyActivity activity;

	MyMoneyDataListener(MyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(String result) {
		activity.handler.sendEmptyMessage(1);
		HashMap<String, Object> map = JsonParser.parse(result);
		if (map != null && "0".equals(map.get("code"))) {
			// The "msg" value is cast to a map, so a successful reply must carry an object under
			// that key, not a string.
			HashMap<String, Object> data = (HashMap<String, Object>) map
					.get("msg");
			activity.balanceText.setText(MyMoneyActivity.toSafeString(data.get("balance")));
			activity.accountNo = MyMoneyActivity.toSafeString(data.get("account_no"));
			activity.accountNumText.setText(activity.accountNo);
			activity.payPasswordState = MyMoneyActivity.toSafeInt(data.get("pwd_state"));
			activity.accountId = MyMoneyActivity.toSafeString(data.get("accountid"));
			// A pwd_state of 0 calls askForPayPassword; by then accountNo and accountId are
			// already stored.
			if (activity.payPasswordState == 0)
				activity.askForPayPassword();
		} else {
			activity.showToast(map.get("msg"));
		}
	}

	@Override
	public void onError(String error) {
		activity.handler.sendEmptyMessage(1);
	}
}
