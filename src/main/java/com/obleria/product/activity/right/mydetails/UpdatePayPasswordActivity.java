/*
 * Changes the pay password (type 0: old, new and confirm) or sets a new one (other types: new and
 * confirm only, with the old row hidden), typed on an in-screen digit keypad. Tapping a password
 * view sets focusedIndex to 1, 2 or 3 and shows the keypad. Digit and delete keys act on the
 * focused view, and a view reporting it is full hides the keypad. Submit validates the entries and
 * sends an update or a set request through an AccountService created on first submit, with
 * UpdatePayPasswordListener handling the reply.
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

public class UpdatePayPasswordActivity extends BaseActivity implements View.OnClickListener,PasswordView.OnAddFinishListener{

	/**
	 * 0 means no password view has been tapped, so digits and delete do nothing; 1, 2 and 3 select
	 * the first, second and third views.
	 */
	private int focusedIndex = 0;
	private LinearLayout oldPasswordLayout;
	private int type;
	private String accountId;
	private LinearLayout keyboardLayout;
	private PasswordView firstPassword;
	private PasswordView secondPassword;
	private PasswordView thirdPassword;
	private AccountService passwordUpdater;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ac_update_pay_password);
	}
	
	@Override
	public void initPullRefresh() {
		super.initPullRefresh();

		this.type = getIntent().getIntExtra("type", 0);
		oldPasswordLayout = (LinearLayout)findViewById(R.id.ll_old_password);
		
		// "accountid" goes with both requests; the set-password path also reads "account_no" from
		// the intent at submit time.
		accountId = getIntent().getStringExtra("accountid");
		
		if (type == 0) {
			setTitle("修改支付密码");
			oldPasswordLayout.setVisibility(View.VISIBLE);
		}else {
			setTitle("重新设置密码");
			oldPasswordLayout.setVisibility(View.GONE);
		}
		
		keyboardLayout = (LinearLayout)findViewById(R.id.ll_jianpan);
		firstPassword = (PasswordView)findViewById(R.id.pv_frist);
	    secondPassword = (PasswordView)findViewById(R.id.pv_second);
		thirdPassword = (PasswordView)findViewById(R.id.pv_third);
		
		firstPassword.setOnClickListener(this);
		secondPassword.setOnClickListener(this);
		thirdPassword.setOnClickListener(this);
		findViewById(R.id.tv_submit).setOnClickListener(this);
		
		firstPassword.setOnAddFinishListener(this);
		secondPassword.setOnAddFinishListener(this);
		thirdPassword.setOnAddFinishListener(this);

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
	}
	
    @Override
    public void onClick(View v) {
    	
    	switch (v.getId()) {
		
    	// Checks run in order, and the first one that fails shows a toast and stops: old password
    	// (change mode only), non-empty new password, then a matching confirmation.
    	case R.id.tv_submit://修改密码
    		
    		if (type == 0) {
    			
    			if (isEmptyString(firstPassword.getPassword())) {
    				showToast("请输入旧密码");
    				break;
    			}
    		}
    		
    		if (isEmptyString(secondPassword.getPassword())) {
    			showToast("请输入新密码");
    			break;
    		}
    		
    		// For example, new 123456 with confirmation 123465 stops here.
    		if (!secondPassword.getPassword().equals(thirdPassword.getPassword())) {
    			showToast("两次密码不相同");
    			break;
    		}

    		// The service is built on the first valid submit and reused after that.
    		if (passwordUpdater == null) {
    			passwordUpdater = new AccountService(context, createUpdateListener());
    		}
    		
    		if (type == 0) {
    		    passwordUpdater.updateAccountPwd(firstPassword.getPassword(), secondPassword.getPassword(), accountId);
			}else {
				// Setting a password sends no old password, only the new one, the account number
				// and the account id.
				passwordUpdater.setAccountPwd(secondPassword.getPassword(), getIntent().getStringExtra("account_no"), accountId);
			}
    		handler.sendEmptyMessage(0);
    		
    		break;
    		
    	case R.id.pv_frist://旧密码
    		// Moving focus clears nothing, so returning to a view lets typing continue in it.
    		focusedIndex = 1;
    		keyboardLayout.setVisibility(View.VISIBLE);
    		break;
    	case R.id.pv_second://新密码
    		focusedIndex = 2;
    		keyboardLayout.setVisibility(View.VISIBLE);
    		break;
    	case R.id.pv_third://确定新密码
    		focusedIndex = 3;
    		keyboardLayout.setVisibility(View.VISIBLE);
    		break;
    	case R.id.tv_1:
            inputDigit(1);        	
        break;
    	case R.id.tv_2:
            inputDigit(2);
        break;
    	case R.id.tv_3:
            inputDigit(3);
        break;
    	case R.id.tv_4:
    		inputDigit(4);
        break;
    	case R.id.tv_5:
    		inputDigit(5);
        break;
    	case R.id.tv_6:
    		inputDigit(6);
        break;
    	case R.id.tv_7:
    		inputDigit(7);
        break;
    	case R.id.tv_8:
    		inputDigit(8);
        break;
    	case R.id.tv_9:
    		inputDigit(9);
        break;
    	case R.id.tv_0:
    		inputDigit(0);
        break;
        
    	case R.id.iv_del:
    		
    		// Delete acts on the focused view only; with focusedIndex 0 it does nothing.
    		if (focusedIndex == 1) {
    			firstPassword.deleteLast();
    		}else if (focusedIndex == 2) {
    			secondPassword.deleteLast();
    		}else if (focusedIndex == 3){
    			thirdPassword.deleteLast();
    		}
    		break;
		}
    }

	private OnDataGetListener createUpdateListener() {
		return new UpdatePayPasswordListener(this);
	}

	/**
	 * With focusedIndex 3, pressing 5 appends 5 to the confirmation view; with 0 the digit is
	 * dropped.
	 */
	private void inputDigit(int digit) {
		
		if (focusedIndex == 1) {
			firstPassword.appendDigit(digit);
		}else if (focusedIndex == 2) {
			secondPassword.appendDigit(digit);
		}else if (focusedIndex == 3){
			thirdPassword.appendDigit(digit);
		}
	}

	/**
	 * Whichever of the three views reports it is full, the keypad hides. focusedIndex is kept, and
	 * tapping any view shows the keypad again.
	 */
	@Override
	public void addFinish(PasswordView pv) {
		
		switch (pv.getId()) {
		
		case R.id.pv_frist:
			keyboardLayout.setVisibility(View.GONE);
			break;
		case R.id.pv_second:
			keyboardLayout.setVisibility(View.GONE);
			break;

		case R.id.pv_third:
			keyboardLayout.setVisibility(View.GONE);
			break;
		}
	}
}
