/*
 * Loads module categories. findMold asks for the parent modules, and findSubMold asks for the
 * children of one parent; both post to the same endpoint.
 */
package task;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

// 获取父类模块信息
public class FindMold extends BaseDataRequest {

	public FindMold(Context context, OnDataGetListener listener) {
		super(context, listener);
	}
	public void findMold() {
		// This call goes through postData rather than postDataLogged, unlike the other request in
		// this class.
		postData("http://203.0.113.10:80/DDB/app/findMold.html", null);
	}
	// 获取子类模块信息
	public void findSubMold(String farMold) {
		params.put("farMold", farMold);
		postDataLogged("http://203.0.113.10:80/DDB/app/findMold.html", params);
	}
}
