/*
 * Receives one page of the current tab's list. Every reply, success or error, first ends the
 * pull-refresh and sends handler message 1. A successful reply also puts counts into the bid and
 * finished tab labels. When its code is "0", it appends the rows under "msg" to the list that
 * currentTab selects and notifies that list's adapter.
 */
package com.obleria.product.activity.right.appointment;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class AppointmentListCallback implements OnDataGetListener {
    final MyAppointmentActivity activity;

    AppointmentListCallback(MyAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String jsonStr) {
        activity.refreshComplete();
        activity.handler.sendEmptyMessage(1);
        HashMap map = JsonParser.parse(jsonStr);

        // A zero count gives the plain label. For example, a payCount of 3 gives 报价(3), and 0
        // gives 报价.
        int payCount = MyAppointmentActivity.toSafeInt(map.get("payCount"));
        System.out.println("payCount" + payCount);
        if (payCount != 0)
            activity.bidRadio.setText("报价(" + payCount + ")");
        else
            activity.bidRadio.setText("报价");
        int asseCount = MyAppointmentActivity.toSafeInt(map.get("asseCount"));
        System.out.println("finishCount" + asseCount);
        if (asseCount != 0)
            activity.doneRadio.setText("完成(" + asseCount + ")");
        else
            activity.doneRadio.setText("完成");
        // currentTab is read when the reply arrives, so the rows go to whichever tab is selected
        // at that moment. Rows are appended, so callers clear the list before asking for page 1.
        if (map != null && "0".equals(map.get("code"))) {
            if ("1".equals(activity.currentTab)) {
                activity.bidList.addAll(MyAppointmentActivity.toArrayList(map.get("msg")));
                activity.bidAdapter.notifyDataSetChanged();
            } else if ("2".equals(activity.currentTab)) {
                activity.orderList.addAll(MyAppointmentActivity.toArrayList(map.get("msg")));
                activity.orderAdapter.notifyDataSetChanged();
            } else {
                activity.evaluationList.addAll(MyAppointmentActivity.toArrayList(map.get("msg")));
                activity.evaluationAdapter.notifyDataSetChanged();
            }
        } else {
            activity.showToast(map.get("msg"));
        }

    }

    @Override
    public void onError(String errorInfo) {
        activity.refreshComplete();
        activity.handler.sendEmptyMessage(1);
        activity.showToast(errorInfo);
    }
}
