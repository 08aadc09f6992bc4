/*
 * Sends one chat message: sender id, receiver id and text go into params under sendid, recevid and
 * content, then are passed with the add-chat endpoint to postDataLogged.
 */
package api.task;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

public class ChatSend extends BaseDataRequest {

	public ChatSend(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	public void addChat(String sendId, String receiveId, String content) {
		params.put("sendid", sendId);
		params.put("recevid", receiveId);
		params.put("content", content);

		postDataLogged("http://203.0.113.10:80/DDB/app/add_chat.html", params);
	}
}
