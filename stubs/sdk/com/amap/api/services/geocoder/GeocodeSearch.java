/*
 * Stand-in for the AMap search SDK's geocoder (com.amap.api.services.geocoder.GeocodeSearch) in
 * this build. getFromLocationNameAsyn (address to point) answers through the listener by posting
 * to the main looper, with rCode 0. It geocodes from a small table of the centres (latitude,
 * longitude) of the cities and zones that the app's region data (src/main/assets/region.json)
 * lists: the zone named in the query's text within the query's city, else the city's centre when
 * the city is known; an address in no city of the table gets an empty list of matches.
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

	/** Per city: its name and centre, then each zone's name and centre. */
	private static final Object[][] CENTRES = {
			{ "北京市", 39.9042, 116.4074, "东城区", 39.9289, 116.4160, "西城区", 39.9123, 116.3660,
					"朝阳区", 39.9215, 116.4435, "海淀区", 39.9593, 116.2981 },
			{ "天津市", 39.0842, 117.2010, "和平区", 39.1172, 117.2147, "河西区", 39.1097, 117.2232,
					"南开区", 39.1382, 117.1500 },
			{ "上海市", 31.2304, 121.4737, "黄浦区", 31.2317, 121.4846, "徐汇区", 31.1885, 121.4365,
					"长宁区", 31.2204, 121.4241, "静安区", 31.2286, 121.4477, "浦东新区", 31.2215, 121.5447 },
			{ "广州市", 23.1291, 113.2644, "越秀区", 23.1290, 113.2668, "天河区", 23.1247, 113.3612,
					"海珠区", 23.0838, 113.3172 },
			{ "深圳市", 22.5431, 114.0579, "福田区", 22.5211, 114.0550, "南山区", 22.5333, 113.9304,
					"罗湖区", 22.5484, 114.1314 },
			{ "杭州市", 30.2741, 120.1551, "上城区", 30.2425, 120.1693, "西湖区", 30.2594, 120.1300,
					"滨江区", 30.2084, 120.2119 },
			{ "宁波市", 29.8683, 121.5440, "海曙区", 29.8596, 121.5505, "江北区", 29.8866, 121.5551 },
			{ "南京市", 32.0603, 118.7969, "玄武区", 32.0486, 118.7978, "鼓楼区", 32.0663, 118.7698,
					"建邺区", 32.0040, 118.7315 },
			{ "苏州市", 31.2990, 120.5853, "姑苏区", 31.3115, 120.6175, "吴中区", 31.2624, 120.6316 } };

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
				List<GeocodeAddress> matches = new ArrayList<GeocodeAddress>();
				GeocodeAddress address = geocode(query.getLocationName(), query.getCity());
				if (address != null) {
					matches.add(address);
				}
				listener.onGeocodeSearched(new GeocodeResult(query, matches), 0);
			}
		});
	}

	/** The centre of the zone named in the text within the city, else of the city; null when the city is unknown. */
	private static GeocodeAddress geocode(String text, String city) {
		for (Object[] row : CENTRES) {
			if (!row[0].equals(city)) {
				continue;
			}
			int at = 0;
			for (int i = 3; i < row.length; i += 3) {
				if (text != null && text.contains((String) row[i])) {
					at = i;
					break;
				}
			}
			LatLonPoint point = new LatLonPoint((Double) row[at + 1], (Double) row[at + 2]);
			return new GeocodeAddress(city + (at == 0 ? "" : row[at]), point);
		}
		return null;
	}
}
