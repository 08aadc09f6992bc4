/*
 * Handles the server reply to an avatar upload on MyDetailsActivity. On a code "0" reply it stores
 * the returned imgName as the shared user's head image and reloads the header image from it.
 */
package com.obleria.product.activity.right.mydetails;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class AvatarUploadListener implements OnDataGetListener {

    final MyDetailsActivity activity;

    AvatarUploadListener(MyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String response) {
        // Message 1 is sent before the reply is parsed, on both the success path and the error
        // path.
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> result = JsonParser.parse(response);

        if (result != null && "0".equals(result.get("code"))) {
            // 更新用户头像
            MyApplication.userInfo.setHeadImg(MyDetailsActivity.toSafeString(result.get("imgName")));
            activity.loadHeaderImage(MyApplication.userInfo.getHeadImg());
        }
        // The msg text is shown whatever code came back.
        activity.showToast(result.get("msg"));
    }

    @Override
    public void onError(String jsonString) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(jsonString);
    }
}
