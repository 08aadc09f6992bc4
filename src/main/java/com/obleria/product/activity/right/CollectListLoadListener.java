/*
 * Receives a page of the collection list and appends its rows to the activity's collectItems, then
 * refreshes collectAdapter; a failed code or a network error shows a toast instead.
 */
package com.obleria.product.activity.right;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class CollectListLoadListener implements OnDataGetListener {

    final MyCollectActivity activity;

    CollectListLoadListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String msg) {
        // Both callbacks end the pull refresh and post 1 before parsing, so this happens whatever
        // the response holds.
        activity.refreshComplete();
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> map = JsonParser.parse(msg);
        if (map != null && "0".equals(map.get("code"))) {
            // Rows are added after the existing ones rather than replacing them.
            activity.collectItems.addAll(MyCollectActivity.toArrayList(map.get("msg")));
            activity.collectAdapter.notifyDataSetChanged();
        } else {
            activity.showToast(map.get("msg"));
        }
    }

    @Override
    public void onError(String msg) {
        activity.refreshComplete();
        activity.handler.sendEmptyMessage(1);
        activity.showToast(msg);
    }
}
