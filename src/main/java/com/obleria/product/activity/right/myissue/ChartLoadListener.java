package com.obleria.product.activity.right.myissue;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

/**
 * 聊天记录的加载结果
 * 
 */
class ChartLoadListener implements OnDataGetListener {
	final ChartActivity activity;

	ChartLoadListener(ChartActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSucess(String json) {
		// This is called first, so the refresh indicator stops whatever the outcome.
		activity.refreshComplete();
		HashMap msg = JsonParser.parse(json);
		if (msg != null && "0".equals(msg.get("code"))) {
			// With loadMode 0 the result is prepended. Otherwise the list object is replaced, so the
			// adapter must be given the new list.
			if(activity.loadMode == 0){
				activity.messages.addAll(0, ChartActivity.toArrayList(msg.get("msg")));
			}else{
				activity.messages = ChartActivity.toArrayList(msg.get("msg"));
				activity.chatAdapter.setItems(activity.messages);
			}
			activity.chatAdapter.notifyDataSetChanged();
			// Scrolls to the newest entry, the last one in the list.
			activity.listView.setSelection(activity.messages.size()-1);
		} else {
			activity.showToast(msg.get("msg"));
		}
	}
	@Override
	public void onError(String error) {
		activity.refreshComplete();
		activity.showToast(error);
	}
}
