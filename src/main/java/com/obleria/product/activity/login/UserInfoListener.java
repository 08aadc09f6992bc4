/*
 * Handles the account-info reply that LoginListener requests after a successful login. On code "0"
 * it copies "balance" into the MyApplication.userInfo that LoginListener built, then shows the
 * success toast and closes LoginActivity; other codes show the server's "msg". Message 1 is sent
 * on every reply.
 */
package com.obleria.product.activity.login;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class UserInfoListener implements OnDataGetListener {
    final LoginActivity activity;

    UserInfoListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String json) {
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> data = JsonParser.parse(json);
        if (data != null && "0".equals(data.get("code"))) {
            HashMap<String, Object> map = (HashMap<String, Object>)data.get("msg");
            MyApplication.userInfo.setBalance(LoginActivity.toSafeString(map.get("balance")));
            activity.showToast("登录成功");
            activity.finish();
        } else {
            activity.showToast(data.get("msg"));
        }
    }

    @Override
    public void onError(String error) {
        // Only message 1 is sent here, so the login screen stays open and no toast is shown.
        activity.handler.sendEmptyMessage(1);

    }
}
