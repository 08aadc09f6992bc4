/*
 * Stand-in for the Baidu navigation SDK's navigator (com.baidu.navisdk.ui.routeguide.BNavigator)
 * in this build. init(activity, bundle) returns the navigator view: a plain TextView naming the
 * destination from the bundle BaiduNaviManager.launchNavigator made (no map is drawn).
 * setListener keeps the screen's IBNavigatorListener; startNav calls its notifyStartNav;
 * onBackPressed calls its onPageJump(1, null) (the user leaves navigation); quitNav forgets it.
 */
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.BaiduNaviManager;

public class BNavigator {

	private static final BNavigator INSTANCE = new BNavigator();

	private IBNavigatorListener listener;

	private BNavigator() {
	}

	public static BNavigator getInstance() {
		return INSTANCE;
	}

	public View init(Activity activity, Bundle bundle) {
		TextView view = new TextView(activity);
		view.setGravity(Gravity.CENTER);
		String name = bundle == null ? null : bundle.getString(BaiduNaviManager.KEY_END_NAME);
		double lat = bundle == null ? 0 : bundle.getDouble(BaiduNaviManager.KEY_END_LAT);
		double lon = bundle == null ? 0 : bundle.getDouble(BaiduNaviManager.KEY_END_LON);
		view.setText("导航至 " + (name == null ? "" : name) + "\n(" + lat + ", " + lon + ")");
		return view;
	}

	public void setListener(IBNavigatorListener listener) {
		this.listener = listener;
	}

	public void startNav() {
		if (listener != null) {
			listener.notifyStartNav();
		}
	}

	public void onBackPressed() {
		if (listener != null) {
			listener.onPageJump(1, null);
		}
	}

	public void quitNav() {
		listener = null;
	}
}
