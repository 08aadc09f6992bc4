/*
 * Turns row-button messages from the three list adapters into actions on the activity. msg.what
 * picks the action, and msg.arg1 is the row position. That position indexes orderList, bidList or
 * evaluationList, or is passed to an adapter's getItemMap. Case 6 instead takes its id from
 * msg.obj. Each action opens another page with a Bundle, opens one for a result with request code
 * 1, shows the confirm dialog, or sends a complete-order request whose reply goes to the action
 * listener.
 */
package com.obleria.product.activity.right.appointment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.right.OrderDetailsActivity;
import com.obleria.product.activity.right.myissue.ChartActivity;
import com.obleria.product.activity.right.myissue.EvaluationActivity;
import com.obleria.product.activity.task.ReleaseDetailActivity;

import java.util.HashMap;

class AppointmentMessageHandler extends Handler {
    final MyAppointmentActivity activity;

    AppointmentMessageHandler(MyAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 终止任务
            case 1:
                // Dialog mode 1 terminates the task for this orderList row.
                activity.showConfirmDialog(1, msg.arg1);
                break;
            // 联系发单人
            case 2:

                // The orderList row's sendid goes both into the Bundle and into the private
                // "receiver" preferences under "id". commit() writes it synchronously before the
                // page opens.
                Bundle bundle = new Bundle();
                bundle.putString("id",
                        BaseActivity.toSafeString(((HashMap) activity.orderList.get(msg.arg1)).get("sendid")));
                SharedPreferences preferences = activity.getSharedPreferences(
                        "receiver", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("id",
                        BaseActivity.toSafeString(((HashMap) activity.orderList.get(msg.arg1)).get("sendid")));
                editor.commit();
                activity.openPageWithBundle(ChartActivity.class, bundle);
                break;

            // 发表评价
            case 3:

                bundle = new Bundle();
                // Type 2 with appoid, taskid and orderid is a new evaluation. Case 4 sends type 1
                // with no taskid.
                bundle.putInt("type", 2);
                bundle.putString("id",
                        BaseActivity.toSafeString(((HashMap) activity.evaluationList.get(msg.arg1)).get("appoid")));
                bundle.putString("taskid",
                        BaseActivity.toSafeString(((HashMap) activity.evaluationList.get(msg.arg1)).get("taskid")));
                bundle.putString("orderid",
                        BaseActivity.toSafeString(((HashMap) activity.evaluationList.get(msg.arg1)).get("orderid")));
                // The page is opened for a result, so onResume reloads the lists when the user
                // comes back.
                activity.openPageForResultWithBundle(EvaluationActivity.class, 1, bundle);

                break;
            // 追加评价
            case 4:

                bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("id",
                        BaseActivity.toSafeString(((HashMap) activity.evaluationList.get(msg.arg1)).get("appoid")));
                bundle.putString("orderid",
                        BaseActivity.toSafeString(((HashMap) activity.evaluationList.get(msg.arg1)).get("orderid")));
                activity.openPageForResultWithBundle(EvaluationActivity.class, 1, bundle);

                break;
            // 取消预约
            case 5:

                // Dialog mode 0 cancels the bidList appointment at this row.
                activity.showConfirmDialog(0, msg.arg1);
                break;
            // 查看详情
            case 6:
                bundle = new Bundle();
                // Unlike the other cases, the id comes from msg.obj rather than from a row lookup,
                // and state is always "1".
                bundle.putString("id", MyAppointmentActivity.toSafeString(msg.obj));
                bundle.putString("state", "1");
                activity.openPageWithBundle(ReleaseDetailActivity.class, bundle);

                break;
            // 联系预约人
            case 7:
                // This is the same as case 2, but the sender id comes from the bidList row.
                bundle = new Bundle();
                bundle.putString("id",
                        BaseActivity.toSafeString(((HashMap) activity.bidList.get(msg.arg1)).get("sendid")));
                preferences = activity.getSharedPreferences("receiver",
                        Context.MODE_PRIVATE);
                editor = preferences.edit();
                editor.putString("id",
                        BaseActivity.toSafeString(((HashMap) activity.bidList.get(msg.arg1)).get("sendid")));
                editor.commit();
                activity.openPageWithBundle(ChartActivity.class, bundle);

                break;
            // 客户详情
            case 8:
                bundle = new Bundle();
                // The row is read through the order adapter. from 1 opens the details page without
                // a result, while case 10 uses from 3 with request code 1.
                bundle.putString("orderid",
                        MyAppointmentActivity.toSafeString(activity.orderAdapter.getItemMap(msg.arg1).get("orderid")));
                bundle.putInt("from", 1);
                activity.openPageWithBundle(OrderDetailsActivity.class, bundle);
                break;
            // 完成 取消显示按钮
            case 9:
                // The action request is created lazily and shared with CancelConfirmClickListener,
                // so both deliver replies to an ActionResultCallback.
                if (activity.actionRequest == null) {
                    activity.actionRequest = new api.AppointmentActionRequest(
                            activity.context, activity.createActionListener());
                }
                // This case shows no dialog and clears no list. ActionResultCallback clears and
                // reloads the current tab only when the reply has code "0".
                activity.actionRequest
                        .completeOrder(MyAppointmentActivity.toSafeString(activity.evaluationAdapter.getItemMap(msg.arg1).get("orderid")));
                break;
            // 处理
            case 10:
                bundle = new Bundle();
                bundle.putString("orderid",
                        MyAppointmentActivity.toSafeString(activity.orderAdapter.getItemMap(msg.arg1).get("orderid")));
                bundle.putInt("from", 3);
                activity.openPageForResultWithBundle(OrderDetailsActivity.class, 1, bundle);
                break;
            // 评价详情
            case 11:
                bundle = new Bundle();
                bundle.putString("orderid",
                        MyAppointmentActivity.toSafeString(activity.evaluationAdapter.getItemMap(msg.arg1).get("orderid")));
                bundle.putInt("from", 1);
                activity.openPageWithBundle(OrderDetailsActivity.class, bundle);
                break;
        }
    }
}
