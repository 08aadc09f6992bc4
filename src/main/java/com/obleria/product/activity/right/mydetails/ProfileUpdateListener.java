/*
 * Handles the reply to a profile update on MyDetailsActivity. A code "0" reply makes the activity
 * refresh its sex display, and the msg text is shown either way.
 */
package com.obleria.product.activity.right.mydetails;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class ProfileUpdateListener implements OnDataGetListener {

    final MyDetailsActivity activity;

    ProfileUpdateListener(MyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String jsonString) {
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> result = JsonParser.parse(jsonString);
        if (result != null && "0".equals(result.get("code"))) {
            // The sex field was set before the request was sent, so refreshSex() runs only once
            // the server accepts the change.
            activity.refreshSex();// 刷新性别
        }
        activity.showToast(result.get("msg"));
    }

    @Override
    public void onError(String jsonString) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(jsonString);
    }
}
