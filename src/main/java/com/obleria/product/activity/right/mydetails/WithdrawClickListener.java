/*
 * Checks the withdrawal form before moving on to the next step.
 */
package com.obleria.product.activity.right.mydetails;

import android.view.View;

class WithdrawClickListener implements View.OnClickListener {
	final TiXianActivity activity;

	WithdrawClickListener(TiXianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The three fields are checked in order: amount, then account, then name. Only the first
		// blank one is toasted. When all are filled, ScroPasswordActivity opens with request code
		// 1 and receives this intent's extras.
		if (TiXianActivity.isEditBlank(activity.amountEdit))
			activity.showToast("请输入提现金额");
		else if (TiXianActivity.isEditBlank(activity.alipayAccountEdit))
			activity.showToast("请输入支付宝帐号");
		else if (TiXianActivity.isEditBlank(activity.alipayNameEdit))
			activity.showToast("请输入支付宝名称");
		else
			activity.openPageForResultWithBundle(ScroPasswordActivity.class, 1, activity.getIntent().getExtras());
	}
}
