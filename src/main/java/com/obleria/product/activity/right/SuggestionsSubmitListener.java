/*
 * Handles the reply to a submitted suggestion: code 0 closes the screen, and the server message is
 * shown in either case.
 */
package com.obleria.product.activity.right;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class SuggestionsSubmitListener implements OnDataGetListener {

    final SuggestionsActivity activity;

    SuggestionsSubmitListener(SuggestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String msg) {
        // Posted before parsing, so it runs for every response.
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> map = JsonParser.parse(msg);
        if (map != null && "0".equals(map.get("code"))) {
            activity.finish();
        }
        // Still runs after finish(), since finish only schedules the close.
        activity.showToast(map.get("msg"));
    }

    @Override
    public void onError(String msg) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(msg);
    }
}
