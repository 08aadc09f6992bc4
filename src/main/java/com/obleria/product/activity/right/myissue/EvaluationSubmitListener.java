/*
 * Parses the submit reply and posts message 1 to the activity's handler whichever callback runs.
 */
package com.obleria.product.activity.right.myissue;

import android.app.Activity;
import android.content.Intent;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

/**
 * Handles the evaluation submit response. On code "0" the activity returns Activity.RESULT_OK to
 * its caller and finishes.
 */
class EvaluationSubmitListener implements OnDataGetListener {
    final EvaluationActivity activity;

    EvaluationSubmitListener(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String json) {
        activity.handler.sendEmptyMessage(1);
        HashMap map = JsonParser.parse(json);
        if(map != null && "0".equals(map.get("code"))) {
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        // The toast runs on both paths. On success the server's msg is shown even after finish(),
        // and on failure it is the only feedback.
        activity.showToast(map.get("msg"));
    }

    @Override
    public void onError(String error) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(error);
    }
}
