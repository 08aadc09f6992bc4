/*
 * Recharge button on ChongzhiActivity. When the amount field is not blank, a new out-trade number
 * is stored as remark and an Alipay payment is started for the typed amount.
 */
package com.obleria.product.activity.right.mydetails;

import android.view.View;

class RechargeClickListener implements View.OnClickListener {

    final ChongzhiActivity activity;

    RechargeClickListener(ChongzhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ChongzhiActivity.isEditBlank(activity.moneyEdit)){
            activity.remark = activity.generateOutTradeNo();
            activity.startAlipay("余额充值", "充值", activity.moneyEdit.getText().toString(), activity.remark);
        }
    }
}
