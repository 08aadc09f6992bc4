/*
 * Listener passed to the Baidu location SDK's key authorization; status 0 counts as success, and
 * that path does nothing.
 */
package com.obleria.product.activity;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

class LbsAuthListener implements LBSAuthManagerListener {
    final MainActivity activity;

    LbsAuthListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResult(int status, String msg) {
        if (status != 0) {
            String str = "key校验失败, " + msg;
        }
    }

}
