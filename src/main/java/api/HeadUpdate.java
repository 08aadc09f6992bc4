/*
 * Sends a new avatar as a string: the image text and the current user's id from
 * MyApplication.userInfo go into params, which postDataLogged sends to the update-head endpoint.
 */
package api;

import android.content.Context;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

/**
 * 修改头像
 * 
 */
public class HeadUpdate extends BaseDataRequest {

	public HeadUpdate(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	/**
	 * @param imgStr
	 *            ：头像图片字符串
	 */
	public void updateHead(String imgStr) {
		params.put("uid", MyApplication.userInfo.getId());
		params.put("imgStr", imgStr);
		postDataLogged("http://203.0.113.10:80/DDB/app/updateHead.html",
				params);
	}

}
