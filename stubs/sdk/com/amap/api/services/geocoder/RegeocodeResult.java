/*
 * Stand-in for the AMap search SDK (com.amap.api.services) in this build: the answer to a
 * RegeocodeQuery. Its address is a GeocodeAddress (text and point).
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

	private final RegeocodeQuery query;
	private final GeocodeAddress address;

	public RegeocodeResult(RegeocodeQuery query, GeocodeAddress address) {
		this.query = query;
		this.address = address;
	}

	public RegeocodeQuery getRegeocodeQuery() {
		return query;
	}

	public GeocodeAddress getRegeocodeAddress() {
		return address;
	}
}
