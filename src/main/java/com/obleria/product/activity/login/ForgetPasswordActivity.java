/*
 * Drives the password reset screen: the user enters a phone number and ID card number, asks for an
 * SMS code, then submits the code with a new password typed twice. initPullRefresh looks up the
 * views, registers this activity as the focus and click listener and builds the countdown, so it
 * must run before any click or focus event arrives. An accepted code request starts the countdown
 * and calls SendYzm with type "1". SendCodeListener sets codeSent when the send succeeds, and
 * submit refuses to call ForgetPwd until that flag is true. ResetPasswordListener closes the
 * screen once the reset succeeds.
 */
package com.obleria.product.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import auth.ForgetPwd;
import auth.SendYzm;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private LinearLayout phoneLayout, checkLayout, passwordLayout, idCardLayout, passwordAgainLayout;
    private TextView checkCodeButton;
    private TextView submitButton;
    /**
     * Order matters: index i must match the focusIndex values set in onFocusChange (0 phone, 1
     * check code, 2 password, 3 password again, 4 ID card), which is why the array is filled in
     * that order rather than in field order.
     */
    private LinearLayout[] inputLayouts = new LinearLayout[5];
    private EditText phoneEdit, checkEdit, passwordEdit, passwordAgainEdit, idCardEdit;
    /**
     * Index into inputLayouts of the field that last gained focus; starts at 0 and keeps its old
     * value if a view with an unlisted id gains focus.
     */
    private int focusIndex;
    private CheckCodeTimer countDownTimer;
    /**
     * Set to true by SendCodeListener after a successful send; this class never clears it, so one
     * accepted code keeps submit open for the life of the screen.
     */
    boolean codeSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_forget_password);
    }

    /**
     * 初始化view 设置标题
     */
    @Override
    public void initPullRefresh() {
        super.initPullRefresh();
        setTitle("忘记密码");
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        checkLayout = (LinearLayout) findViewById(R.id.ll_check);
        passwordLayout = (LinearLayout) findViewById(R.id.ll_password);
        passwordAgainLayout = (LinearLayout) findViewById(R.id.ll_password_again);
        idCardLayout = (LinearLayout) findViewById(R.id.ll_shenfen);
        inputLayouts[0] = phoneLayout;
        inputLayouts[1] = checkLayout;
        inputLayouts[2] = passwordLayout;
        inputLayouts[3] = passwordAgainLayout;
        inputLayouts[4] = idCardLayout;

        phoneEdit = (EditText) findViewById(R.id.et_phone);
        checkEdit = (EditText) findViewById(R.id.et_check);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        idCardEdit = (EditText) findViewById(R.id.et_shenfen);
        passwordAgainEdit = (EditText) findViewById(R.id.et_password_again);
        phoneEdit.setOnFocusChangeListener(this);
        checkEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
        passwordAgainEdit.setOnFocusChangeListener(this);
        idCardEdit.setOnFocusChangeListener(this);

        checkCodeButton = (TextView) findViewById(R.id.tv_get_check_num);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        checkCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Built once here: 60000 ms in all with a tick every 1000 ms; onTick locks the button
        // while it runs and onFinish unlocks it.
        countDownTimer = new CheckCodeTimer(60000, 1000);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is handled; it highlights the layout at focusIndex and resets every
        // other one, so a separate loss-of-focus branch is not needed.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.et_phone:
                    focusIndex = 0;
                    break;
                case R.id.et_check:
                    focusIndex = 1;
                    break;
                case R.id.et_password:
                    focusIndex = 2;
                    break;
                case R.id.et_password_again:
                    focusIndex = 3;
                    break;
                case R.id.et_shenfen:
                    focusIndex = 4;
                    break;
            }
            for (int i=0; i < inputLayouts.length; i++) {
                if (i == focusIndex) {
                    inputLayouts[i].setBackgroundResource(R.drawable.ic_input_check);
                } else {
                    inputLayouts[i].setBackgroundResource(R.drawable.ic_input);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击提交（重置密码）
            case R.id.tv_submit:
                // Checks run in order and stop at the first failure, so only one toast shows. The
                // phone must pass isPhoneNumber and a code must have been sent before the ID card,
                // code and passwords are looked at; the password must be 6 to 12 characters (5 or
                // 13 fails) and both entries must match exactly.
                if (isEditBlank(phoneEdit)) {
                    showToast("请输入手机号");
                } else if (!isPhoneNumber(phoneEdit.getText().toString())) {
                    showToast("请输入正确的手机号");
                } else if (!codeSent) {
                    showToast("请点击获取获取验证码");
                } else if (isEditBlank(idCardEdit)) {
                    showToast("请输入身份证号");
                } else if (isEditBlank(checkEdit)) {
                    showToast("请输入验证码");
                } else if (isEditBlank(passwordEdit)) {
                    showToast("请输入密码");
                } else if (passwordEdit.getText().toString().length() < 6 || passwordEdit.getText().toString().length() > 12) {
                    showToast("密码只能为" + getString(R.string._6_12_));
                } else if (isEditBlank(passwordAgainEdit)) {
                    showToast("请再次输入密码");
                } else if (!passwordEdit.getText().toString().equals(passwordAgainEdit.getText().toString())) {
                    showToast("两次密码不一致");
                } else {
                    // Arguments go in the order phone, new password, ID card number, check code.
                    ForgetPwd forgetPwd = new ForgetPwd(context, createResetListener());
                    forgetPwd.forgetPwd(phoneEdit.getText().toString(), passwordEdit.getText().toString(), idCardEdit.getText().toString(), checkEdit.getText().toString());
                    // Message 0 is sent once the request is issued; ResetPasswordListener sends
                    // message 1 on either outcome.
                    handler.sendEmptyMessage(0);
                }
                break;
            //点击获取验证码
            case R.id.tv_get_check_num:
                // Unlike submit, the code request runs the ID card through isIdCard before
                // sending, so an ID card that fails it blocks the SMS.
                if (isEditBlank(phoneEdit)) {
                    showToast("请输入手机号");
                } else if (!isPhoneNumber(phoneEdit.getText().toString())) {
                    showToast("请输入正确的手机号");
                } else if (!isIdCard(idCardEdit.getText().toString())) {
                    showToast("请输入正确的身份证号");
                } else {
                    // The countdown starts before any reply arrives, so the button stays locked
                    // for the full minute even if the send fails.
                    countDownTimer.start();
                    SendYzm sendSmsCode = new SendYzm(context, createSendCodeListener());
                    sendSmsCode.sendSmsCode(phoneEdit.getText().toString(), "1");
                    handler.sendEmptyMessage(0);
                }
                break;
        }
    }

    /**
     * @return 返回监听器
     * 在接口返回监听器实现业务逻辑  重置密码
     */
    private OnDataGetListener createResetListener() {
        // A new listener per request; it holds this activity so it can post handler messages, show
        // toasts and finish the screen.
        return new ResetPasswordListener(this);
    }

    /**
     * @return 返回监听器
     * 获取验证码
     */
    private OnDataGetListener createSendCodeListener() {
        return new SendCodeListener(this);
    }


    /**
     * 获取短信验证码时 的 计时器
     */
    private class CheckCodeTimer extends CountDownTimer {

        public CheckCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left, e.g. 42500 ms left shows "(42)秒".
            checkCodeButton.setText("(" + millisUntilFinished / 1000 + ")秒");
            checkCodeButton.setTextColor(getResources().getColor(R.color.hint));
            checkCodeButton.setBackgroundColor(Color.parseColor("#fafafa"));
            checkCodeButton.setClickable(false);
        }

        @Override
        public void onFinish() {
            checkCodeButton.setTextColor(getResources().getColor(R.color.white));
            checkCodeButton.setBackgroundColor(getResources().getColor(R.color.orange));
            // The button becomes clickable again only after the full countdown.
            checkCodeButton.setClickable(true);
            checkCodeButton.setText("获取验证码");
        }
    }



}
