/*
 * Handles the reply to an order action by reloading the ongoing list when the server accepts it.
 * The server msg or the error text is toasted in every case.
 */
package com.obleria.product.activity.right.myissue;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class MyIssueRefreshListener implements OnDataGetListener {
    final MyIssueActivity activity;

    MyIssueRefreshListener(MyIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String json) {
        activity.handler.sendEmptyMessage(1);
        HashMap map = JsonParser.parse(json);
        // Only code "0" clears the ongoing list and calls loadIssues for page 1.
        if(map != null && "0".equals(map.get("code"))) {
            // Only doingItems is reset here, whichever tab is shown; pageNo goes back to 1
            // together with that cleared list.
            activity.pageNo = 1;
            activity.doingItems.clear();
            activity.doingAdapter.notifyDataSetChanged();
            activity.loadIssues();
        }
        activity.showToast(map.get("msg"));
    }

    @Override
    public void onError(String error) {
        // An error leaves the lists and the page number as they were.
        activity.handler.sendEmptyMessage(1);
        activity.showToast(error);
    }
}
