/*
 * Receives a page of messages and appends it to the list of the selected tab, then refreshes that
 * tab's adapter. Both outcomes first end the pull refresh and post 1 to the activity's handler.
 */
package com.obleria.product.activity.right;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class MessageListLoadListener implements OnDataGetListener {

    final MessageActivity activity;

    MessageListLoadListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String msg) {
        activity.refreshComplete();
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> map = JsonParser.parse(msg);
        if (map != null && "0".equals(map.get("code"))) {
            // tabIndex is read when the response arrives, so a tab switch during the request puts
            // the rows in the newly selected list; values other than 0 and 1 drop the rows.
            switch (activity.tabIndex) {
                case 0:
                    activity.firstList.addAll(MessageActivity.toArrayList(map.get("msg")));
                    activity.firstAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    activity.secondList.addAll(MessageActivity.toArrayList(map.get("msg")));
                    activity.secondAdapter.notifyDataSetChanged();
                    break;
            }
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
