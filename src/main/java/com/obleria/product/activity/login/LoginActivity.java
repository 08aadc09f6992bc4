/*
 * Shows the login form and, once the form passes its checks, sends the phone number and the
 * Encryptor output of the password to Login. LoginListener handles the reply: it saves the
 * credentials and the auto-login choice, then starts an AccountInfo request whose reply goes to
 * UserInfoListener, which closes this screen. The right title action opens UserKnowsActivity and
 * the forget-password link opens ForgetPasswordActivity.
 */
package com.obleria.product.activity.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import auth.Login;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.UserKnowsActivity;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.Encryptor;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so LoginListener can read the entered phone number and password after a
     * successful login.
     */
    EditText phoneEdit, passwordEdit;//输入框 账户 密码
    private TextView forgetPasswordView;
    private Toast toast;
    /**
     * Assigned by LoginListener, not by this class.
     */
    SharedPreferences settings;
    SharedPreferences.Editor settingsEditor;
    CheckBox autoLoginBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login);
    }

    /**
     * 初始化组件  顶部 样式
     */
    @Override
    public void initPullRefresh() {
        setTitle("登录");
        setRightText("注册");
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        autoLoginBox = (CheckBox) findViewById(R.id.cb_auto_login);
        forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);
        forgetPasswordView.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 获取监听器  进行登录逻辑
     */
    private OnDataGetListener createLoginListener() {
        return new LoginListener(this);
    }

    /**
     * Package-private so LoginListener can chain the account-info request after login.
     */
    final OnDataGetListener createUserInfoListener() {
        return new UserInfoListener(this);
    }

    @Override
    public void onRightClick() {
        openPage(UserKnowsActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // The first failing check wins and shows its toast; the number must pass
                // isPhoneNumber before the password is looked at.
                if (isEditBlank(phoneEdit)) {
                    showToast("请输入登录帐号");
                } else if (!isPhoneNumber(phoneEdit.getText().toString())){
                    showToast("请输入正确的登录帐号");
                } else if (isEditBlank(passwordEdit)) {
                    showToast("请输入密码");
                } else {
                    Login login = new Login(context, createLoginListener());
                    login.login(phoneEdit.getText().toString(), Encryptor.encrypt(passwordEdit.getText().toString()));
                    // Message 0 is paired with message 1 from LoginListener and, after a
                    // successful login, from UserInfoListener.
                    handler.sendEmptyMessage(0);
                }
                break;
            case R.id.tv_forget_password:
                openPage(ForgetPasswordActivity.class);
                break;
        }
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
}
