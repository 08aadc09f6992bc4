/*
 * Runs UI actions for MainActivity chosen by message code: 0 shows a progress dialog, 1 hides it,
 * 2 calls the activity's toggle, and 3 opens the secondary menu or the login screen; other codes
 * are ignored.
 */
package com.obleria.product.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obleria.product.activity.login.LoginActivity;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The progress dialog is built once and then reused; it is created on the static
                // MainActivity.instance, so that field has to be set before message 0 arrives.
                if (activity.progressDialog == null) {
                    activity.progressDialog = new ProgressDialog(MainActivity.instance);
                    activity.progressDialog.setMessage("正在加载...");
                    activity.progressDialog.show();
                } else {
                    activity.progressDialog.show();
                }
                break;
            case 1:
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                break;
            case 2:
                activity.toggle();
                break;
            case 3:
                // When no user is logged in, the login screen is shown instead of the secondary
                // menu.
                if (MyApplication.userInfo == null) {
                    BaseActivity.launchActivity(activity, LoginActivity.class);
                } else {
                    activity.slidingMenu.showSecondaryMenu();
                }
                break;
        }
    }
}
