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
        HashMap userInfo = (HashMap) JsonParser.parse(result);
        if (userInfo != null && "0".equals(userInfo.get("code"))) {
            HashMap info = (HashMap) userInfo.get("msg");
            MyApplication.userInfo = new DataBean(
                    BaseAct.asString(info.get("id")),
                    BaseAct.asString(info.get("nicename")),
                    BaseAct.asString(info.get("password")),
                    BaseAct.asString(info.get("headimg")),
                    BaseAct.asString(info.get("state")),
                    BaseAct.asString(info.get("phone")),
                    BaseAct.asString(info.get("tradeNum")),
                    BaseAct.asString(info.get("stargarde")));
        } else {
            BaseAct.showToast(activity, userInfo.get("msg"));
        }

        long playedTime = System.currentTimeMillis() - activity.startTime;
        long delayed = playedTime > activity.splashDelayMillis ? 0L : activity.splashDelayMillis - playedTime;
        activity.handler.postDelayed(activity.skipRunnable, delayed);
    }

    @Override
    public void onError(String error) {
        BaseAct.showToast(activity, error);
    }
}
