/*
 * Fetches a task's details with the app's position, and includes the user id only when someone is
 * logged in.
 */
package task;

import android.content.Context;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

// 获取任务的详细信息
public class TaskInfo extends BaseDataRequest {

	public TaskInfo(Context context, OnDataGetListener listener) {
		super(context, listener);
	}
	public void getTaskInfo(String taskid){
		params.put("taskid", taskid);
		params.put("lon", MyApplication.longitude+"");
		params.put("lat", MyApplication.latitude+"");
		// The null check lets a visitor with no userInfo still load the task; this method then
		// leaves uid out.
		if(MyApplication.userInfo!=null)
			params.put("uid", MyApplication.userInfo.getId());
		postDataLogged("http://203.0.113.10:80/DDB/app/taskInfo.html",params);
	}
}
