/*
 * Appends a page of deal records from the server to DealRecondActivity's deals list and redraws
 * the list through dealAdapter. When the code is not "0", it shows the msg text instead.
 */
package com.obleria.product.activity.right.mydetails;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;
import java.util.List;

class DealRecordListener implements OnDataGetListener {

    final DealRecondActivity activity;


    DealRecordListener(DealRecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String response) {
        // refreshComplete() and message 1 run on both success and error, before the reply is read.
        activity.refreshComplete();
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> result = JsonParser.parse(response);

        if (result != null && "0".equals(result.get("code"))) {
            List<HashMap> items = DealRecondActivity.toArrayList(result.get("msg"));
            // addAll appends rather than replaces, so earlier pages stay in the list.
            activity.deals.addAll(items);
            activity.dealAdapter.notifyDataSetChanged();
        } else {
            activity.showToast(result.get("msg"));
        }
    }

    @Override
    public void onError(String jsonString) {
        activity.refreshComplete();
        activity.handler.sendEmptyMessage(1);
    }
}
