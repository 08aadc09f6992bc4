/*
 * Reacts to the navigation SDK's start callbacks. When the SDK is ready to navigate, this closes
 * the SDK's wait dialog and opens BNavigatorActivity with the SDK's bundle as extras. The
 * downloader jump is ignored.
 */
package com.obleria.product.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager;
import com.obleria.product.activity.task.BNavigatorActivity;

class NaviStartListener implements BaiduNaviManager.OnStartNavigationListener {
    final BaseActivity activity;

    NaviStartListener(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    public void onJumpToDownloader() {
    }

    public void onJumpToNavigator(Bundle bundle) {
        BaiduNaviManager.getInstance().dismissWaitProgressDialog();

        Intent intent = new Intent(activity.context, BNavigatorActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
