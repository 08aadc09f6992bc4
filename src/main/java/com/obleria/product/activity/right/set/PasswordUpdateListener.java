/*
 * Handles the reply to the password change that UpdatePasswordActivity sends. A reply whose code
 * is "0" logs the user out: it clears MyApplication.userInfo, turns off auto login in the "set"
 * preferences, closes the right-side menu through MainActivity's listener when one exists, and
 * opens MainActivity. Every reply's msg is shown as a toast, and errors show their message.
 */
package com.obleria.product.activity.right.set;

import android.content.Context;
import android.content.SharedPreferences;

import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class PasswordUpdateListener implements OnDataGetListener {
    final UpdatePasswordActivity activity;

    PasswordUpdateListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String result) {
        activity
                .handler.sendEmptyMessage(1);
        HashMap map = JsonParser.parse(result);
        activity
                .showToast(map.get("msg"));
        if(map != null && "0".equals(map.get("code"))) {
            MyApplication.userInfo = null;
            SharedPreferences preferences = activity.getSharedPreferences("set", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("auto_login", false);
            // commit writes synchronously, so the auto login flag is stored before MainActivity is
            // opened.
            editor.commit();
            if(MainActivity.getCloseRightListener() != null) {
                MainActivity.getCloseRightListener().close();
            }

            activity.openPage(MainActivity.class);
        }
    }

    @Override
    public void onError(String message) {
        activity
                .handler.sendEmptyMessage(1);
        activity
                .showToast(message);
    }
}
