/*
 * Asks the server to send an SMS code to a phone, passes state through as given, and hands the
 * reply to the constructor's listener.
 */
package auth;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

/**
* 发送短信接口
*/
public class SendYzm extends BaseDataRequest {

	public SendYzm(Context ctx, OnDataGetListener l) {
		super(ctx, l);
	}
	public void sendSmsCode(String phone,String state){
		params.put("phone", phone);
		params.put("state", state);
		postDataLogged("http://203.0.113.10:80/DDB/app/sendYzm.html", params);
	}
	
}
