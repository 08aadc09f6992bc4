/*
 * Books an appointment on a task. The task id, offered price and message are posted together with
 * the app's current position and the logged-in user's id.
 */
package task;

import android.content.Context;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

/**
* 发起预约接口
*/
public class AddAppointment extends BaseDataRequest {
	public AddAppointment(Context context, OnDataGetListener listener) {
		super(context, listener);
	}
	//发起预约
	public void addAppointment(String taskId, String price, String content) {
		params.put("taskid", taskId);
		params.put("price", price);
		params.put("content", content);
		params.put("lon",MyApplication.longitude+"");
		params.put("lat",MyApplication.latitude+"");
		// Needs a logged-in user, because a null MyApplication.userInfo throws here before the
		// post.
		params.put("uid",MyApplication.userInfo.getId());
		postDataLogged("http://203.0.113.10:80/DDB/app/addAppointment.html", params);
	}
}
