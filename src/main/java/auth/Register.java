/*
 * Posts a new-user registration with phone, name, card number, password and yzm code, and the
 * reply goes to the listener held by BaseDataRequest.
 */
package auth;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.Encryptor;

/**
* 注册接口
*/
public class Register extends BaseDataRequest {

	public Register(Context ctx, OnDataGetListener l) {
		super(ctx, l);
	}
	public void register(String phone,String name,String cardNo,String pwd,String yzm){
		params.put("phone", phone);
		params.put("name", name);
		params.put("cardNo",cardNo);
		// Unlike Login, the encryption happens here, so callers pass the plain password.
		params.put("pwd",Encryptor.encrypt(pwd));
		params.put("yzm",yzm);
		postDataLogged("https://203.0.113.10/DDB/app/register_user.html", params);
	}
}
