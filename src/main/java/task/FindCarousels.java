/*
 * Fetches the carousel image data and posts with a null parameter map, since no arguments are
 * sent.
 */
package task;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

// 获取轮播图的数据
public class FindCarousels extends BaseDataRequest {

	public FindCarousels(Context context, OnDataGetListener listener) {
		super(context, listener);
	}
	
	/**
	* 获取轮播图接口
	*/
	public void findCarousels(){
		postDataLogged("http://203.0.113.10:80/DDB/app/findCarousels.html", null);
	}
}
