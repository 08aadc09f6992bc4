package com.obleria.product.activity.right.myissue;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

/**
 * 发送消息的结果，成功后重新加载聊天记录
 * 
 */
class ChartSendListener implements OnDataGetListener {
	final ChartActivity activity;

	ChartSendListener(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(String json) {
		HashMap msg = JsonParser.parse(json);
		if (msg != null && "0".equals(msg.get("code"))) {
			// After a successful send, the list is cleared and reloaded from page 1 into the empty list.
			activity.messages.clear();
			activity.chatAdapter.notifyDataSetChanged();
			activity.pageNo = 1;
			activity.loadMessages();
		} else {
			activity.showToast(msg.get("msg"));
		}
	}

	@Override
	public void onError(String error) {
		activity.showToast(error);
	}
}
