/*
 * Stand-in for the AMap location SDK (old 1.x API) in this build.
 * requestLocationData delivers one fix to the listener by posting to the main looper. The fix's
 * latitude, longitude and address come from the system properties location.lat, location.lon and
 * location.address. When location.lat or location.lon is unset or not a number, the fix carries
 * error code 1 (no position) instead. removeUpdates and destory cancel fixes not yet delivered.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.core.AMapLocException;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

	private static final int ERROR_NO_POSITION = 1;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, Runnable> pending = new HashMap<AMapLocationListener, Runnable>();
	private boolean gpsEnabled;

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void requestLocationData(final String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		Runnable delivery = new Runnable() {
			public void run() {
				synchronized (pending) {
					pending.remove(listener);
				}
				listener.onLocationChanged(currentFix(provider));
			}
		};
		synchronized (pending) {
			Runnable earlier = pending.put(listener, delivery);
			if (earlier != null) {
				mainHandler.removeCallbacks(earlier);
			}
		}
		mainHandler.post(delivery);
	}

	private static AMapLocation currentFix(String provider) {
		Double lat = number(System.getProperty("location.lat"));
		Double lon = number(System.getProperty("location.lon"));
		if (lat == null || lon == null) {
			return new AMapLocation(provider, null,
					new AMapLocException(ERROR_NO_POSITION, "no position: location.lat/location.lon unset"));
		}
		AMapLocation fix = new AMapLocation(provider, System.getProperty("location.address"),
				new AMapLocException(0, "success"));
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(System.currentTimeMillis());
		return fix;
	}

	private static Double number(String text) {
		if (text == null) {
			return null;
		}
		try {
			return Double.valueOf(text.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void setGpsEnable(boolean enable) {
		gpsEnabled = enable;
	}

	public void removeUpdates(AMapLocationListener listener) {
		synchronized (pending) {
			Runnable delivery = pending.remove(listener);
			if (delivery != null) {
				mainHandler.removeCallbacks(delivery);
			}
		}
	}

	public void destory() {
		synchronized (pending) {
			for (Runnable delivery : pending.values()) {
				mainHandler.removeCallbacks(delivery);
			}
			pending.clear();
		}
	}
}
