/*
 * Handles the response to the home-types request made while the loading screen shows. On success,
 * the raw response is saved under "home_types" in the activity's preferences. Then, if
 * "auto_login" is set, a login runs with the saved phone and password; otherwise the skip runnable
 * is scheduled for when the splash's minimum time ends. On error, a toast is shown and the same
 * delayed skip is scheduled.
 */
package com.obleria.product.activity;

import android.content.SharedPreferences;

import auth.Login;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

class HomeTypesListener implements OnDataGetListener {
    final LoadingActivity activity;

    HomeTypesListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String result) {
        JsonParser.parse(result);
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("home_types", result);
        // commit writes synchronously, so the types are stored before the login or the skip
        // starts.
        editor.commit();
        if (activity.prefs.getBoolean("auto_login", false)) {
            new Login(activity, activity.createUserInfoListener()).login(activity.prefs.getString("phone", ""), activity.prefs.getString("password", ""));
        } else {
            // Keep the splash screen up only for the rest of its minimum time
            long playedTime = System.currentTimeMillis() - activity.startTime;
            long delayed = playedTime > activity.splashDelayMillis ? 0L : activity.splashDelayMillis - playedTime;
            activity.handler.postDelayed(activity.skipRunnable, delayed);
        }
    }

    @Override
    public void onError(String error) {
        BaseActivity.showToast(activity, error);
        long playedTime = System.currentTimeMillis() - activity.startTime;
        // If splashDelayMillis is 3000 and 1200 ms have passed, the skip runs after 1800 ms; once
        // the minimum time is past, it runs with no delay.
        long delayed = playedTime > activity.splashDelayMillis ? 0L : activity.splashDelayMillis - playedTime;
        activity.handler.postDelayed(activity.skipRunnable, delayed);
    }
}
