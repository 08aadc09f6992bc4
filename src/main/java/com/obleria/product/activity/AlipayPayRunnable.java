package com.obleria.product.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * PayTask.pay blocks until payment ends. The raw result goes to activity.handler as message 2, the
 * pay-result case.
 */
class AlipayPayRunnable implements Runnable {

    private final String payInfo;
    final BaseActivity activity;

    AlipayPayRunnable(BaseActivity baseactivity, String s) {
        activity = baseactivity;
        payInfo = s;
    }

    public void run() {
        String s = (new PayTask(activity)).pay(payInfo);
        Message message = new Message();
        message.what = 2;
        message.obj = s;
        activity.handler.sendMessage(message);
    }
}
