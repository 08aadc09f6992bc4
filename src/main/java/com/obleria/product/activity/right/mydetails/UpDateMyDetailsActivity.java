/*
 * Profile editing screen. It fills the nickname and phone from the "nicename" and "phone" extras
 * and sets the eye icon from "phoneState". The eye icon toggles visibility, and the right button
 * sends the user id, nickname, phone and state as text through UserInfoUpdate, with
 * UpdateDetailsListener handling the reply.
 */
package com.obleria.product.activity.right.mydetails;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.OnDataGetListener;

import api.UserInfoUpdate;

/**
 * Edits nickname and phone, and toggles whether the phone is visible. phoneVisible and phoneState
 * move together: true goes with 1, false with 0.
 */
public class UpDateMyDetailsActivity extends BaseActivity implements View.OnClickListener{

    private ImageView eyeView;
    private boolean phoneVisible;
    
    private String phone;
    EditText nameEdit;
    EditText phoneEdit;
    private UserInfoUpdate profileUpdater;
	int phoneState;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ac_update_my_details);
	}
	
	@Override
	public void initPullRefresh() {
		
		setTitle(R.string.my_center);
		setRightTextRes(R.string.save);
		
        phone = getIntent().getStringExtra("phone");
		
		eyeView = (ImageView)findViewById(R.id.iv_tel);
		eyeView.setOnClickListener(this);
		
		nameEdit = (EditText) findViewById(R.id.et_user_name);
		phoneEdit = (EditText) findViewById(R.id.et_phone);		
		
		nameEdit.setText(getIntent().getStringExtra("nicename"));
		phoneEdit.setText(phone);
		
		// Any nonzero value counts as visible, so 2 shows the open eye. phoneState stays 2 until
		// the first toggle sets it to 0 or 1.
		phoneState = getIntent().getIntExtra("phoneState", 0);
		if(phoneState == 0){
			phoneVisible = false;
			eyeView.setImageResource(R.drawable.ic_eye);
		}else{
    		phoneVisible = true;
    		eyeView.setImageResource(R.drawable.ic_eye_see);
    	}
		
		// The updater is created only here, so onRightClick depends on this setup having run.
		profileUpdater = new UserInfoUpdate(context, createUpdateListener());
	}
	
	private OnDataGetListener createUpdateListener() {
		return new UpdateDetailsListener(this);
	}
    @Override
    public void onClick(View v) {
    	
    	// The eye icon is the only view with this listener, so every click flips the flag; nothing
    	// is sent until save is tapped.
    	phoneVisible = !phoneVisible;
    	
    	if(phoneVisible){
    		phoneState = 1;
    		eyeView.setImageResource(R.drawable.ic_eye_see);
    		showToast("设置为可见");
    	}else{
    		phoneState = 0;
    		eyeView.setImageResource(R.drawable.ic_eye);
    		showToast("设置为不可见");
    	}
    }
    
    @Override
    public void onRightClick() {
    	
		handler.sendEmptyMessage(0);
    	
		// phoneState goes as text, "0" or "1" after any toggle, and the fields are read at save
		// time.
		profileUpdater.updateUserInfo(MyApplication.userInfo.getId(), nameEdit.getText().toString(), phoneEdit.getText().toString(), phoneState+"");
    }
}
