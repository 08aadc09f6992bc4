/*
 * Stand-in for the AMap location SDK (old 1.x API) in this build: the listener that
 * LocationManagerProxy.requestLocationData delivers its fix to.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
