/*
 * Fills the order details screen from the order response and decides how the submit button and
 * contact rows behave. The whole msg map is kept in activity.orderInfo, which
 * PayConfirmClickListener later reads for the price and order number. Button setup depends on
 * fromType, set by the opener (MessageActivityHandler passes 2 or 3), on the order state, and for
 * fromType 2 on whether the current user is the employer.
 */
package com.obleria.product.activity.right;

import android.view.View;

import com.obleria.product.R;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class OrderDetailsLoadListener implements OnDataGetListener {

    final OrderDetailsActivity activity;

    OrderDetailsLoadListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String msg) {
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> map = JsonParser.parse(msg);
        if (map != null && "0".equals(map.get("code"))) {
            // Kept on the activity so later actions use the same order data shown here.
            activity.orderInfo = (HashMap<String, Object>) map.get("msg");
            activity.orderNumText.setText(OrderDetailsActivity.toSafeString(activity.orderInfo.get("order_no")));
            activity.taskNameText.setText(OrderDetailsActivity.toSafeString(activity.orderInfo.get("title")));
            activity.descText.setText(OrderDetailsActivity.toSafeString(activity.orderInfo.get("remake")));
            activity.moneyText.setText(OrderDetailsActivity.toSafeString(activity.orderInfo.get("deal_price")));
            activity.timeText.setText(OrderDetailsActivity.toSafeString(activity.orderInfo.get("serve_time")));
            activity.addressText.setText(OrderDetailsActivity.toSafeString(activity.orderInfo.get("address")));
            activity.ownerNameText.setText(OrderDetailsActivity.toSafeString(activity.orderInfo.get("employerName")));
            activity.ownerPhoneText.setText(OrderDetailsActivity.toSafeString(activity.orderInfo.get("employerPhone")));
            activity.workerNameText.setText(OrderDetailsActivity.toSafeString(activity.orderInfo.get("userName")));
            activity.workerPhoneText.setText(OrderDetailsActivity.toSafeString(activity.orderInfo.get("userPhone")));
            String stateName = "";
            // order_state 0 skips both the button setup and the state label lookup, so stateText
            // gets the initial stateName.
            int state = OrderDetailsActivity.toSafeInt(activity.orderInfo.get("order_state"));
            if (state != 0) {
                if (activity.fromType == 2) {
                    // 雇主是自己：tv_yezhu_name shows employerName, so it is compared with the user's name
                    if (MyApplication.userInfo.getNickname().equals(activity.ownerNameText.getText().toString())) {
                        // The activity itself is the click listener, so its onClick handles taps
                        // on the worker phone row and on the submit button.
                        activity.workerPhoneLayout.setOnClickListener(activity);
                        activity.submitText.setOnClickListener(activity);
                        // States 1 and 7 are the only ones that show the submit button for the
                        // employer.
                        if (state == 1 || state == 7) {
                            activity.submitText.setVisibility(View.VISIBLE);
                        } else {
                            activity.submitText.setVisibility(View.GONE);
                        }
                    } else {
                        // Not the employer: the submit button is hidden and the address and
                        // employer phone rows become clickable instead.
                        activity.submitText.setVisibility(View.GONE);
                        activity.addressLayout.setOnClickListener(activity);
                        activity.ownerPhoneLayout.setOnClickListener(activity);
                        activity.submitText.setVisibility(View.GONE);
                    }
                } else if (activity.fromType == 3) {// 按钮保持原状
                } else if (activity.fromType == 0) {
                    // fromType 3 went through the empty branch above and keeps the button as it
                    // was; fromType 0 always shows the button but makes it clickable, with the
                    // ic_tixian_next background, only for states 1 and 7.
                    activity.submitText.setVisibility(View.VISIBLE);
                    if (state == 1 || state == 7) {
                        activity.submitText.setClickable(true);
                        activity.submitText.setBackgroundResource(R.drawable.ic_tixian_next);
                    } else {
                        activity.submitText.setClickable(false);
                        activity.submitText.setBackgroundResource(R.drawable.ic_get_back_gray);
                    }
                } else {
                    // Any other fromType hides the submit button.
                    activity.submitText.setVisibility(View.GONE);
                }
                // States start at 1 and array indices at 0, so state 1 reads entry 0 and state 7
                // reads entry 6.
                stateName = activity.getResources().getStringArray(R.array.order_state)[state - 1];
            }
            activity.stateText.setText(stateName);
        } else {
            activity.showToast(map.get("msg"));
        }
    }

    @Override
    public void onError(String msg) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(msg);
    }
}
