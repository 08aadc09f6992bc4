/*
 * Stand-in for the AMap search SDK (com.amap.api.services) in this build: the type of a
 * reverse-geocode answer, named by OnGeocodeSearchListener. The stand-in does no reverse
 * geocoding, so none is made.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
