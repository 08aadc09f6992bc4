/*
 * Plain page that shows the ac_shoufei layout and titles it with the shoufei string after
 * BaseActivity's own setup.
 */
package com.obleria.product.activity;

import android.os.Bundle;

import com.obleria.product.R;

public class ShoufeiActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_shoufei);
	}

	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle(R.string.shoufei);
	}
	
}
