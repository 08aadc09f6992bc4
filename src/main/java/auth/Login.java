/*
 * Posts a login with phone and password, and the reply goes to the listener passed to the
 * constructor.
 */
package auth;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

/**
* 登陆接口，pwd 为 Encryptor.encrypt 后的密码（自动登录时为登录时保存的那一份）
*/
public class Login extends BaseDataRequest {

	public Login(Context ctx, OnDataGetListener l) {
		super(ctx, l);
	}
	public void login(String phone,String pwd){
		params.put("phone", phone);
		// pwd is sent unchanged, so the caller must pass the value already encrypted.
		params.put("pwd",pwd);
		postDataLogged("https://203.0.113.10/DDB/app/login_user.html", params);
	}
}
