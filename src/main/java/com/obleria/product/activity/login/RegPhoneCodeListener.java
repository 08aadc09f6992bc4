/*
 * Handles the reply to a phone-code request made from RegActivity. On code "0" it opens
 * RegSecondActivity for result with request code 1, handing over the typed phone number and the
 * raw reply JSON in a Bundle. Failures show the server "msg" or the error text, and every reply
 * first sends message 1 to the handler.
 */
package com.obleria.product.activity.login;

import android.os.Bundle;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class RegPhoneCodeListener implements OnDataGetListener {
	final RegActivity activity;
	
	RegPhoneCodeListener(RegActivity activity) {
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
		
		activity.showToast("验证码发送成功");
		Bundle bundle = new Bundle();
		bundle.putString("phone", activity.phoneEdit.getText().toString());
		bundle.putString("json", json);
		
		activity.openPageForResultWithBundle(RegSecondActivity.class, 1, bundle);
	}
	
	@Override
	public void onError(String error) {
		activity.handler.sendEmptyMessage(1);
		activity.showToast(error);
	}

}
