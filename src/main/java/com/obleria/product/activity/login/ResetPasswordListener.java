/*
 * Handles the reset-password reply for ForgetPasswordActivity: code "0" shows a success toast and
 * closes the screen, any other code shows the server's "msg", and a transport error shows its
 * text. Message 1 goes to the activity handler first in every case.
 */
package com.obleria.product.activity.login;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class ResetPasswordListener implements OnDataGetListener {
    final ForgetPasswordActivity activity;

    ResetPasswordListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String json) {
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> data = JsonParser.parse(json);
        if (data != null && "0".equals(data.get("code"))) {
            activity.showToast("密码重置成功");
            activity.finish();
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
