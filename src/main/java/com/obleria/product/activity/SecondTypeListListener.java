/*
 * Receives task-list responses for SecondTypeActivity. Both outcomes first hide the loading dialog
 * via message 1. On code "0" the "msg" array is appended to taskItems and the adapter is
 * refreshed; otherwise "msg" is toasted.
 */
package com.obleria.product.activity;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adds one page of tasks for the current type. Callers clear the list first when the
 * type changes.
 */
class SecondTypeListListener implements OnDataGetListener {
    final SecondTypeActivity activity;

    SecondTypeListListener(SecondTypeActivity secondtypeactivity) {
        activity = secondtypeactivity;
    }

    public void onError(String error) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(error);
    }

    public void onSucess(String result) {
        activity.handler.sendEmptyMessage(1);
        HashMap hashmap = JsonParser.parse(result);
        if (hashmap != null && "0".equals(hashmap.get("code"))) {
            // addAll appends, so pages pile up until SecondTypeSelectListener clears taskItems for
            // a new type.
            activity.taskItems.addAll((ArrayList) hashmap.get("msg"));
            activity.taskAdapter.notifyDataSetChanged();
        } else {
            activity.showToast(hashmap.get("msg"));
        }
    }
}
