/*
 * Handles the account balance response that comes before payment. It stores pwd_state, accountid
 * and account_no on the activity, then either asks the user to set a password or opens the pay
 * dialog with the balance.
 */
package com.obleria.product.activity.right;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class OrderBalanceLoadListener implements OnDataGetListener {

    final OrderDetailsActivity activity;

    OrderBalanceLoadListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String msg) {
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> map = JsonParser.parse(msg);
        if (map != null && "0".equals(map.get("code"))) {
            HashMap<String, Object> moneyMap = (HashMap<String, Object>) map.get("msg");
            // The account fields are saved before the status check, so they are set on both
            // branches for SetPasswordClickListener to read later.
            activity.status = OrderDetailsActivity.toSafeInt(moneyMap.get("pwd_state"));
            activity.accountId = OrderDetailsActivity.toSafeString(moneyMap.get("accountid"));
            activity.accountNo = OrderDetailsActivity.toSafeString(moneyMap.get("account_no"));
            // Only pwd_state 0 stops here; every other value opens the dialog.
            if (activity.status == 0) {
                activity.showToast("你暂时还没有密码，请到个人账户去设置密码");
            } else {// 初始化弹出框
                activity.showPayDialog(OrderDetailsActivity.toSafeString(moneyMap.get("balance")));
            }
        } else {
            activity.showToast(map.get("msg"));
        }
    }

    /**
     * A network error hides the loading indicator and shows the error, as the other listeners do.
     */
    @Override
    public void onError(String msg) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(msg);
    }
}
