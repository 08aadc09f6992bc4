/*
 * Builds the new-address request: the caller's location fields and the current user's id go into
 * the inherited params map, which is passed with the add-address endpoint to postDataLogged.
 */
package api;

import android.content.Context;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

/**
 * 新增地址
 * 
 */
public class AddAddress extends BaseDataRequest {

	public AddAddress(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	public void addAddress(String id, String province, String cityId,
			String areaId, String address, String addrState, String lon, String lat) {

		params.put("id", id);
		// uid comes from the static MyApplication.userInfo, which must be non-null here or this
		// throws NullPointerException.
		params.put("uid", MyApplication.userInfo.getId());
		params.put("province", province);
		params.put("cityid", cityId);
		params.put("areaid", areaId);
		params.put("address", address);
		params.put("addrState", addrState);
		params.put("lon", lon);
		params.put("lat", lat);

		postDataLogged("http://203.0.113.10:80/DDB/app/addAdress.html", params);
	}
}
