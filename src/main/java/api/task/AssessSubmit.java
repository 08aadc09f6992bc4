/*
 * Submits star ratings with text comments, and complaints. The three rating methods send the same
 * star and content keys but differ in target: addTaskAssess and addAssess key by taskid to two
 * different endpoints, addOrderAssess keys by orderid; addComplain sends a user id, a state and an
 * optional target id.
 */
package api.task;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

public class AssessSubmit extends BaseDataRequest {

	public AssessSubmit(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	/**
	 * 对任务评论
	 * @param taskId
	 * @param star
	 * @param content
	 */
	public void addTaskAssess(String taskId, String star, String content) {
		params.put("taskid", taskId);
		params.put("star", star);
		params.put("content", content);
		postDataLogged("http://203.0.113.10:80/DDB/app/addTaskAsse.html",
				params);
	}

	/**
	 * 评论
	 * @param taskId
	 * @param star
	 * @param content
	 */
	public void addAssess(String taskId, String star, String content) {
		params.put("taskid", taskId);
		params.put("star", star);
		params.put("content", content);
		postDataLogged("http://203.0.113.10:80/DDB/app/addAsse.html", params);
	}

	/**
	 * 对订单评论
	 * @param orderId
	 * @param star
	 * @param content
	 */
	public void addOrderAssess(String orderId, String star, String content) {
		params.put("orderid", orderId);
		params.put("star", star);
		params.put("content", content);

		postDataLogged("http://203.0.113.10:80/DDB/app/orderTask_asse.html",
				params);
	}

	/**
	 * @param uid
	 * @param id
	 *            ：任务、订单id
	 * @param content
	 * @param state
	 */
	public void addComplain(String uid, String id, String content, String state) {
		params.put("uid", uid);

		// A null id puts neither target key; otherwise the same value is sent under both taskid
		// and orderid, whichever kind of record it names.
		if (id != null) {
			params.put("taskid", id);
			params.put("orderid", id);
		}
		params.put("content", content);
		params.put("state", state);
		postDataLogged("http://203.0.113.10:80/DDB/app/addComplain.html",
				params);
	}
}
