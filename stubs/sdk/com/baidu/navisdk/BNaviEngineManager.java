/*
 * Stand-in for the Baidu navigation SDK (com.baidu.navisdk) in this build: holds the engine
 * start listener that BaiduNaviManager.initEngine calls.
 */
package com.baidu.navisdk;

public class BNaviEngineManager {

	public interface NaviEngineInitListener {
		void engineInitSuccess();

		void engineInitStart();

		void engineInitFail();
	}

	private BNaviEngineManager() {
	}
}
