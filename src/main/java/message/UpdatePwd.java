/*
 * Changes the logged-in user's password by sending the old password and both entries of the new
 * one along with the user id.
 */
package message;

import android.content.Context;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

// 修改密码
public class UpdatePwd extends BaseDataRequest {

	public UpdatePwd(Context ctx, OnDataGetListener l) {
		super(ctx, l);
	}
	public void updatePwd(String oldpwd,String pwd1,String pwd2){
		// Requires MyApplication.userInfo to be set. These passwords are sent without Encryptor,
		// unlike the other password requests.
		params.put("uid", MyApplication.userInfo.getId());
		params.put("oldpwd", oldpwd);
		params.put("pwd1", pwd1);
		params.put("pwd2", pwd2);
		postDataLogged("https://203.0.113.10/DDB/app/updateUserPwd.html",params);
	}
}
