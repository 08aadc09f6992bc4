/*
 * Deletes one JPush message on the server by its msgid and reports the result to the listener
 * given at construction.
 */
package message;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

// 删除JPush消息
public class DeleteJpushMsg extends BaseDataRequest {

	public DeleteJpushMsg(Context ctx, OnDataGetListener l) {
		super(ctx, l);
	}
	public void deleteJpushMsg(String msgid){
		params.put("msgid", msgid);
		postDataLogged("http://203.0.113.10:80/DDB/app/delJpushMsg.html", params);
	}
}
