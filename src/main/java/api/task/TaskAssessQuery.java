/*
 * Fetches one task evaluation by its id, sent under the key asseid to the task-assessment endpoint
 * through postDataLogged.
 */
package api.task;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

/**
 * 查询任务评价
 * 
 */
public class TaskAssessQuery extends BaseDataRequest {

	public TaskAssessQuery(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	public void findTaskAssess(String assessId) {
		params.put("asseid", assessId);
		postDataLogged("http://203.0.113.10:80/DDB/app/taskAsse.html", params);
	}
}
