/*
 * Handles the reply to a code-sending request made for RegSecondActivity. It signals the
 * activity's handler with message 1 before parsing. It then shows either the server's "msg" or a
 * sent confirmation.
 */
package com.obleria.product.activity.login;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class RegCodeSentListener implements OnDataGetListener {
	final RegSecondActivity activity;
	RegCodeSentListener(RegSecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSucess(String json) {
		activity.handler.sendEmptyMessage(1);
		HashMap result = JsonParser.parse(json);
		if (result == null || !"0".equals(result.get("code"))) {
			if (result != null) {
				activity.showToast(result.get("msg"));
			}
			return;
		}

		activity.showToast("验证码已发送");
		
	}
	
	@Override
	public void onError(String error) {
		// Errors only signal the handler; unlike onSucess, no toast is shown here.
		activity.handler.sendEmptyMessage(1);
	}

}
