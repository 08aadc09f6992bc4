package com.obleria.product.activity;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adds one page of first-level items for the current type. Callers clear the list first when the
 * type changes.
 */
class SecondTypeListListener implements OnDataGetListener {
    final SecondTypeActivity activity;

    SecondTypeListListener(SecondTypeActivity secondtypeactivity) {
        activity = secondtypeactivity;
    }

    public void onError(String s) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(s);
    }

    public void onSucess(String s) {
        // Message 1 hides the loading dialog on every reply, success or not.
        activity.handler.sendEmptyMessage(1);
        HashMap hashmap = JsonParser.parse(s);
        if (hashmap != null && "0".equals(hashmap.get("code"))) {
            // addAll appends, so earlier rows stay unless cleared beforehand.
            activity.firstLevelItems.addAll((ArrayList) hashmap.get("msg"));
            activity.firstLevelAdapter.notifyDataSetChanged();
        } else {
            activity.showToast(hashmap.get("msg"));
        }
    }
}
