package auth;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.Encryptor;

/**
* 登陆接口
*/
public class Login extends BaseDataRequest {

	public Login(Context ctx, OnDataGetListener l) {
		super(ctx, l);
	}
	public void login(String phone,String pwd){
		params.put("phone", phone);
		params.put("pwd",Encryptor.encrypt(pwd));
		postDataLogged("http://203.0.113.10:80/DDB/app/login_user.html", params);
	}
}
