/*
 * Handles the server reply to a login request made by LoginActivity. On code "0" it saves the
 * auto-login flag, phone and encrypted password in the "set" preferences, builds
 * MyApplication.userInfo from the returned user map, re-sends a stored registration id when there
 * is one, and starts the account-info request whose reply UserInfoListener handles. Other codes
 * and transport errors only show a toast.
 */
package com.obleria.product.activity.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.DataBean;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.data.RegistIdRequest;
import com.obleria.product.util.Encryptor;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

import wallet.AccountInfo;

class LoginListener implements OnDataGetListener {
    final LoginActivity activity;

    LoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String json) {
        // Sent before parsing, so message 1 goes out on every reply.
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> data = JsonParser.parse(json);
        if (data != null && "0".equals(data.get("code"))) {
            activity.settings = activity.getSharedPreferences("set", Context.MODE_PRIVATE);
            activity.settingsEditor = activity.settings.edit();
            //保存是否自动登录
            activity.settingsEditor.putBoolean("auto_login", activity.autoLoginBox.isChecked());
            activity.settingsEditor.putString("phone", activity.phoneEdit.getText().toString());
            // 保存登录请求所发的密码摘要（非明文），自动登录时原样发送
            activity.settingsEditor.putString("password", Encryptor.encrypt(activity.passwordEdit.getText().toString()));
            // commit() writes synchronously, so the values are stored before the follow-up
            // requests start.
            activity.settingsEditor.commit();
            HashMap<String, Object> map = (HashMap<String, Object>)data.get("msg");
            // Each field goes through toSafeString, but the map is cast without a check, so "msg"
            // must be a JSON object whenever code is "0".
            MyApplication.userInfo = new DataBean(LoginActivity.toSafeString(map.get("id")), LoginActivity.toSafeString(map.get("nicename"))
                    , LoginActivity.toSafeString(map.get("password")), LoginActivity.toSafeString(map.get("headimg")), LoginActivity.toSafeString(map.get("state"))
                    , LoginActivity.toSafeString(map.get("phone")), LoginActivity.toSafeString(map.get("tradeNum")), LoginActivity.toSafeString(map.get("stargarde")));
            SharedPreferences receiverFlag = activity.getSharedPreferences("receiver", Context.MODE_PRIVATE);
            SharedPreferences.Editor receiverEditor = receiverFlag.edit();
            // Read from the "receiver" preferences under key "data"; when it is empty, no update
            // request is made.
            String regId = receiverFlag.getString("data", "");
            if(!LoginActivity.isEmptyString(regId)) {
                // The editor is handed over so ReceiverFlagListener can write "isHave" into the
                // same preferences file once the server accepts the id.
                RegistIdRequest request = new RegistIdRequest(activity.context, new ReceiverFlagListener(this, receiverEditor));
                request.updateRegistId(regId);
            }
            // Runs whether or not a registration id was sent; LoginActivity stays open until
            // UserInfoListener finishes it.
            AccountInfo accountInfo = new AccountInfo(activity.context, activity.createUserInfoListener());
            accountInfo.getAccountInfo();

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
