/*
 * Handles the save reply in SkillsAddActivity. On code "0" it returns RESULT_OK and closes, and in
 * every case the reply's "msg" or the error text is toasted.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Activity;
import android.content.Intent;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class SkillsAddListener implements OnDataGetListener {
	final SkillsAddActivity activity;

	SkillsAddListener(SkillsAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(String result) {
		activity.handler.sendEmptyMessage(1);
		HashMap<String, Object> map = JsonParser.parse(result);
		if (map != null && "0".equals(map.get("code"))) {
			Intent intent = new Intent();
			// The "name" extra always holds an empty string, so callers can only rely on the
			// result code and on the key being present.
			intent.putExtra("name", "");
			
			activity.setResult(Activity.RESULT_OK, intent);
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
