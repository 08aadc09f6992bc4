/*
 * Passes the order string to the Alipay SDK's pay call and sends the raw result string to the
 * activity's handler as message 2. PayResultHandler then parses that string into a success,
 * pending or failure toast.
 */
package com.obleria.product.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {

    private final String payInfo;
    final BaseActivity activity;

    AlipayPayRunnable(BaseActivity baseactivity, String payInfo) {
        activity = baseactivity;
        this.payInfo = payInfo;
    }

    public void run() {
        String result = (new PayTask(activity)).pay(payInfo);
        Message message = new Message();
        message.what = 2;
        message.obj = result;
        activity.handler.sendMessage(message);
    }
}
