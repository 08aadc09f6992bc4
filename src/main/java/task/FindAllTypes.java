/*
 * Requests every parent module with its sub-modules. No parameters are sent, so null is passed in
 * place of a parameter map.
 */
package task;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

// 获取父类及其子类的模块信息
public class FindAllTypes extends BaseDataRequest {

	public FindAllTypes(Context context, OnDataGetListener listener) {
		super(context, listener);
	}
	
	public void findAllTypes(){
		postDataLogged("http://203.0.113.10:80/DDB/app/findAllTypes.html",null);
	}
}
