/*
 * Stand-in for the AMap location SDK (old 1.x API) in this build: one location fix, an
 * android.location.Location with an address and an AMapLocException whose error code is 0 for a
 * good fix and non-zero for a failed one.
 */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

	private final String address;
	private final AMapLocException exception;

	public AMapLocation(String provider, String address, AMapLocException exception) {
		super(provider);
		this.address = address;
		this.exception = exception;
	}

	public String getAddress() {
		return address;
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
