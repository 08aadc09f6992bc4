/*
 * Receives the home product list response and stops the pull-to-refresh spinner on both success
 * and failure.
 */
package com.obleria.product.fragment;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class HomeDataListener implements OnDataGetListener {
	final HomeFragment homeFragment;

	HomeDataListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onSucess(String data) {
		// Stopped first so the spinner ends even when parsing or the server code fails.
		homeFragment.refreshView.stopRefresh();
		HashMap<String, Object> map = JsonParser.parse(data);
		// On code "0" the "msg" items are appended, not swapped in, so later pages build up in
		// productList. Any other code shows "msg" as a toast.
		if ("0".equals(map.get("code"))) {
			homeFragment.productList.addAll(BaseActivity.toArrayList(map
					.get("msg")));
			homeFragment.productAdapter.notifyDataSetChanged();
		} else {
			BaseActivity.showToastIfNotEmpty(homeFragment.getActivity(), map.get("msg"));
		}
	}

	@Override
	public void onError(String msg) {
		homeFragment.refreshView.stopRefresh();
		BaseActivity.showToast(homeFragment.getActivity(), msg);
	}
}
