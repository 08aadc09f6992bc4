/*
 * Loads one page of the user's appointments filtered by state, posting uid, state and page through
 * the inherited params map to the find-appointments URL.
 */
package api;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.ApiConstants;

/**
 * 我的预约列表
 */
public class AppointmentListRequest extends BaseDataRequest {

	public AppointmentListRequest(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	/**
	 * @param uid
	 * @param state
	 *            : "1" 预约, "2" 报价, "3" 完成
	 * @param page
	 */
	public void load(String uid, String state, int page) {
		params.put(ApiConstants.uidKey, uid);
		params.put(ApiConstants.stateKey, state);
		// Every parameter is sent as text, so page 2 is posted as "2".
		params.put(ApiConstants.pageKey, page + "");
		postDataLogged(ApiConstants.findMyAppointmentUrl, params);
	}
}
