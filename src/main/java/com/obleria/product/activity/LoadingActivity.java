/*
 * On first launch, reads the bundled region.json asset whole into the private "set" preferences
 * under "text", then starts the FindMold request with a HomeTypesListener bound to this activity
 * to receive its result.
 */
package com.obleria.product.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.obleria.product.R;
import com.obleria.product.data.OnDataGetListener;

import java.io.InputStream;
import java.util.Scanner;

import task.FindMold;

/**
 * 启动页：保存地区数据，加载首页分类，自动登录，停留至少splashDelayMillis后进入MainActivity
 */
public class LoadingActivity extends Activity {

	SharedPreferences prefs;
	long startTime;
	long splashDelayMillis = 2000;
	Handler handler = new Handler();
	Runnable skipRunnable = new LoadingToMainRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_loading);
		startTime = System.currentTimeMillis();
		prefs = getSharedPreferences("set", MODE_PRIVATE);
		// 地区数据(省/市/区)随应用发布，首次启动存入set/text
		if (prefs.getString("text", null) == null) {
			try {
				InputStream in = getAssets().open("region.json");
				// The "\\A" delimiter matches only at the start of input, so next() returns the
				// whole stream as one token. An empty asset makes next() throw, which is caught,
				// so nothing is stored and the next launch tries again.
				prefs.edit().putString("text", new Scanner(in, "UTF-8").useDelimiter("\\A").next()).commit();
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		new FindMold(this, new HomeTypesListener(this)).findMold();
	}

	/**
	 * Each call returns a new listener bound to this activity.
	 */
	OnDataGetListener createUserInfoListener() {
		return new UserInfoListener(this);
	}
}
