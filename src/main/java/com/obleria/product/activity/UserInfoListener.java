/*
 * Handles the login response while the loading screen shows. A response with code "0" is turned
 * into a DataBean and stored in MyApplication.userInfo; for any other response, its msg is shown
 * as a toast. In both cases the skip runnable is posted once the splash's minimum time is up. A
 * request error shows the error and skips at once, with no wait.
 */
package com.obleria.product.activity;

import com.obleria.product.data.DataBean;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class UserInfoListener implements OnDataGetListener {
    final LoadingActivity activity;

    UserInfoListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String result) {
        HashMap userInfo = JsonParser.parse(result);
        if (userInfo != null && "0".equals(userInfo.get("code"))) {
            HashMap info = (HashMap) userInfo.get("msg");
            // Each field passes through toSafeString, and the arguments are positional, so this
            // order (id, nicename, password, headimg, state, phone, tradeNum, stargarde) has to
            // match DataBean's constructor.
            MyApplication.userInfo = new DataBean(
                    BaseActivity.toSafeString(info.get("id")),
                    BaseActivity.toSafeString(info.get("nicename")),
                    BaseActivity.toSafeString(info.get("password")),
                    BaseActivity.toSafeString(info.get("headimg")),
                    BaseActivity.toSafeString(info.get("state")),
                    BaseActivity.toSafeString(info.get("phone")),
                    BaseActivity.toSafeString(info.get("tradeNum")),
                    BaseActivity.toSafeString(info.get("stargarde")));
        } else {
            BaseActivity.showToastIfNotEmpty(activity, userInfo.get("msg"));
        }

        long playedTime = System.currentTimeMillis() - activity.startTime;
        long delayed = playedTime > activity.splashDelayMillis ? 0L : activity.splashDelayMillis - playedTime;
        activity.handler.postDelayed(activity.skipRunnable, delayed);
    }

    @Override
    public void onError(String error) {
        BaseActivity.showToast(activity, error);
        activity.handler.post(activity.skipRunnable);
    }
}
