/*
 * Handles the submit tap on the first registration screen. If the phone field is not blank and
 * passes isPhoneNumber, it requests a registration SMS code with type "0" through RegActivity's
 * listener and then sends message 0 to the activity handler.
 */
package com.obleria.product.activity.login;

import android.view.View;

import auth.SendYzm;

class RegSubmitClickListener implements View.OnClickListener {
    final RegActivity activity;

    RegSubmitClickListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(RegActivity.isEditBlank(activity.phoneEdit)) {
            activity.showToast("请填写手机号");
        } else if (!RegActivity.isPhoneNumber(activity.phoneEdit.getText().toString())){
            activity.showToast("请填写正确的手机号");
        }  else {
            SendYzm sendSmsCode = new SendYzm(activity.context, activity.createPhoneCodeListener());
            sendSmsCode.sendSmsCode(activity.phoneEdit.getText().toString(), "0");
            activity.handler.sendEmptyMessage(0);
        }
    }
}
