/*
 * Handles the reply to a collect request on the release detail screen: it posts message 1 to the
 * activity's handler, parses the JSON, switches the second right icon by collState when code is
 * "0", and then shows the reply's msg as a toast.
 */
package com.obleria.product.activity.task;

import com.obleria.product.R;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

/**
 * 处理 收藏结果 回调方法
 */
class CollectResultListener implements OnDataGetListener {
	CollectResultListener(ReleaseDetailActivity activity) {
		this.activity = activity;
	}

	final ReleaseDetailActivity activity; 

	@Override
	public void onSucess(String result) {
		activity.handler.sendEmptyMessage(1);
		HashMap<String, Object> map = JsonParser.parse(result);
		if(map != null && "0".equals(map.get("code"))) {
			// A collState of 0 picks ic_collect, and any other value picks ic_collect_on.
			if(0 == ReleaseDetailActivity.toDouble(map.get("collState"))) {
				activity.setSecRightIcon(R.drawable.ic_collect);
			} else {
				activity.setSecRightIcon(R.drawable.ic_collect_on);
			}
		} 
		activity.showToast(map.get("msg"));
	}
	@Override
	public void onError(String result) {
		activity.handler.sendEmptyMessage(1);
		activity.showToast(result);
	}
}
