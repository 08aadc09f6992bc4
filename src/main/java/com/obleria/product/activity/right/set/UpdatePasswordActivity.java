/*
 * Password change form. On submit it checks, in order, that the old, new and repeated passwords
 * are non-blank and that the new and repeated values match; the first failure shows a toast and
 * stops. Otherwise all three are encrypted with Encryptor and sent through UpdatePwd, and
 * PasswordUpdateListener handles the reply.
 */
package com.obleria.product.activity.right.set;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.Encryptor;

import message.UpdatePwd;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_update_password);
    }

    @Override
    public void initPullRefresh() {
        setTitle("修改密码");
        findViewById(R.id.tv_submit).setOnClickListener(this);
        oldPasswordInput = (EditText) findViewById(R.id.et_old_password);
        newPasswordInput = (EditText) findViewById(R.id.et_new_passowrd);
        confirmPasswordInput = (EditText) findViewById(R.id.et_again_password);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Each check returns early, so only the first problem is reported; e.g. with both
                // the old and new fields empty, only the old-password message appears.
                if(isEditBlank(oldPasswordInput)) {
                    showToast("原密码不能为空");
                    return;
                }

                if(isEditBlank(newPasswordInput)) {
                    showToast("新密码不能为空");
                    return;
                }

                if(isEditBlank(confirmPasswordInput)) {
                    showToast("再次输入新密码");
                    return;
                }

                // The comparison uses the raw text before encryption and is exact; e.g. "abc" and
                // "abc " differ and stop here.
                if(!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
                    showToast("两次输入密码不一致");
                    return;
                }

                // A new request and listener are made for every submit, unlike the cached request
                // in AboutUsActivity.
                UpdatePwd updatePwd = new UpdatePwd(context, createPasswordListener());
                String oldPwd = Encryptor.encrypt(oldPasswordInput.getText().toString());
                String newPwd = Encryptor.encrypt(newPasswordInput.getText().toString());
                String confirmPwd = Encryptor.encrypt(confirmPasswordInput.getText().toString());
                updatePwd.updatePwd(oldPwd, newPwd, confirmPwd);
                // Message 0 follows the request; PasswordUpdateListener sends message 1 in both of
                // its callbacks.
                handler.sendEmptyMessage(0);
                break;
        }
    }

    private OnDataGetListener createPasswordListener() {
        return new PasswordUpdateListener(this);
    }
}
