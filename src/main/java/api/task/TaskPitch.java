/*
 * Submits a pitch on a task for a user, putting the caller-given taskid and uid into params and
 * passing them with the pitch-task endpoint to postDataLogged.
 */
package api.task;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

/**
 * 任务砸单
 * 
 */
public class TaskPitch extends BaseDataRequest {

	public TaskPitch(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	/**
	 * @param taskId
	 *            : 任务id
	 * @param uid
	 *            : 用户id
	 */
	public void pitchTask(String taskId, String uid) {
		params.put("taskid", taskId);
		params.put("uid", uid);
		postDataLogged("http://203.0.113.10:80/DDB/app/pitchTask.html", params);
	}
}
