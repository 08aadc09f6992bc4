/*
 * Shows the server's recharge reply on ChongzhiActivity. It posts message 1 to the handler, then
 * shows a toast with the parsed msg or the error text.
 */
package com.obleria.product.activity.right.mydetails;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class RechargeResultListener implements OnDataGetListener {

    final ChongzhiActivity activity;

    RechargeResultListener(ChongzhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String response) {
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> result = JsonParser.parse(response);
        // The code is not checked, so showing the toast is the only outcome.
        activity.showToast(result.get("msg"));
    }

    @Override
    public void onError(String jsonString) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(jsonString);
    }
}
