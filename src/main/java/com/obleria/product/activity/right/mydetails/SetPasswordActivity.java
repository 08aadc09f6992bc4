/*
 * Sets the account's first pay password by entering it twice on an in-layout keypad. The step
 * field routes the keys: 0 before either field is tapped, when digits and delete do nothing; 1 for
 * the first field; and 2 for the confirmation. Completing the first field moves to step 2.
 * Completing the second compares both fields and, if they match, sends setAccountPwd through a
 * lazily made AccountService, with SetPasswordListener on the reply. account_no and accountid come
 * from the starting intent.
 */
package com.obleria.product.activity.right.mydetails;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.view.PasswordView;

import wallet.AccountService;

public class SetPasswordActivity extends BaseActivity implements
		View.OnClickListener, PasswordView.OnAddFinishListener {
	private PasswordView firstPasswordView, secondPasswordView;
	private LinearLayout keyboardLayout;
	/** 1：输入第一次密码，2：输入确认密码 */
	private int step = 0;
	private String accountNo;
	private String accountId;
	private AccountService passwordService;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.ac_set_assword);
	}

	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		hideKeyboard(this);
		firstPasswordView = (PasswordView) findViewById(R.id.pv_frist);
		secondPasswordView = (PasswordView) findViewById(R.id.pv_second);
		firstPasswordView.setOnClickListener(this);
		firstPasswordView.setOnAddFinishListener(this);
		secondPasswordView.setOnClickListener(this);
		secondPasswordView.setOnAddFinishListener(this);
		keyboardLayout = (LinearLayout) findViewById(R.id.ll_jianpan);
		findViewById(R.id.tv_0).setOnClickListener(this);
		findViewById(R.id.tv_1).setOnClickListener(this);
		findViewById(R.id.tv_2).setOnClickListener(this);
		findViewById(R.id.tv_3).setOnClickListener(this);
		findViewById(R.id.tv_4).setOnClickListener(this);
		findViewById(R.id.tv_5).setOnClickListener(this);
		findViewById(R.id.tv_6).setOnClickListener(this);
		findViewById(R.id.tv_7).setOnClickListener(this);
		findViewById(R.id.tv_8).setOnClickListener(this);
		findViewById(R.id.tv_9).setOnClickListener(this);
		findViewById(R.id.iv_del).setOnClickListener(this);
		// keyboardLayout and ll_up get listeners but have no case in onClick, so taps on them fall
		// to the default and do nothing. A tap on ll_bg closes the screen.
		keyboardLayout.setOnClickListener(this);
		findViewById(R.id.ll_up).setOnClickListener(this);
		findViewById(R.id.ll_bg).setOnClickListener(this);
		accountNo = getIntent().getStringExtra("account_no");
		accountId = getIntent().getStringExtra("accountid");
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		default:
			return;
		case R.id.iv_del:
			// In step 1, delete only ever touches the first field.
			if (step == 1) {
				firstPasswordView.deleteLast();
				return;
			}
			// 确认密码已删空时回到第一次密码继续删除
			if ((step == 2) && (!secondPasswordView.deleteLast())) {
				firstPasswordView.deleteLast();
				step = 1;
			}
			return;
		case R.id.tv_1:
			inputDigit(1);
			return;
		case R.id.tv_2:
			inputDigit(2);
			return;
		case R.id.tv_3:
			inputDigit(3);
			return;
		case R.id.tv_4:
			inputDigit(4);
			return;
		case R.id.tv_5:
			inputDigit(5);
			return;
		case R.id.tv_6:
			inputDigit(6);
			return;
		case R.id.tv_7:
			inputDigit(7);
			return;
		case R.id.tv_8:
			inputDigit(8);
			return;
		case R.id.tv_9:
			inputDigit(9);
			return;
		case R.id.tv_0:
			inputDigit(0);
			return;
		// Tapping either field opens the keypad and points the keys at it, so the user can go back
		// to a field at any time.
		case R.id.pv_frist:
			keyboardLayout.setVisibility(View.VISIBLE);
			step = 1;
			return;
		case R.id.pv_second:
			keyboardLayout.setVisibility(View.VISIBLE);
			step = 2;
			return;
		case R.id.ll_bg:
			finish();
			return;
		}
	}

	private void inputDigit(int digit) {
		if (step == 1) {
			firstPasswordView.appendDigit(digit);
			return;
		}
		if (step == 2) {
			secondPasswordView.appendDigit(digit);
			return;
		}
	}

	@Override
	public void addFinish(PasswordView passwordView) {
		switch (passwordView.getId()) {
		default:
			return;
		case R.id.pv_frist:
			// Once the first field is full, the following digits go to the confirmation without
			// another tap.
			step = 2;
			return;
		case R.id.pv_second:
			// Reached when the confirmation was filled by tapping it directly while the first
			// field was still empty.
			if (isEmptyString(firstPasswordView.getPassword())) {
				showToast("请输入密码");
				return;
			}
			// A mismatch only shows a warning; both fields keep their digits, so the user deletes
			// back to correct them.
			if (!firstPasswordView.getPassword().equals(
					secondPasswordView.getPassword())) {
				showToast("两次密码不同");
				return;
			}
			// Created once, so a second attempt reuses the same service.
			if (passwordService == null) {
				passwordService = new AccountService(context,
						createSetPasswordListener());
			}
			passwordService.setAccountPwd(
					firstPasswordView.getPassword(), accountNo, accountId);
			handler.sendEmptyMessage(0);
			return;
		}
	}

	private OnDataGetListener createSetPasswordListener(){
		return new SetPasswordListener(this);
	}
}
