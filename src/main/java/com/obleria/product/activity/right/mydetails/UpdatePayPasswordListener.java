/*
 * Handles the reply to a pay-password change. Code "0" finishes UpdatePayPasswordActivity without
 * calling setResult, so the caller gets the default RESULT_CANCELED. The reply's "msg" is toasted
 * on either outcome.
 */
package com.obleria.product.activity.right.mydetails;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class UpdatePayPasswordListener implements OnDataGetListener {
	final UpdatePayPasswordActivity activity;

	UpdatePayPasswordListener(UpdatePayPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(String result) {
		activity.handler.sendEmptyMessage(1);
		HashMap<String, Object> map = JsonParser.parse(result);
		if (map != null && "0".equals(map.get("code"))) {
			activity.finish();
		}
		activity.showToast(map.get("msg"));
	}

	@Override
	public void onError(String error) {
		activity.handler.sendEmptyMessage(1);
		activity.showToast(error);
	}
}
