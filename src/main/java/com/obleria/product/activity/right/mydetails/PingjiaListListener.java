/*
 * Loads comments into CheckPingjiasActivity. On a code "0" reply, the msg list is appended to
 * commentList; any other code shows msg as a toast. The adapter is redrawn in both cases.
 */
package com.obleria.product.activity.right.mydetails;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;
import java.util.List;

class PingjiaListListener implements OnDataGetListener {

    final CheckPingjiasActivity activity;

    PingjiaListListener(CheckPingjiasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String response) {
        activity.refreshComplete();
        activity.handler.sendEmptyMessage(1);

        HashMap<String, Object> result = JsonParser.parse(response);
        if (result != null && "0".equals(result.get("code"))) {
            List<HashMap> items = CheckPingjiasActivity.toArrayList(result.get("msg"));
            activity.commentList.addAll(items);
        } else {
            activity.showToast(result.get("msg"));
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String jsonString) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(jsonString);
        // On error the list is cleared, so earlier pages are dropped, whereas on success they are
        // kept.
        activity.commentList.clear();
        activity.adapter.notifyDataSetChanged();
        // Unlike in onSucess, refreshComplete() runs last here.
        activity.refreshComplete();
    }
}
