/*
 * Handles the answer to pitchTask. On code "0" it sets RESULT_OK with a non-null Intent and
 * finishes CheckPayActivity, and the server's message is shown as a toast either way.
 */
package com.obleria.product.activity.right.myissue;

import android.app.Activity;
import android.content.Intent;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

/**
 * 选择小伙伴的结果，成功后返回上一页
 * 
 */
class CheckPayResultListener implements OnDataGetListener {
	final CheckPayActivity activity;

	CheckPayResultListener(CheckPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(String json) {
		activity.handler.sendEmptyMessage(1);
		HashMap msg = JsonParser.parse(json);
		if (msg != null & "0".equals(msg.get("code"))) {
			// The Intent is non-null, which is what MyIssueActivity.onActivityResult checks before
			// reloading.
			Intent data = new Intent();
			data.putExtra("...", "....");
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
		activity.showToast(msg.get("msg"));

	}

	@Override
	public void onError(String error) {
		activity.handler.sendEmptyMessage(1);
		activity.showToast(error);
	}
}
