/*
 * Stand-in for the Baidu navigation SDK in this build: holds the listener told when offline map
 * data must be downloaded. The stand-in never needs map data, so it never calls it.
 */
package com.baidu.navisdk.ui.widget;

import android.app.Activity;

public class RoutePlanObserver {

	public interface IJumpToDownloadListener {
		void onJumpToDownloadOfflineData();
	}

	private final IJumpToDownloadListener listener;

	public RoutePlanObserver(Activity activity, IJumpToDownloadListener listener) {
		this.listener = listener;
	}
}
