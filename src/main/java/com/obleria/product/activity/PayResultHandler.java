/*
 * Turns payment messages into toasts. Message 3 shows the account-check Boolean, and message 2
 * parses the SDK result string with PayResult. Other codes are ignored. BaseActHandler creates one
 * of these per forwarded message and calls handleMessage directly, so it runs on that handler's
 * thread.
 */
package com.obleria.product.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import payment.PayResult;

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
			// obj is the Boolean from AccountCheckRunnable, so the text ends in "true" or "false".
			Toast.makeText(activity.context, "检查结果为：" + message.obj, Toast.LENGTH_SHORT).show();
			break;

		case 2:
			String resultStatus = (new PayResult((String) message.obj)).resultStatus;
			// Only "9000" shows success and calls onPaySuccess. "8000" shows the pending toast;
			// anything else shows failure.
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity.context, "支付成功", Toast.LENGTH_SHORT).show();
				activity.onPaySuccess();
			} else if (TextUtils.equals(resultStatus, "8000")) {
				Toast.makeText(activity.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.context, "支付失败", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
