/*
 * Fetches one page of the logged-in user's collected tasks and sends the app's stored longitude
 * and latitude with it.
 */
package message;

import android.content.Context;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

// 展示收藏任务列表
public class MyCollections extends BaseDataRequest {

	public MyCollections(Context ctx, OnDataGetListener l) {
		super(ctx, l);
	}
	public void getMyCollections(int page){
		// MyApplication.userInfo must be non-null here, or getId throws a NullPointerException
		// before any request is made.
		params.put("uid", MyApplication.userInfo.getId());
		params.put("lon",MyApplication.longitude+"");
		params.put("lat",MyApplication.latitude+"");
		params.put("page",page+"");
		postDataLogged("http://203.0.113.10:80/DDB/app/findMyColl.html",params);
	}
}
