/*
 * Shows the user notice screen, where three buttons open the fee, property and user agreement
 * pages. Opening each page sets its flag. Once all three flags are set the agree box is checked,
 * which through UserKnowsCheckListener enables the confirm button. Confirm tests the flags in
 * order and posts UserKnowsJumpRunnable to move on to registration. Views are wired in
 * initPullRefresh, not in onCreate.
 */
package com.obleria.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.obleria.product.R;

public class UserKnowsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Each flag is set when its page is opened, not when it is read through, and is only ever set
	 * to true here.
	 */
	private boolean feeRead;
	private boolean propertyRead;
	private boolean userAgreementRead;
	
	private CheckBox agreeCheckBox;
	Button confirmButton;
	private Handler jumpHandler = new Handler();
	Runnable jumpRunnable = new UserKnowsJumpRunnable(this); 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_user_know);
	}

	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle("用户须知");
		findViewById(R.id.btn_zhishi).setOnClickListener(this);
		findViewById(R.id.btn_yonghu).setOnClickListener(this);
		findViewById(R.id.btn_shoufei).setOnClickListener(this);
		
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
		agreeCheckBox.setFocusable(false);
		agreeCheckBox.setFocusableInTouchMode(false);
		
		confirmButton = (Button) findViewById(R.id.btn_enter);
		confirmButton.setOnClickListener(this);
		// This must follow setOnClickListener, which makes the view clickable again;
		// UserKnowsCheckListener then switches the button with the box.
		confirmButton.setClickable(false);
		
		agreeCheckBox.setOnCheckedChangeListener(new UserKnowsCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_shoufei:
			startActivity(new Intent(this, ShoufeiActivity.class));
			feeRead = true;
			// The box is only ever checked here, never unchecked, so after all three pages it
			// stays checked unless the user unticks it.
			if(feeRead && propertyRead && userAgreementRead)
			{
				agreeCheckBox.setChecked(true);
			}
			break;
		case R.id.btn_zhishi:
			startActivity(new Intent(this, ZhishiActivity.class));
			propertyRead = true;
			
			if(feeRead && propertyRead && userAgreementRead)
			{
				agreeCheckBox.setChecked(true);
			}
			break;
		case R.id.btn_yonghu:
			startActivity(new Intent(this, YonghuActivity.class));
			userAgreementRead = true;
			
			if(feeRead && propertyRead && userAgreementRead)
			{
				agreeCheckBox.setChecked(true);
			}
			break;
		case R.id.btn_enter:
			// The flags are tested again because the user can tick the box by hand, which makes
			// the button clickable before every page has been opened. The first unopened page, in
			// fee, property, agreement order, is named.
			if(!feeRead)
			{
				showToast("请先了解收费标准");
			}else if(!propertyRead)
			{
				showToast("请了解知识产权声明");
			}else if(!userAgreementRead)
			{
				showToast("请查看用户协议");
			}else
			{
				// Posted rather than run directly, so the jump happens after this click handling
				// returns.
				jumpHandler.post(jumpRunnable);
			}
			break;
		}
	}
}
