/*
 * Handles the reply to an appointment request from MakeAppointmentActivity. Message 1 is sent
 * first, and a code of "0" finishes the activity. The reply's msg is then shown as a toast, so the
 * server's text still appears after a successful finish.
 */
package com.obleria.product.activity.task;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class AppointmentListener implements OnDataGetListener {
    final MakeAppointmentActivity activity;

    AppointmentListener(MakeAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String result) {
        activity
                .handler.sendEmptyMessage(1);
        HashMap map = JsonParser.parse(result);
        if(map != null && "0".equals(map.get("code"))) {
            activity.finish();
        }
        activity
                .showToast(map.get("msg"));
    }

    @Override
    public void onError(String message) {
        activity
                .handler.sendEmptyMessage(1);
        activity
                .showToast(message);
    }
}
