/*
 * Reads wallet data for the current user. getAccountInfo asks for points and finances, and
 * getTradingRecords asks for one page of transactions. Both add uid only when
 * MyApplication.userInfo is set.
 */
package wallet;

import android.content.Context;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

// 查看钱包积分信息和财务信息
public class AccountInfo extends BaseDataRequest {

	public AccountInfo(Context context, OnDataGetListener listener) {
		super(context, listener);
	}
	public void getAccountInfo(){
		if(MyApplication.userInfo!=null)
			params.put("uid",MyApplication.userInfo.getId());
		postDataLogged("http://203.0.113.10:80/DDB/app/self_account.html", params);
	}
	public void getTradingRecords(int page){
		if(MyApplication.userInfo!=null)
			params.put("uid",MyApplication.userInfo.getId());
		// The page is sent as text whether or not a uid was added, so page 1 is sent as "1".
		params.put("page",page+"");
		postDataLogged("http://203.0.113.10:80/DDB/app/trading_records.html",params);
	}
}
