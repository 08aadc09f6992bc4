/*
 * Handles a page of CheckPayActivity's list. In both outcomes it ends the pull-refresh and sends
 * handler message 1, then appends items on code "0" or shows the message as a toast.
 */
package com.obleria.product.activity.right.myissue;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

/**
 * 加载列表数据的结果
 */
class CheckPayListListener implements OnDataGetListener {
	final CheckPayActivity activity;

	CheckPayListListener(CheckPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(String json) {
		activity.refreshComplete();
		activity.handler.sendEmptyMessage(1);
		HashMap msg = JsonParser.parse(json);
		if (msg != null && "0".equals(msg.get("code"))) {
			// Appending lets load-more grow the list, while refreshes clear items first.
			activity.items.addAll(CheckPayActivity.toArrayList(msg.get("msg")));
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.showToast(msg.get("msg"));
		}
	}

	@Override
	public void onError(String error) {
		activity.refreshComplete();
		activity.handler.sendEmptyMessage(1);
		activity.showToast(error);
	}
}
