package com.obleria.product.activity.right;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

/**
 * Handles the quote response. Code "0" finishes the screen, and the server message is shown on
 * success and failure alike.
 */
class OrderQuoteListener implements OnDataGetListener {

    final OrderDetailsActivity activity;

    OrderQuoteListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String msg) {
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> map = JsonParser.parse(msg);
        if (map != null && "0".equals(map.get("code"))) {
            activity.finish();
        }
        // showToast still runs after finish(), because finish only schedules the close.
        activity.showToast(map.get("msg"));
    }

    @Override
    public void onError(String msg) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(msg);
    }
}
