/*
 * Tops up an account balance. The amount field, together with the account number and account id
 * from the launching Intent, goes to AccountService.rechargeAccount, and only from onPaySuccess.
 * The submit button hands off to RechargeClickListener, and the result reaches
 * RechargeResultListener.
 */
package com.obleria.product.activity.right.mydetails;

import android.os.Bundle;
import android.widget.EditText;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;

import wallet.AccountService;

/**
 * 充值
 */
public class ChongzhiActivity extends BaseActivity{
	private String accountNo;
	EditText moneyEdit;
	private String accountId;
	/**
	 * Package-visible like moneyEdit, and sent unchanged as the remark.
	 */
	String remark;
	private AccountService rechargeRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_chongzhi);
	}
	
	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle("余额充值");
		setRightText("取消");
		accountNo = getIntent().getStringExtra("account_no");
		accountId = getIntent().getStringExtra("accountid");
		moneyEdit = (EditText) findViewById(R.id.et_money);
		findViewById(R.id.tv_submit).setOnClickListener(new RechargeClickListener(this));
	}

	@Override
	public void onPaySuccess() {
		if (rechargeRequest == null) {
			rechargeRequest = new AccountService(context, createRechargeListener());
		}
		// The amount is read from the field when payment succeeds, not when submit was tapped;
		// message 0 follows the request.
		rechargeRequest.rechargeAccount(accountId, accountNo,moneyEdit.getText().toString(),remark);
		handler.sendEmptyMessage(0);
	}
	private OnDataGetListener createRechargeListener() {
		return new RechargeResultListener(this);
	}

	@Override
	public void onRightClick() {
		// The right-hand text works as cancel and leaves the same way as the back key.
		onBackPressed();
	}
}
