/*
 * Collects a pay password on an in-layout digit keypad and returns it to the caller. The digit and
 * delete keys feed the PasswordView. When the view reports the entry complete through addFinish,
 * the password goes back as the password extra with RESULT_OK and the screen closes. The get-back
 * link forwards the caller's extras to CheckNumToGetBackActivity.
 */
package com.obleria.product.activity.right.mydetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.view.PasswordView;

public class ScroPasswordActivity extends BaseActivity implements
		View.OnClickListener, PasswordView.OnAddFinishListener {

	private PasswordView passwordView;
	private LinearLayout keyboardLayout;

	private TextView getBackText;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.ac_chongzhi_password);
	}

	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		// The system keyboard is hidden because input comes only from the keypad buttons in the
		// layout.
		hideKeyboard(this);
		passwordView = (PasswordView) findViewById(R.id.pv_frist);
		passwordView.setOnClickListener(this);
		passwordView.setOnAddFinishListener(this);
		// The keypad is shown when the password field is tapped.
		keyboardLayout = (LinearLayout) findViewById(R.id.ll_jianpan);
		getBackText = (TextView) findViewById(R.id.tv_get_back);
		getBackText.setOnClickListener(this);
		findViewById(R.id.tv_0).setOnClickListener(this);
		findViewById(R.id.iv_del).setOnClickListener(this);
		findViewById(R.id.tv_1).setOnClickListener(this);
		findViewById(R.id.tv_2).setOnClickListener(this);
		findViewById(R.id.tv_3).setOnClickListener(this);
		findViewById(R.id.tv_4).setOnClickListener(this);
		findViewById(R.id.tv_5).setOnClickListener(this);
		findViewById(R.id.tv_6).setOnClickListener(this);
		findViewById(R.id.tv_7).setOnClickListener(this);
		findViewById(R.id.tv_8).setOnClickListener(this);
		findViewById(R.id.tv_9).setOnClickListener(this);
	}

	@Override
	public void addFinish(PasswordView view) {
		// Only pv_frist is handled, so completing it ends the screen. finish is the last step, so
		// the case needs no break.
		switch (view.getId()) {
		case R.id.pv_frist:
			Intent localIntent = new Intent();
			localIntent.putExtra("password", passwordView.getPassword());
			setResult(RESULT_OK, localIntent);
			finish();
		}
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		default:
			return;	
		case R.id.tv_get_back:
			// The account extras this screen was opened with go on to the reset screen.
			startActivity(new Intent(context, CheckNumToGetBackActivity.class).putExtras(getIntent()));
			return;
		case R.id.pv_frist:
			keyboardLayout.setVisibility(View.VISIBLE);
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
		case R.id.iv_del:
			// The keypad keeps no digits of its own; all of them live in passwordView, so delete
			// acts there.
			passwordView.deleteLast();
			return;
	
		}
	}

	/**
	 * Shared by all ten digit keys.
	 */
	private void inputDigit(int digit) {
		passwordView.appendDigit(digit);
	}
}
