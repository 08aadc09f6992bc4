/*
 * Sends the current user's id, read from MyApplication.userInfo, to the find-balls endpoint
 * through postDataLogged; userInfo must already be set or the call throws NullPointerException.
 */
package api;

import android.content.Context;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

public class BallsQuery extends BaseDataRequest {

	public BallsQuery(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	public void findBalls() {
		params.put("uid", MyApplication.userInfo.getId());
		postDataLogged("http://203.0.113.10:80/DDB/app/findBalls.html", params);
	}
}
