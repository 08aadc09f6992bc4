package com.obleria.product.activity.right.myissue;

import android.content.Intent;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

/**
 * Handles the evaluation submit response. On code "0" the activity returns -1 (Activity.RESULT_OK)
 * to its caller and finishes.
 */
class EvaluationSubmitListener implements OnDataGetListener {
    final EvaluationActivity activity;

    EvaluationSubmitListener(EvaluationActivity evaluationactivity) {
        activity = evaluationactivity;
    }

    @Override
    public void onSucess(String s) {
        activity.handler.sendEmptyMessage(1);
        HashMap map = JsonParser.parse(s);
        if(map != null && "0".equals(map.get("code"))) {
            Intent intent = new Intent();
            activity.setResult(-1, intent);
            activity.finish();
        }
        // The server message is shown whatever the outcome.
        activity.showToast(map.get("msg"));
    }

    @Override
    public void onError(String s) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(s);
    }
}
