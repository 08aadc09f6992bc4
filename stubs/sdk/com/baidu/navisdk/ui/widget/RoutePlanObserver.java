/*
 * Stand-in for the Baidu navigation SDK in this build: only the type of the listener told when
 * offline map data must be downloaded. The stand-in never needs map data, so nothing calls it.
 */
package com.baidu.navisdk.ui.widget;

public class RoutePlanObserver {

	public interface IJumpToDownloadListener {
		void onJumpToDownloadOfflineData();
	}
}
