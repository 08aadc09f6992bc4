/*
 * Routes the my-issue screen's UI events to navigation and order actions. message.what picks the
 * action. message.obj carries an id for cases 0 to 2, and message.arg1 is a row position in the
 * ongoing or finished list for cases 3 to 7. Pages opened for a result all use request code 1, so
 * the activity sees the same code whichever page returns.
 */
package com.obleria.product.activity.right.myissue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import api.task.TaskOrderActions;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.right.OrderDetailsActivity;
import com.obleria.product.activity.right.mydetails.MyDetailsActivity;
import com.obleria.product.activity.task.ReleaseDetailActivity;

class MyIssueHandler extends Handler {
    final MyIssueActivity activity;

    MyIssueHandler(MyIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // In case 0 the target depends on the shown tab: tab 1 opens the release details
                // by "id", and tabs 2 and 3 open a user page by "uid". Any other tab value does
                // nothing.
                switch (activity.currentTab) {
                    case 1: {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", MyIssueActivity.toSafeString(message.obj));
                        activity.openPageWithBundle(ReleaseDetailActivity.class, bundle);
                        return;
                    }
                    case 2:
                    case 3: {
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", MyIssueActivity.toSafeString(message.obj));
                        activity.openPageWithBundle(MyDetailsActivity.class, bundle);
                        return;
                    }
                    default:
                        return;
                }
            case 1: {
                Bundle bundle = new Bundle();
                bundle.putString("id", BaseActivity.toSafeString(message.obj));
                activity.openPageForResultWithBundle(CheckPayActivity.class, 1, bundle);
                break;
            }
            case 2:
                // Mode 0 makes the confirm listener cancel the published order whose id is in obj,
                // and that mode needs no reason, so null is passed.
                MyIssueActivity.callConfirmDialog(activity, 0, BaseActivity.toSafeString(message.obj), null);
                break;
            case 3: {
                // A row with order_state 2 leads to changeEmployee, and a row in any other state
                // leads to cancelOrder.
                int orderState = MyIssueActivity.toSafeInt(activity.doingAdapter.getMap(message.arg1).get("order_state"));
                if(activity.actionRequest == null)
                    activity.actionRequest = new TaskOrderActions(activity.context, activity.createActionListener());
                // Both the state and the order id are read from row arg1 before doingItems is
                // cleared, so keep these reads ahead of the clear.
                String orderId = MyIssueActivity.toSafeString(activity.doingAdapter.getMap(message.arg1).get("orderid"));
                activity.doingItems.clear();
                activity.doingAdapter.notifyDataSetChanged();
                if(orderState == 2)
                    activity.actionRequest.changeEmployee(orderId);
                else
                    activity.actionRequest.cancelOrder(orderId);
                activity.handler.sendEmptyMessage(0);
                break;
            }
            case 4: {
                Bundle bundle = new Bundle();
                // Finished-tab rows are read through doneAdapter.getItemMap, whereas ongoing-tab
                // rows use doingAdapter.getMap.
                bundle.putString("orderid", MyIssueActivity.toSafeString(activity.doneAdapter.getItemMap(message.arg1).get("orderid")));
                activity.openPageForResultWithBundle(EvaluationActivity.class, 1, bundle);
                break;
            }
            case 5: {
                // Rows in state 2 ("退款") open the refund dialog instead of the order details.
                if(MyIssueActivity.toSafeInt(activity.doingAdapter.getMap(message.arg1).get("order_state")) == 2)
                {
                    MyIssueActivity.callRefundDialog(activity, message.arg1);
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("orderid", MyIssueActivity.toSafeString(activity.doingAdapter.getMap(message.arg1).get("orderid")));
                activity.openPageForResultWithBundle(OrderDetailsActivity.class, 1, bundle);
                break;
            }
            // Case 6 opens the same details page as case 5 but skips the state 2 refund check.
            case 6: {
                Bundle bundle = new Bundle();
                bundle.putString("orderid", MyIssueActivity.toSafeString(activity.doingAdapter.getMap(message.arg1).get("orderid")));
                activity.openPageForResultWithBundle(OrderDetailsActivity.class, 1, bundle);
                break;
            }
            case 7: {
                Bundle bundle = new Bundle();
                // Case 7 is the finished-tab counterpart and reads the order id from doneAdapter.
                bundle.putString("orderid", MyIssueActivity.toSafeString(activity.doneAdapter.getItemMap(message.arg1).get("orderid")));
                activity.openPageForResultWithBundle(OrderDetailsActivity.class, 1, bundle);
                break;
            }
            default:
                break;
        }
    }
}
