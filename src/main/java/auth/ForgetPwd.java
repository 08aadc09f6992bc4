/*
 * Sends a forgotten-password reset with the phone, card number, new password and yzm code, and
 * BaseDataRequest hands the reply to the listener given here.
 */
package auth;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.Encryptor;

// 忘记密码接口
public class ForgetPwd extends BaseDataRequest {

	public ForgetPwd(Context ctx, OnDataGetListener onGetListener) {
		super(ctx, onGetListener);
	}
	/**
	* 忘记密码接口
	*/
	public void forgetPwd(String phone,String pwd,String cardNo,String yzm){
		params.put("phone",phone);
		params.put("cardNo",cardNo);
		// Only the password goes through Encryptor.encrypt; the other fields are sent as given.
		params.put("pwd",Encryptor.encrypt(pwd));
		params.put("yzm",yzm);
		postDataLogged("https://203.0.113.10/DDB/app/forgetPwd.html",params);
	}
}
