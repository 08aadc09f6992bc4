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
    public void notifySensorData(SensorData arg0) {
    }

    @Override
    public void notifyLoacteData(LocData arg0) {
    }

    @Override
    public void notifyGPSStatusData(int arg0) {
    }

    @Override
    public void notifyViewModeChanged(int arg0) {
    }

    @Override
    public void notifyStartNav() {
    }

    @Override
    public void notifyNmeaData(String arg0) {
    }

    @Override
    public void onPageJump(int jumpTiming, Object arg1) {

        if (1 == jumpTiming) {
            activity.finish();
        } else if (2 == jumpTiming) {
            activity.finish();
        }
    }
}
