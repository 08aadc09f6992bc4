/*
 * Complaint screen that only sets its layout and title. Its initPullRefresh does not call the
 * superclass version.
 */
package com.obleria.product.activity.right.appointment;

import android.os.Bundle;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;

/**
 * 我要申诉
 */
public class MyComplaintActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_my_complaint);
	}

	@Override
	public void initPullRefresh() {
		setTitle("我要申诉");
	}
	

}
