package com.obleria.product.fragment;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

class MainListDataListener implements OnDataGetListener {
	final MainFragment mainFragment;

	MainListDataListener(MainFragment mainFragment) {
		this.mainFragment = mainFragment;
	}

	@Override
	public void onSucess(String data) {
		HashMap<String, Object> resData = JsonParser.parse(data);
		// On code "0" the "msg" list goes to HomeFragment's callback, once HomeFragment exists. On
		// any other code, "msg" is shown and the callback, if there is one, gets an empty list.
		if ("0".equals(resData.get("code"))) {
			if (HomeFragment.getCallback() != null) {
				HomeFragment.getCallback().list(
						(ArrayList<HashMap<String, Object>>) resData.get("msg"));
			}
		} else {
			BaseActivity.showToastIfNotEmpty(mainFragment.context, resData.get("msg"));
			if (HomeFragment.getCallback() != null) {
				HomeFragment.getCallback().list(
						new ArrayList<HashMap<String, Object>>());
			}
		}
	}

	@Override
	public void onError(String msg) {
		// A request error only shows a toast, and the callback is not called.
		BaseActivity.showToast(mainFragment.context, msg);
	}
}
