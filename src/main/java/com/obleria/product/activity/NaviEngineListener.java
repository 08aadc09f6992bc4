/*
 * Sets MainActivity.mapReady once the navigation engine finishes initializing; the start and
 * failure callbacks do nothing, so after a failure mapReady keeps its previous value.
 */
package com.obleria.product.activity;

import com.baidu.navisdk.BNaviEngineManager;

class NaviEngineListener implements BNaviEngineManager.NaviEngineInitListener {
    final MainActivity activity;

    NaviEngineListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void engineInitSuccess() {
        activity.mapReady = true;
    }

    @Override
    public void engineInitStart() {
    }

    @Override
    public void engineInitFail() {
    }

}
