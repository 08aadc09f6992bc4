/*
 * Handles the reply that reports the current collect state and sets the second right icon to
 * match. Unlike the collect reply, the state is read from the msg field, and no toast is shown on
 * success.
 */
package com.obleria.product.activity.task;

import com.obleria.product.R;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

/**
 * 处理 收藏状态 回调方法
 */
class CollectStateListener implements OnDataGetListener {
	CollectStateListener(ReleaseDetailActivity activity) {
		this.activity = activity;
	}

	final ReleaseDetailActivity activity; 

	@Override
	public void onSucess(String result) {
		activity.handler.sendEmptyMessage(1);
		HashMap<String, Object> map = JsonParser.parse(result);
		if(map != null && "0".equals(map.get("code"))) {
			// A msg of 0 picks ic_collect, and anything else picks ic_collect_on.
			if(0 == ReleaseDetailActivity.toDouble(map.get("msg"))) {
				activity.setSecRightIcon(R.drawable.ic_collect);
			} else {
				activity.setSecRightIcon(R.drawable.ic_collect_on);
			}
		} 
	}
	@Override
	public void onError(String result) {
		activity.handler.sendEmptyMessage(1);
		activity.showToast(result);
	}
}
