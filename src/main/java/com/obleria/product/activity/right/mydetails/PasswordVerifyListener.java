/*
 * Handles the server reply to a password check on CheckNumToGetBackActivity. A code "0" reply
 * carries the account in msg, and that account is copied field by field into a DataBean. The
 * DataBean replaces MyApplication.userInfo only when its id matches the logged-in user. In that
 * case the listener opens UpdatePayPasswordActivity with type 1 plus the incoming accountid and
 * account_no extras, then closes this screen. Every other outcome, including a network error, ends
 * in a toast.
 */
package com.obleria.product.activity.right.mydetails;

import android.os.Bundle;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.DataBean;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class PasswordVerifyListener implements OnDataGetListener {

    final CheckNumToGetBackActivity activity;

    PasswordVerifyListener(CheckNumToGetBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String jsonString) {
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> result = JsonParser.parse(jsonString);

        if (result != null && "0".equals(result.get("code"))) {
            // The cast requires msg to be a HashMap; a value of any other type throws
            // ClassCastException here.
            HashMap<String, Object> map = (HashMap<String, Object>) result.get("msg");

            // Each field goes through toSafeString before it reaches the DataBean constructor.
            DataBean dataBean = new DataBean(
                    CheckNumToGetBackActivity.toSafeString(map.get("id")),
                    CheckNumToGetBackActivity.toSafeString(map.get("nicename")),
                    CheckNumToGetBackActivity.toSafeString(map.get("password")),
                    CheckNumToGetBackActivity.toSafeString(map.get("headimg")),
                    CheckNumToGetBackActivity.toSafeString(map.get("state")),
                    CheckNumToGetBackActivity.toSafeString(map.get("phone")),
                    CheckNumToGetBackActivity.toSafeString(map.get("tradeNum")),
                    CheckNumToGetBackActivity.toSafeString(map.get("stargarde"))
            );

            // A successful reply for a different account is still rejected. MyApplication.userInfo
            // is replaced only when getId() matches.
            if (dataBean.getId().equals(MyApplication.userInfo.getId())){
                MyApplication.userInfo = dataBean;

                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // The two account extras are passed on unchanged from the Intent that opened this
                // screen.
                bundle.putString("accountid", activity.getIntent().getStringExtra("accountid"));
                bundle.putString("account_no", activity.getIntent().getStringExtra("account_no"));
                activity.openPageWithBundle(UpdatePayPasswordActivity.class, bundle);
                // Calling finish() after opening the next page removes this screen from the back
                // stack.
                activity.finish();
            }else {
                activity.showToast("帐号密码验证失败");
            }

        } else {
            activity.showToast(result.get("msg"));
        }
    }

    @Override
    public void onError(String jsonString) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(jsonString);
    }
}
