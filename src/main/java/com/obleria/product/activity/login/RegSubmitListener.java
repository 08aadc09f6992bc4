package com.obleria.product.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class RegSubmitListener implements OnDataGetListener {
	final RegSecondActivity activity;
	
	RegSubmitListener(RegSecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSucess(String json) {
		activity.handler.sendEmptyMessage(1);
		HashMap result = JsonParser.parse(json);
		// On code "0" this passes RESULT_OK with extra "ok" to the caller and closes; msg is
		// shown in both branches.
		if ("0".equals(result.get("code"))) {
			activity.showToast(result.get("msg"));
			Intent data = new Intent();
			data.putExtra("ok", "ok");
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else {
			activity.showToast(result.get("msg"));
		}
	}
	
	@Override
	public void onError(String error) {
		// Ends the loading state before showing the error.
		activity.handler.sendEmptyMessage(1);
		activity.showToast(error);
	}
	
}
