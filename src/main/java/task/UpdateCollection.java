/*
 * Changes the collection state of a task for the logged-in user by posting the task id and the
 * user id.
 */
package task;

import android.content.Context;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

// 修改收藏状态
public class UpdateCollection extends BaseDataRequest {

	public UpdateCollection(Context context, OnDataGetListener listener) {
		super(context, listener);
	}
	public void  updateCollection(String taskid){
		params.put("taskid", taskid);
		// Needs a non-null MyApplication.userInfo, as FindCollState does when it reads the same
		// state.
		params.put("uid",MyApplication.userInfo.getId());
		postDataLogged("http://203.0.113.10:80/DDB/app/updateCollection.html",params);
	}
}
