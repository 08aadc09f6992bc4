/*
 * Deletes one address by sending only its id to the delete-address endpoint through
 * postDataLogged; no user id is added.
 */
package api;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

public class DeleteAddress extends BaseDataRequest {

	public DeleteAddress(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	public void deleteAddress(String id) {

		params.put("id", id);

		postDataLogged("http://203.0.113.10:80/DDB/app/delAdress.html", params);
	}
}
