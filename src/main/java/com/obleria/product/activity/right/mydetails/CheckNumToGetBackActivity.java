/*
 * Asks for an account and a password and checks them by sending a login request, passing the
 * password through Encryptor.encrypt first. The outcome goes to PasswordVerifyListener, which
 * holds this activity.
 */
package com.obleria.product.activity.right.mydetails;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.Encryptor;

import auth.Login;

/**
 * 验证用户信息
 */
public class CheckNumToGetBackActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView submitText;
	private EditText phoneEdit, passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_check_num_get_back);
	}

	@Override
	public void initPullRefresh() {

		super.initPullRefresh();
		setTitle("验证用户信息");
		submitText = (TextView) findViewById(R.id.tv_submit);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		submitText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit: {
			// The account is checked before the password; a blank field shows a toast and no
			// request is made.
			if (isEditBlank(phoneEdit)) {
				showToast("请输入帐号");
				return;
			}
			if (isEditBlank(passwordEdit)) {
				showToast("请输入密码");
				return;
			}

			// A new Login and a new listener are built on every submit, so each tap that passes
			// the checks sends its own request, followed by message 0.
			new Login(context,createVerifyListener()).login(phoneEdit.getText().toString(), Encryptor.encrypt(passwordEdit
					.getText().toString()));
			handler.sendEmptyMessage(0);
		}
			break;
		}
	}
	private OnDataGetListener createVerifyListener() {
		return new PasswordVerifyListener(this);
		
	}

	
}
