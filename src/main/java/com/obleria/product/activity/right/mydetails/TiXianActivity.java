/*
 * Withdrawal form that shows the balance from the "balance" extra and collects the amount, the
 * payee account and the payee name. The submit tap goes to WithdrawClickListener. A returned
 * result is read for a "password" extra, and the withdrawal is sent through AccountService with
 * the current field values and that password; WithdrawDataListener gets the reply.
 */
package com.obleria.product.activity.right.mydetails;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;

import wallet.AccountService;

public class TiXianActivity extends BaseActivity {

	private TextView balanceView;
	EditText amountEdit;
	EditText alipayAccountEdit;
	EditText alipayNameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_tixian);
	}

	@Override
	public void initPullRefresh() {
		super.initPullRefresh();

		setTitle("余额提现");
		setRightText("取消");

		balanceView = (TextView) findViewById(R.id.tv_yue);
		balanceView.setText(getIntent().getStringExtra("balance"));
		amountEdit = (EditText) findViewById(R.id.et_tixian);
		alipayAccountEdit = (EditText) findViewById(R.id.et_zhifubao);
		alipayNameEdit = (EditText) findViewById(R.id.et_zhifubao_name);

		findViewById(R.id.tv_submit).setOnClickListener(
				new WithdrawClickListener(this));
	}

	private OnDataGetListener createWithdrawListener() {
		return new WithdrawDataListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The request code is not checked, so any result with data starts a withdrawal; the fields
		// are read at that moment, not when submit was tapped.
		if (data != null) {

			String password = data.getStringExtra("password");
			// A new service instance is built for each withdrawal.
			AccountService loader = new AccountService(context, createWithdrawListener());
			loader.withdraw(amountEdit.getText().toString(),
					alipayAccountEdit.getText().toString(), alipayNameEdit
							.getText().toString(), password);

			handler.sendEmptyMessage(0);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRightClick() {
		
		// The right button acts like the back key.
		this.onBackPressed();
	}
}
