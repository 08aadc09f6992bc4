/*
 * Requests one page of a user's published entries filtered by state, sending uid, state and page
 * through postDataLogged.
 */
package api.task;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

/**
 * 查询发布信息
 * 
 */
public class PubInfoQuery extends BaseDataRequest {

	public PubInfoQuery(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	/**
	 * @param uid
	 * @param state
	 * @param page
	 */
	public void findPubInfo(String uid, String state, int page) {
		params.put("uid", uid);
		params.put("state", state);
		// page is sent as text, so 0 becomes "0"; state is passed through as given.
		params.put("page", page + "");
		postDataLogged("http://203.0.113.10:80/DDB/app/findPubInfo.html",
				params);
	}
}
