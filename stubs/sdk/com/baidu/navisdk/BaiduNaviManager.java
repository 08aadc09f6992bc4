/*
 * Stand-in for the Baidu navigation SDK (com.baidu.navisdk.BaiduNaviManager) in this build.
 * initEngine calls the engine listener (engineInitStart, then engineInitSuccess) and the key check
 * listener (onAuthResult(0, ...)) at once. launchNavigator plans nothing: it posts to the main
 * looper a call of listener.onJumpToNavigator(bundle), the bundle holding the start and end
 * (keys start_lat, start_lon, start_name, end_lat, end_lon, end_name), ready to be passed to the
 * navigator screen and read by BNavigator.init. No wait dialog is shown, so
 * dismissWaitProgressDialog has nothing to close.
 */
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

public class BaiduNaviManager {

	public interface OnStartNavigationListener {
		void onJumpToDownloader();

		void onJumpToNavigator(Bundle bundle);
	}

	public static final String KEY_START_LAT = "start_lat";
	public static final String KEY_START_LON = "start_lon";
	public static final String KEY_START_NAME = "start_name";
	public static final String KEY_END_LAT = "end_lat";
	public static final String KEY_END_LON = "end_lon";
	public static final String KEY_END_NAME = "end_name";

	private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private BaiduNaviManager() {
	}

	public static BaiduNaviManager getInstance() {
		return INSTANCE;
	}

	public void initEngine(Activity activity, String sdcardPath,
			BNaviEngineManager.NaviEngineInitListener initListener,
			LBSAuthManagerListener authListener) {
		if (initListener != null) {
			initListener.engineInitStart();
			initListener.engineInitSuccess();
		}
		if (authListener != null) {
			authListener.onAuthResult(0, "key ok");
		}
	}

	public void launchNavigator(Activity activity, double startLat, double startLon,
			String startName, double endLat, double endLon, String endName,
			final OnStartNavigationListener listener) {
		final Bundle bundle = new Bundle();
		bundle.putDouble(KEY_START_LAT, startLat);
		bundle.putDouble(KEY_START_LON, startLon);
		bundle.putString(KEY_START_NAME, startName);
		bundle.putDouble(KEY_END_LAT, endLat);
		bundle.putDouble(KEY_END_LON, endLon);
		bundle.putString(KEY_END_NAME, endName);
		mainHandler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onJumpToNavigator(bundle);
				}
			}
		});
	}

	public void dismissWaitProgressDialog() {
	}
}
