/*
 * Requests the current user's saved addresses, sending only that user's id, taken from
 * MyApplication.userInfo, to the find-address endpoint through postDataLogged.
 */
package api;

import android.content.Context;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

public class AddressQuery extends BaseDataRequest {

	public AddressQuery(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	public void findAddress() {
		params.put("uid", MyApplication.userInfo.getId());
		postDataLogged("http://203.0.113.10:80/DDB/app/findAddress.html",
				params);
	}
}
