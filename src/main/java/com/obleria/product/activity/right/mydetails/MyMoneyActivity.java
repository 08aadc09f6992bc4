/*
 * Shows the account balance and routes to recharge, withdraw, transaction records and pay password
 * management. On every resume, loadAccount requests the account through one lazily made
 * AccountInfo, and MyMoneyDataListener receives the reply. The package-visible fields accountNo,
 * accountId, payPasswordState and the two labels are open to that listener. payPasswordState gates
 * the actions: 0 first sends the user to SetPasswordActivity, and 1 lets them through. The 更多
 * panel opens from the title's right button and closes on its cancel, on its own background, or
 * after an entry is chosen.
 */
package com.obleria.product.activity.right.mydetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;

import wallet.AccountInfo;

/**
 * 功能描述：我的余额
 */
public class MyMoneyActivity extends BaseActivity implements View.OnClickListener {
	TextView accountNumText, balanceText;
	private TextView rechargeButton, withdrawButton, dealDetailsButton;
	private TextView passwordButton, cancelButton;
	private View maskView;
	private LinearLayout moreLayout;
	String accountId;
	String accountNo;
	private AccountInfo accountLoader;
	/** 0：未设置支付密码，1：已设置 */
	int payPasswordState=-1;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.ac_my_money);
	}

	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle("账户余额");
		setRightText("更多");
		accountNumText = (TextView) findViewById(R.id.tv_num);
		balanceText = (TextView) findViewById(R.id.tv_money);
		rechargeButton = (TextView) findViewById(R.id.tv_chongzhi);
		withdrawButton = (TextView) findViewById(R.id.tv_tixian);
		dealDetailsButton = (TextView) findViewById(R.id.tv_deal_details);
		passwordButton = (TextView) findViewById(R.id.tv_password_manager);
		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		moreLayout = (LinearLayout) findViewById(R.id.ll_more);
		dealDetailsButton.setOnClickListener(this);
		passwordButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadAccount();
	}

	private void loadAccount() {
		// Created once and reused, so each resume sends a new request through the same loader.
		if (accountLoader == null) {
			accountLoader = new AccountInfo(context,createAccountListener());
		}
		accountLoader.getAccountInfo();
		handler.sendEmptyMessage(0);
	}

	private OnDataGetListener createAccountListener() {
		return new MyMoneyDataListener(this);
	}

	/**
	 * Request code 0 pairs with onActivityResult, which marks the password as set when data comes
	 * back.
	 */
	final void askForPayPassword() {
		showToast("您的账户未设置密码，为了您的财产安全，请设置密码");
		Bundle bundle = new Bundle();
		bundle.putString("account_no", accountNo);
		bundle.putString("accountid", accountId);
		openPageForResultWithBundle(SetPasswordActivity.class, 0, bundle);
	}

	@Override
	public void onClick(View paramView) {
		// Built on every click but only filled for entries that open a page.
		Bundle localBundle = new Bundle();
		switch (paramView.getId()) {
		default:
			return;
		// Tapping the panel's own background or its cancel closes it.
		case R.id.ll_more:
		case R.id.tv_cancel:
			moreLayout.setVisibility(View.GONE);
			return;
		case R.id.tv_tixian:
			if(payPasswordState==0){
				askForPayPassword();
				return;
			}
			if(payPasswordState==1){
				// The balance is passed as the label's text exactly as shown, not as a number.
				localBundle.putString("balance",balanceText.getText().toString());
				localBundle.putString("account_no", accountNo);
				localBundle.putString("accountid", accountId);
				openPageWithBundle(TiXianActivity.class, localBundle);	
			}
			return;
		case R.id.tv_chongzhi:
			if(payPasswordState==0){
				askForPayPassword();
				return;
			}
			if(payPasswordState==1){
				localBundle.putString("account_no", accountNo);
				localBundle.putString("accountid", accountId);
				openPageWithBundle(ChongzhiActivity.class, localBundle);
			}	
			break;
		case R.id.tv_deal_details:
			openPage(DealRecondActivity.class);
			moreLayout.setVisibility(View.GONE);
			break;
		case R.id.tv_password_manager:
			localBundle.putString("accountid", accountId);
			localBundle.putString("account_no", accountNo);
			openPageWithBundle(PasswordManagerActivity.class, localBundle);
			moreLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onRightClick() {
		if(payPasswordState==0){
			askForPayPassword();	
		}else if(payPasswordState==1){
			moreLayout.setVisibility(View.VISIBLE);	
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		default:
			break;
		// Any non-null result counts as a password now being set. onResume runs after this and
		// reloads the account.
		case 0:
			if(data!=null){
				payPasswordState=1;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
