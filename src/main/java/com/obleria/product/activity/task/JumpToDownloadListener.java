/*
 * Navigation SDK callback for jumping to offline data download; the instance used by
 * BNavigatorActivity has an empty body and so does nothing.
 */
package com.obleria.product.activity.task;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

class JumpToDownloadListener implements RoutePlanObserver.IJumpToDownloadListener {
    final BNavigatorActivity activity;

    JumpToDownloadListener(BNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJumpToDownloadOfflineData() {

    }
}
