/*
 * Pay button of the payment dialog: it closes the dialog and starts an Alipay payment for this
 * order.
 */
package com.obleria.product.activity.right;

import android.app.Dialog;
import android.view.View;

class PayConfirmClickListener implements View.OnClickListener {

    final OrderDetailsActivity activity;
    private final Dialog dialog;

    PayConfirmClickListener(OrderDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The amount is deal_price and the reference is order_no, both from the orderInfo map set
        // by OrderDetailsLoadListener; the same text fills both title arguments.
        activity.startAlipay("订单支付", "订单支付", OrderDetailsActivity.toSafeString(activity.orderInfo.get("deal_price")), OrderDetailsActivity.toSafeString(activity.orderInfo.get("order_no")));
    }
}
