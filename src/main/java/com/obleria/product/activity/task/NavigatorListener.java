/*
 * Navigator callbacks for BNavigatorActivity. Only onPageJump acts: it finishes the activity when
 * the jump timing is 1 or 2. Every other callback has an empty body.
 */
package com.obleria.product.activity.task;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;

class NavigatorListener implements IBNavigatorListener {
    final BNavigatorActivity activity;

    NavigatorListener(BNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onYawingRequestStart() {

    }

    @Override
    public void onYawingRequestSuccess() {

    }

    @Override
    public void notifySensorData(SensorData data) {
    }

    @Override
    public void notifyLoacteData(LocData data) {
    }

    @Override
    public void notifyGPSStatusData(int status) {
    }

    @Override
    public void notifyViewModeChanged(int mode) {
    }

    @Override
    public void notifyStartNav() {
    }

    @Override
    public void notifyNmeaData(String nmea) {
    }

    @Override
    public void onPageJump(int jumpTiming, Object arg) {

        // Timings 1 and 2 take the same path; any other value leaves the activity open.
        if (1 == jumpTiming) {
            activity.finish();
        } else if (2 == jumpTiming) {
            activity.finish();
        }
    }
}
