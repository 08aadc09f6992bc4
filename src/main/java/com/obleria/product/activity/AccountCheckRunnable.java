/*
 * Asks the Alipay SDK whether an account exists and posts the answer to the activity's handler as
 * message 3 with a Boolean, which PayResultHandler turns into a toast.
 */
package com.obleria.product.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AccountCheckRunnable implements Runnable {
    final BaseActivity activity;

    AccountCheckRunnable(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    public void run() {
        boolean exists = (new PayTask(activity)).checkAccountIfExist();
        Message message = new Message();
        message.what = 3;
        message.obj = Boolean.valueOf(exists);
        activity.handler.sendMessage(message);
    }
}
