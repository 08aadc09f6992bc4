/*
 * Second registration step: it takes the phone number from the "phone" extra, collects the SMS
 * code, real name, ID card number and the password typed twice, and sends them to Register. The
 * countdown starts as soon as the views are set up, so a resend, which calls SendYzm with type "0"
 * for the same phone, is locked for the first minute. Focus changes highlight the layout around
 * the focused field. Replies go to RegCodeSentListener and RegSubmitListener, each created per
 * request and bound to this activity.
 */
package com.obleria.product.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import auth.Register;
import auth.SendYzm;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;

/**
 * 注册第二步，提交注册信息
 */
public class RegSecondActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private Toast toast;
    private EditText checkCodeEdit, nameEdit, idCardEdit, passwordAgainEdit, passwordEdit;
    private LinearLayout checkCodeLayout, idCardLayout, nameLayout, passwordAgainLayout, passwordLayout;
    private TextView sendCodeButton;
    private CheckCodeTimer countDownTimer;
    /**
     * Comes from the launching Intent and cannot be edited here; if the extra is missing it is
     * null and is passed on as it is to Register and SendYzm.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_reg_second);
    }

    @Override
    public void initPullRefresh() {
        phone = getIntent().getStringExtra("phone");
        setTitle(R.string.reg);
        checkCodeEdit = (EditText) findViewById(R.id.et_check);
        checkCodeLayout = (LinearLayout) findViewById(R.id.ll_check);
        checkCodeEdit.setOnFocusChangeListener(this);

        nameEdit = (EditText) findViewById(R.id.et_name);
        nameLayout = (LinearLayout) findViewById(R.id.ll_name);
        nameEdit.setOnFocusChangeListener(this);

        idCardEdit = (EditText) findViewById(R.id.et_shenfen);
        idCardLayout = (LinearLayout) findViewById(R.id.ll_shenfen);
        idCardEdit.setOnFocusChangeListener(this);

        passwordEdit = (EditText) findViewById(R.id.et_password);
        passwordLayout = (LinearLayout) findViewById(R.id.ll_password);
        passwordEdit.setOnFocusChangeListener(this);

        passwordAgainEdit = (EditText) findViewById(R.id.et_password_again);
        passwordAgainLayout = (LinearLayout) findViewById(R.id.ll_password_again);
        passwordAgainEdit.setOnFocusChangeListener(this);
        sendCodeButton = (TextView) findViewById(R.id.tv_get_check_num);
        sendCodeButton.setOnClickListener(this);
        countDownTimer = new CheckCodeTimer(60000, 1000);
        // Started at once, so the resend button is locked for the first 60 seconds on this screen.
        countDownTimer.start();
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Each field switches its own layout on both gain and loss of focus; there is no phone
        // field on this screen.
        switch (view.getId()) {
            case R.id.et_check:
                if (hasFocus) {
                    checkCodeLayout.setBackgroundResource(R.drawable.ic_input_check);
                } else {
                    checkCodeLayout.setBackgroundResource(R.drawable.ic_input);
                }
                break;
            case R.id.et_name:
                if (hasFocus) {
                    nameLayout.setBackgroundResource(R.drawable.ic_input_check);
                } else {
                    nameLayout.setBackgroundResource(R.drawable.ic_input);
                }
                break;
            case R.id.et_password:
                if (hasFocus) {
                    passwordLayout.setBackgroundResource(R.drawable.ic_input_check);
                } else {
                    passwordLayout.setBackgroundResource(R.drawable.ic_input);
                }
                break;
            case R.id.et_password_again:
                if (hasFocus) {
                    passwordAgainLayout.setBackgroundResource(R.drawable.ic_input_check);
                } else {
                    passwordAgainLayout.setBackgroundResource(R.drawable.ic_input);
                }
                break;
            case R.id.et_shenfen:
                if (hasFocus) {
                    idCardLayout.setBackgroundResource(R.drawable.ic_input_check);
                } else {
                    idCardLayout.setBackgroundResource(R.drawable.ic_input);
                }
                break;
        }
    }

    /**
     * 提交注册信息、获取验证码
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Checks stop at the first failure. The ID card is checked for blank and then with
                // isIdCard; both password entries must be 6 to 12 characters (12 passes, 13 fails)
                // and must match exactly.
                if (isEditBlank(checkCodeEdit)) {
                    showToast("请输入验证码");
                } else if (isEditBlank(nameEdit)) {
                    showToast("请输入真实姓名");
                } else if (isEditBlank(idCardEdit)) {
                    showToast("请输入身份证号");
                } else if (!isIdCard(idCardEdit.getText().toString())) {
                    showToast("请输入正确的身份证号");
                } else if (isEditBlank(passwordEdit)) {
                    showToast("请输入密码");
                } else if (passwordEdit.getText().toString().length() < 6 || passwordEdit.getText().toString().length() > 12) {
                    showToast("密码长度必须在6-12字符");
                } else if (isEditBlank(passwordAgainEdit)) {
                    showToast("请再次输入密码");
                } else if (passwordAgainEdit.getText().toString().length() < 6 || passwordAgainEdit.getText().toString().length() > 12) {
                    showToast("密码长度必须在6-12字符");
                } else if (!passwordEdit.getText().toString().equals(passwordAgainEdit.getText().toString())) {
                    showToast("两次密码不同，请检查");
                } else {
                    // Arguments go in the order phone, name, ID card, password, check code, with
                    // the password as typed.
                    Register register = new Register(context, createRegisterListener());
                    register.register(phone, nameEdit.getText().toString(), idCardEdit.getText().toString(), passwordEdit.getText().toString(), checkCodeEdit.getText().toString());
                    // 提交注册信息，注册
                    handler.sendEmptyMessage(0);
                }
                break;
            //请求后台，发送验证码
            case R.id.tv_get_check_num:
                // No field checks here, since the phone comes from the Intent. Starting the timer
                // first locks the button before the request is sent, and it stays locked even if
                // the send fails.
                countDownTimer.start();
                // 发送短信验证码 ，参数type 1忘记密码 0注册
                SendYzm sendSmsCode = new SendYzm(context, createSendCodeListener());
                sendSmsCode.sendSmsCode(phone, "0");
                handler.sendEmptyMessage(0);
                break;
        }
    }

    /**
     * @return 发送验证码监听器
     */
    private OnDataGetListener createSendCodeListener() {
        return new RegCodeSentListener(this);
    }

    /**
     * @return 返回监听器
     * 接口返回结果 进行业务逻辑 以下是提交注册信息
     */
    private OnDataGetListener createRegisterListener() {
        return new RegSubmitListener(this);
    }

    @Override
    public void showToast(String msg) {
        // A new toast is built on each call and placed at the top centre, 200 px down; the field
        // keeps only the latest one.
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 200);
        toast.setText(msg);
        toast.show();
    }

    /**
     * 获取验证码 计时器
     */
    private class CheckCodeTimer extends CountDownTimer {

        public CheckCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left, e.g. 30500 ms left shows "(30)秒".
            sendCodeButton.setText("(" + millisUntilFinished / 1000 + ")秒");
            sendCodeButton.setTextColor(getResources().getColor(R.color.hint));
            sendCodeButton.setBackgroundColor(Color.parseColor("#fafafa"));
            sendCodeButton.setClickable(false);
        }

        @Override
        public void onFinish() {
            // The button is restored only after the full countdown.
            sendCodeButton.setTextColor(getResources().getColor(R.color.white));
            sendCodeButton.setBackgroundColor(getResources().getColor(R.color.orange));
            sendCodeButton.setClickable(true);
            sendCodeButton.setText("获取验证码");
        }
    }
}
