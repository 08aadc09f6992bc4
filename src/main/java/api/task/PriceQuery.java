/*
 * Requests one page of bids for a task, sending taskid and page through postDataLogged.
 */
package api.task;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

/**
 * 查找任务竞价
 * 
 */
public class PriceQuery extends BaseDataRequest {

	public PriceQuery(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	/**
	 * @param taskId
	 * @param page
	 */
	public void findPrice(String taskId, int page) {
		params.put("taskid", taskId);
		// The int page becomes its decimal text, so 3 is sent as "3".
		params.put("page", page + "");

		postDataLogged("http://203.0.113.10:80/DDB/app/findPrice.html", params);
	}

}
