/*
 * Handles the SMS-code reply for ForgetPasswordActivity. Code "0" sets codeSent, which unlocks the
 * rest of the submit checks, and shows a toast; other codes show the server's "msg". Message 1
 * goes to the handler on every reply, and errors only show their text, leaving codeSent as it was.
 */
package com.obleria.product.activity.login;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class SendCodeListener implements OnDataGetListener {
    final ForgetPasswordActivity activity;

    SendCodeListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String json) {
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> data = JsonParser.parse(json);
        if (data != null && "0".equals(data.get("code"))) {
            activity.codeSent = true;
            activity.showToast("验证码发送成功");
        } else {
            activity.showToast(data.get("msg"));
        }
    }

    @Override
    public void onError(String error) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(error);
    }
}
