/*
 * Reacts to the delete sent from MessageActivityHandler. A parsed failure shows the server message
 * and posts 1, while a network error only posts 1 with no toast.
 */
package com.obleria.product.activity.right;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

/**
 * Handles the delete response. Code "0" reloads the messages from page 1, as the pull-down does.
 */
class MessageDeleteListener implements OnDataGetListener {

    final MessageActivity activity;

    MessageDeleteListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String msg) {
        HashMap<String, Object> map = JsonParser.parse(msg);
        if (map != null && "0".equals(map.get("code"))) {
            activity.onRefreshData();
        } else {
            activity.showToast(map.get("msg"));
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onError(String msg) {
        activity.handler.sendEmptyMessage(1);
    }
}
