/*
 * Sends profile changes to one update-user-info endpoint: updateUserInfo sends uid, nickname,
 * phone and phoneState together, while updateSex sends uid and sex to the same endpoint.
 */
package api;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

public class UserInfoUpdate extends BaseDataRequest {

	public UserInfoUpdate(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	public void updateUserInfo(String uid, String nicename, String phone,
			String phoneState) {

		params.put("uid", uid);
		params.put("phone", phone);
		params.put("phoneState", phoneState);
		params.put("nicename", nicename);

		postDataLogged("http://203.0.113.10:80/DDB/app/updateUserInfo.html",
				params);
	}

	public void updateSex(String uid, String sex) {
		// Only uid and sex are put by this method.
		params.put("uid", uid);
		params.put("sex", sex);
		postDataLogged("http://203.0.113.10:80/DDB/app/updateUserInfo.html",
				params);
	}
}
