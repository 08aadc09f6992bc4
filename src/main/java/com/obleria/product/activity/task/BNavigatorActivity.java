/*
 * Hosts the Baidu navigation view. onCreate builds it from the intent extras, registers a
 * NavigatorListener and starts guidance, back presses go to the navigator, and onDestroy quits
 * navigation.
 */
package com.obleria.product.activity.task;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.ui.routeguide.BNavigator;

/**
 * 百度导航界面：显示导航SDK给出的视图，导航结束(onPageJump)时关闭
 */
public class BNavigatorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 由启动导航时SDK给出的参数创建导航视图
        View navigatorView = BNavigator.getInstance().init(this, getIntent().getExtras());
        setContentView(navigatorView);
        BNavigator.getInstance().setListener(new NavigatorListener(this));
        BNavigator.getInstance().startNav();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never finishes this activity directly; the
        // navigator handles it.
        BNavigator.getInstance().onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Navigation is quit before the activity is torn down.
        BNavigator.getInstance().quitNav();
        super.onDestroy();
    }
}
