/*
 * Lets the signed-in user buy points with account money. initPullRefresh queries that user's info,
 * with MyScoreDataListener receiving the reply, and typing an amount previews the points. Submit
 * asks ScroPasswordActivity for the pay password, and its result starts
 * AccountService.rechargeIntegral with MyScoreTotalListener on the reply. Pressing back hands the
 * shown points to the caller as the integral extra.
 */
package com.obleria.product.activity.right.mydetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import api.UserInfoQuery;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.OnDataGetListener;

import wallet.AccountService;

public class MyScoreActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener {
	/**
	 * Label for the current points; its text is what onBackClick returns.
	 */
	TextView mySecText;
	EditText moneyEdit;
	private TextView secText;
	/**
	 * accountNo comes from the account_no extra and is used both for the recharge and for the
	 * password screen.
	 */
	String integral, accountNo, accountId;
	private AccountService payLoader;

	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle("积分充值");
		integral = getIntent().getStringExtra("integral");
		mySecText = (TextView) findViewById(R.id.tv_my_sec);
		moneyEdit = (EditText) findViewById(R.id.et_money);
		findViewById(R.id.tv_submit).setOnClickListener(this);
		secText = (TextView) findViewById(R.id.tv_sec);
		moneyEdit.addTextChangedListener(this);
		accountNo = getIntent().getStringExtra("account_no");
		new UserInfoQuery(context, createScoreListener()).queryUserInfo(MyApplication.userInfo.getId());
		handler.sendEmptyMessage(0);
	}

	private OnDataGetListener createScoreListener() {
		return new MyScoreDataListener(this);
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.ac_my_score);
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		default:
			return;
		case R.id.tv_submit:
			if (isEditBlank(moneyEdit)) {
				showToast("请输入充值金额");
				return;
			}
			// The recharge is sent only after ScroPasswordActivity returns a password under
			// request code 0. The account goes with it for the keypad's 忘记密码.
			Bundle bundle = new Bundle();
			bundle.putString("account_no", accountNo);
			bundle.putString("accountid", accountId);
			openPageForResultWithBundle(ScroPasswordActivity.class, 0, bundle);
		}
	}

	/**
	 * Only afterTextChanged does work; the other two TextWatcher callbacks stay empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {

	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {

	}

	@Override
	public void afterTextChanged(Editable paramEditable) {
		String text = moneyEdit.getText().toString();
		// Preview points are the amount divided by 10, e.g. 25 gives 2.5. Blank input, or text that
		// is no number yet such as "." or "-", shows 0.
		if (!isEmptyString(text)) {
			try {
				Double amount = Double.valueOf(text);
				secText.setText(String.valueOf(amount.doubleValue()
						/ 10.0D));
			} catch (NumberFormatException e) {
				secText.setText("0");
			}
		} else {
			secText.setText("0");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		default:
			break;
		case 0:
			// data is null when the password screen closes without a password, and then nothing is
			// sent. The amount is read from the field now, not when submit was pressed.
			if (data != null) {
				String password = data.getStringExtra("password");
				// Created once and reused for later recharges.
				if (payLoader == null) {
					payLoader = new AccountService(context, createRechargeListener());
				}
				payLoader.rechargeIntegral(accountNo,
						moneyEdit.getText().toString(), password);
				handler.sendEmptyMessage(0);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private OnDataGetListener createRechargeListener() {
		return new MyScoreTotalListener(this);
	}

	@Override
	public void onBackClick() {
		// The result is always RESULT_OK, so the caller gets the shown points back whether or not
		// a recharge happened.
		Intent localIntent = new Intent();
		localIntent.putExtra("integral", mySecText.getText().toString());
		setResult(RESULT_OK, localIntent);
		finish();
	}

}
