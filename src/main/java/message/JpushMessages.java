/*
 * Fetches one page of a user's JPush messages, filtered by state.
 */
package message;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

// 查找JPush消息
public class JpushMessages extends BaseDataRequest {

	public JpushMessages(Context ctx, OnDataGetListener l) {
		super(ctx, l);
	}
	public void getJpushMessages(String uid,String state,int page){
		params.put("uid", uid);
		params.put("state", state);
		// The page number is sent as text, so page 2 becomes "2".
		params.put("page", page+"");
		postDataLogged("http://203.0.113.10:80/DDB/app/jPushMessage.html",params);
	}
}
