package com.obleria.product.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import payment.PayResult;

/**
 * Shows results from the payment runnables. Message 2 carries the pay result string; message 3
 * carries the account check Boolean.
 */
class PayResultHandler extends Handler {
	final BaseActivity activity;

	PayResultHandler(BaseActivity baseactivity) {
		activity = baseactivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 3:
			Toast.makeText(activity.context, (new StringBuilder("检查结果为：")).append(message.obj).toString(), 0).show();
			break;

		case 2:
			String s = (new PayResult((String) message.obj)).resultStatus;
			// Only "9000" shows success and calls onEmptyHook. "8000" shows the pending toast;
			// anything else shows failure.
			if (TextUtils.equals(s, "9000")) {
				Toast.makeText(activity.context, "支付成功", 0).show();
				activity.onEmptyData();
			} else if (TextUtils.equals(s, "8000")) {
				Toast.makeText(activity.context, "支付结果确认中", 0).show();
			} else {
				Toast.makeText(activity.context, "支付失败", 0).show();
			}
			break;
		}
	}
}
