/*
 * Shows the ac_user_must_know layout with the title "用户须知"; the title is set in initPullRefresh
 * after the base setup, not in onCreate.
 */
package com.obleria.product.activity;

import android.os.Bundle;

import com.obleria.product.R;

public class UserMustKnowActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_user_must_know);
	}

	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle("用户须知");
	}

}
