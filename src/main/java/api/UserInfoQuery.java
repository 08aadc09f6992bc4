/*
 * Fetches a user's profile by sending a uid supplied by the caller, not read from MyApplication,
 * to the user-info endpoint through postDataLogged.
 */
package api;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

/**
 * 查询用户信息
 * 
 */
public class UserInfoQuery extends BaseDataRequest {

	public UserInfoQuery(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	public void queryUserInfo(String uid) {
		params.put("uid", uid);
		postDataLogged("http://203.0.113.10:80/DDB/app/userInfo.html", params);
	}
}
