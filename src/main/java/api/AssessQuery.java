/*
 * Requests one page of comments for a caller-given user id through postDataLogged.
 */
package api;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

public class AssessQuery extends BaseDataRequest {

	public AssessQuery(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	/**
	 * 查询评论
	 * 
	 * @param uid
	 * @param page
	 */
	public void findAssess(String uid, int page) {
		params.put("uid", uid);
		// The int page is sent as its decimal text, so page 2 goes out as "2".
		params.put("page", page + "");
		postDataLogged("http://203.0.113.10:80/DDB/app/findAssess.html", params);
	}

}
