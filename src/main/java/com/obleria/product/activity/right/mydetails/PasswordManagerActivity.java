/*
 * Offers two pay password actions, changing it or getting it back. The accountid and account_no
 * extras this screen was opened with are passed on to whichever screen is chosen.
 */
package com.obleria.product.activity.right.mydetails;

import android.os.Bundle;
import android.view.View;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;

public class PasswordManagerActivity extends BaseActivity implements
		View.OnClickListener {
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.ac_password_manager);
	}

	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle("支付密码管理");
		findViewById(R.id.ll_update).setOnClickListener(this);
		findViewById(R.id.ll_get_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View paramView) {
		// The bundle is built on each click before the id is checked; any other id opens nothing.
		Bundle bundle = new Bundle();
		bundle.putString("accountid", getIntent().getStringExtra("accountid"));
		bundle.putString("account_no",getIntent().getStringExtra("account_no"));
		switch (paramView.getId()) {
		case R.id.ll_update:
			openPageWithBundle(UpdatePayPasswordActivity.class, bundle);
			break;
		case R.id.ll_get_back:
			openPageWithBundle(CheckNumToGetBackActivity.class, bundle);
			break;
		default:
			break;
		}
	}
}
