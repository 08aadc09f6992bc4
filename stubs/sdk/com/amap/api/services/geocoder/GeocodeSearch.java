/*
 * Stand-in for the AMap search SDK's geocoder (com.amap.api.services.geocoder.GeocodeSearch) in
 * this build. getFromLocationNameAsyn (address to point) and getFromLocationAsyn (point to
 * address) answer through the listener by posting to the main looper. The answer is the point
 * and address configured by the system properties location.lat, location.lon and
 * location.address, with rCode 0. When location.lat or location.lon is unset or not a number the
 * answer is a null result with rCode 1.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private static final int ERROR_NOT_FOUND = 1;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationNameAsyn(final GeocodeQuery query) {
		mainHandler.post(new Runnable() {
			public void run() {
				if (listener == null) {
					return;
				}
				GeocodeAddress address = configuredAddress();
				if (address == null) {
					listener.onGeocodeSearched(null, ERROR_NOT_FOUND);
					return;
				}
				List<GeocodeAddress> matches = new ArrayList<GeocodeAddress>();
				matches.add(address);
				listener.onGeocodeSearched(new GeocodeResult(query, matches), 0);
			}
		});
	}

	public void getFromLocationAsyn(final RegeocodeQuery query) {
		mainHandler.post(new Runnable() {
			public void run() {
				if (listener == null) {
					return;
				}
				GeocodeAddress address = configuredAddress();
				if (address == null) {
					listener.onRegeocodeSearched(null, ERROR_NOT_FOUND);
					return;
				}
				listener.onRegeocodeSearched(new RegeocodeResult(query, address), 0);
			}
		});
	}

	private static GeocodeAddress configuredAddress() {
		try {
			String lat = System.getProperty("location.lat");
			String lon = System.getProperty("location.lon");
			if (lat == null || lon == null) {
				return null;
			}
			LatLonPoint point = new LatLonPoint(Double.parseDouble(lat.trim()),
					Double.parseDouble(lon.trim()));
			return new GeocodeAddress(System.getProperty("location.address"), point);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
