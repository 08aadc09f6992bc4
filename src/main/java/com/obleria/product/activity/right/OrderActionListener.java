package com.obleria.product.activity.right;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

/**
 * Handles the response to an order action. The server message is shown and loadOrderDetail runs
 * whatever the response code.
 */
class OrderActionListener implements OnDataGetListener {

    final OrderDetailsActivity activity;

    OrderActionListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String msg) {
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> map = JsonParser.parse(msg);
        activity.showToast(map.get("msg"));
        activity.loadOrderDetail();
    }

    @Override
    public void onError(String msg) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(msg);
    }
}
