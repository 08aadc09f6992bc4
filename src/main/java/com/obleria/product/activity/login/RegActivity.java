/*
 * First registration screen: it collects the phone number, and RegSubmitClickListener checks it
 * and requests a registration SMS code whose reply goes to RegPhoneCodeListener.
 */
package com.obleria.product.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;

/**
 * 注册第一步
 */
public class RegActivity extends BaseActivity {
    EditText phoneEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_reg);
    }

    @Override
    public void initPullRefresh() {
        setTitle(R.string.reg);
        phoneEdit = (EditText) findViewById(R.id.et_phone);

        findViewById(R.id.tv_submit).setOnClickListener(new RegSubmitClickListener(this));
    }

    final OnDataGetListener createPhoneCodeListener() {
        return new RegPhoneCodeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries an Intent closes this screen too, whatever the request or result
        // code; a result without data leaves it open.
        if(data != null) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
