/*
 * Requests one page of chat messages between a sender and a receiver through postDataLogged.
 */
package api.task;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

/**
 * 查询消息
 * 
 */
public class MessageQuery extends BaseDataRequest {

	public MessageQuery(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	/**
	 * 查询聊天消息
	 * @param sendId
	 * @param receiveId
	 * @param page
	 */
	public void findMessage(String sendId, String receiveId, int page) {
		params.put("sendid", sendId);
		params.put("recevid", receiveId);
		// page is converted by string concatenation, so page 1 is sent as "1".
		params.put("page", page + "");
		postDataLogged("http://203.0.113.10:80/DDB/app/findMessage.html",
				params);
	}
}
