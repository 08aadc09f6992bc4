/*
 * Stand-in for the Baidu navigation SDK in this build: the listener a navigator screen gives to
 * BNavigator. The stand-in BNavigator calls notifyStartNav when navigation starts and
 * onPageJump(1, null) when the user leaves it with back.
 */
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

public interface IBNavigatorListener {
	void onYawingRequestStart();

	void onYawingRequestSuccess();

	void notifySensorData(SensorData data);

	void notifyLoacteData(LocData data);

	void notifyGPSStatusData(int status);

	void notifyViewModeChanged(int mode);

	void notifyStartNav();

	void notifyNmeaData(String nmea);

	void onPageJump(int jumpTiming, Object arg);
}
