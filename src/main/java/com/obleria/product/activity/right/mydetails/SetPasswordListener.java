/*
 * Handles the reply to setting a password in SetPasswordActivity. Code "0" returns RESULT_OK with
 * an intent that has no extras, then finishes. The reply's "msg" is toasted on either outcome, and
 * a transport error toasts its text.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Activity;
import android.content.Intent;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class SetPasswordListener implements OnDataGetListener {
	final SetPasswordActivity activity;

	SetPasswordListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(String result) {
		activity.handler.sendEmptyMessage(1);
		HashMap<String, Object> map = JsonParser.parse(result);
		if (map != null && "0".equals(map.get("code"))) {
			Intent intent = new Intent();
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
		// finish() only schedules the close, so this toast still appears after a successful reply.
		activity.showToast(map.get("msg"));
	}

	@Override
	public void onError(String error) {
		activity.handler.sendEmptyMessage(1);
		activity.showToast(error);
	}
}
