/*
 * Groups task and order state changes, each a single postDataLogged call to its own endpoint. Task
 * actions key by taskid: cancelPub sends only the task id, fulfillTask adds a uid. Order actions
 * key by orderid: cancelOrder and changeEmployee send only the order id, applyEmployment adds a
 * content text.
 */
package api.task;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

/**
 * 取消任务、订单，完成任务、雇佣
 * 
 */
public class TaskOrderActions extends BaseDataRequest {

	public TaskOrderActions(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	/**
	 * 取消任务
	 * 
	 * @param taskId
	 */
	public void cancelPub(String taskId) {
		params.put("taskid", taskId);

		postDataLogged("http://203.0.113.10:80/DDB/app/cancel_pub.html",
				params);
	}

	/**
	 * 完成任务
	 * 
	 * @param taskId
	 * @param uid
	 */
	public void fulfillTask(String taskId, String uid) {
		params.put("taskid", taskId);
		// fulfillTask takes uid from the caller, not from MyApplication.userInfo.
		params.put("uid", uid);

		postDataLogged("http://203.0.113.10:80/DDB/app/fulTask.html", params);
	}

	/**
	 * 取消订单
	 * @param orderId
	 */
	public void cancelOrder(String orderId) {
		params.put("orderid", orderId);

		postDataLogged("http://203.0.113.10:80/DDB/app/cancel_order.html",
				params);
	}

	/**
	 * 雇员变更
	 * 
	 * @param orderId
	 */
	public void changeEmployee(String orderId) {
		// Only the order id is sent; no new employee id is given here.
		params.put("orderid", orderId);

		postDataLogged("http://203.0.113.10:80/DDB/app/emplChange.html",
				params);
	}

	/**
	 * 申请雇佣
	 * 
	 * @param orderId
	 */
	public void applyEmployment(String orderId, String content) {
		params.put("orderid", orderId);
		params.put("content", content);
		postDataLogged("http://203.0.113.10:80/DDB/app/empl_apply.html",
				params);
	}

}
