/*
 * Fetches the home page's nearby-task list in several forms, all posting to one endpoint.
 * getIndexPage sends the city and formatted coordinates from MyApplication, and getIndexPageNumber
 * adds a page. getIndexPageByMold adds module filters and then delegates, while
 * getIndexPageByFilter builds its own set from caller values.
 */
package task;

import android.content.Context;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

// 获取首页信息
public class IndexPage extends BaseDataRequest {

	public IndexPage(Context context, OnDataGetListener listener) {
		super(context, listener);
	}
	/**
	* 获取附近任务接口
	*/
	public void getIndexPage(){//获取首页
		params.put("city", MyApplication.cityCode);
		params.put("lon", BaseActivity.formatCoordinate(MyApplication.longitude));
		params.put("lat", BaseActivity.formatCoordinate(MyApplication.latitude));
		postDataLogged("http://203.0.113.10:80/DDB/app/indexPage.html",params);
	}
	/**
	* 获取附近任务接口(带分页面)
	*/
	public void getIndexPageNumber(int page){//获取首页
		params.put("city", MyApplication.cityCode);
		params.put("lon", BaseActivity.formatCoordinate(MyApplication.longitude));
		params.put("lat", BaseActivity.formatCoordinate(MyApplication.latitude));
		params.put("page", page+"");
		postDataLogged("http://203.0.113.10:80/DDB/app/indexPage.html",params);
	}
	public void getIndexPageByMold(String farMold,String moldId){//根据模板查询首页
		params.put("farMold", farMold);
		params.put("moldid", moldId);
		// Because farMold and moldid are put first, the delegated call posts them together with
		// city, lon and lat, five keys in all.
		getIndexPage();
	}
	/**
	* 根据条件筛选任务接口
	*/
	public void getIndexPageByFilter(String city,String farMold,String areaId,
								String curTime,String moldId,int page){
		// Here the city comes from the caller rather than MyApplication.cityCode, and this method
		// adds no coordinates.
		params.put("city", city);
		params.put("farMold", farMold);
		params.put("areaid", areaId);
		params.put("curtime", curTime);
		params.put("moldid", moldId);
		params.put("page", page+"");
		postDataLogged("http://203.0.113.10:80/DDB/app/indexPage.html", params);
	}
}
