/*
 * Handles the profile update reply for UpDateMyDetailsActivity. On code "0" it toasts "msg" and
 * returns RESULT_OK with extras "phone", "nicename" and "phoneState", then finishes. Otherwise it
 * only toasts "msg".
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Activity;
import android.content.Intent;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class UpdateDetailsListener implements OnDataGetListener {
	final UpDateMyDetailsActivity activity;

	UpdateDetailsListener(UpDateMyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(String result) {
		activity.handler.sendEmptyMessage(1);
		HashMap<String, Object> map = JsonParser.parse(result);
		if (map != null && "0".equals(map.get("code"))) {
			activity.showToast(map.get("msg"));
			Intent intent=new Intent();
			// The phone and name are read from the edit fields when the reply arrives, not when
			// the request was sent.
			intent.putExtra("phone", activity.phoneEdit.getText().toString());
			intent.putExtra("nicename", activity.nameEdit.getText().toString());
			intent.putExtra("phoneState",activity.phoneState);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			activity.showToast(map.get("msg"));
		}
	}

	@Override
	public void onError(String error) {
		activity.handler.sendEmptyMessage(1);
		activity.showToast(error);
	}
}
