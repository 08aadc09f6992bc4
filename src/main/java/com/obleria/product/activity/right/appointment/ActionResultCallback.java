/*
 * Handles the server reply to a cancel, terminate or complete action. When the code is "0", it
 * shows the reply's message and reloads the current tab from page 1 through requestList. Any other
 * reply, or an error, sends handler message 1 and shows the message or the error text.
 */
package com.obleria.product.activity.right.appointment;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class ActionResultCallback implements OnDataGetListener {
    final MyAppointmentActivity activity;

    ActionResultCallback(MyAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String jsonStr) {

        // The parsed map's "code" entry picks the branch, and its "msg" entry is the text shown
        // either way.
        HashMap map = JsonParser.parse(jsonStr);
        // On success the current tab's list is cleared before reloading from page 1. Progress
        // stays shown until the list reply hides it.
        if (map != null && "0".equals(map.get("code"))) {
            activity.showToast(map.get("msg"));
            activity.page = 1;
            if ("1".equals(activity.currentTab)) {
                activity.bidList.clear();
            } else if ("2".equals(activity.currentTab)) {
                activity.orderList.clear();
            } else {
                activity.evaluationList.clear();
            }

            activity.requestList();
        } else {
            activity.handler.sendEmptyMessage(1);
            activity.showToast(map.get("msg"));
        }

    }

    @Override
    public void onError(String errorInfo) {
        // This sends the same handler signal as a reply without code "0", so both failure paths
        // end alike.
        activity.handler.sendEmptyMessage(1);
        activity.showToast(errorInfo);
    }
}
