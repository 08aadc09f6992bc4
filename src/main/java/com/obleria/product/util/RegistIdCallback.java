/*
 * Logs a request's success reply or error text at debug level under one tag, and does nothing else
 * with either.
 */
package com.obleria.product.util;

import android.util.Log;

import com.obleria.product.data.OnDataGetListener;

/**
 * 上传极光推送注册id的结果，只记录日志
 */
class RegistIdCallback implements OnDataGetListener {
	final MyReceiver receiver;

	RegistIdCallback(MyReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onSucess(String json) {
		Log.d("JPush", "[MyReceiver] updateRegist: " + json);
	}

	@Override
	public void onError(String error) {
		Log.d("JPush", "[MyReceiver] updateRegist: " + error);
	}
}
