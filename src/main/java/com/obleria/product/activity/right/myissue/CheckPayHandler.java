/*
 * Turns the list rows' messages into actions, chosen by msg.what, with the id or number read from
 * msg.obj. 0 dials, 1 opens ChartActivity, 3 opens MyDetailsActivity and 2 asks CheckPayActivity
 * to confirm a pick.
 */
package com.obleria.product.activity.right.myissue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.right.mydetails.MyDetailsActivity;

/**
 * CheckPay的 处理handler
 * 
 */
class CheckPayHandler extends Handler {
	final CheckPayActivity activity;

	CheckPayHandler(CheckPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0://拨打电话
			// ACTION_CALL places the call directly and needs the CALL_PHONE permission.
			Intent intent = new Intent (Intent.ACTION_CALL);
			Uri data = Uri.parse("tel:" + BaseActivity.toSafeString(msg.obj));
			intent.setData(data);
			activity.startActivity(intent);
			break;
		case 1://点击聊天按钮
			Bundle bundle = new Bundle();
			bundle.putString("id", BaseActivity.toSafeString(msg.obj));
			// ChartActivity reads the partner id from the bundle; these preferences keep it too,
			// for an intent without one.
			SharedPreferences mySharedPreferences = activity.getSharedPreferences("receiver",activity.MODE_PRIVATE); 
	        SharedPreferences.Editor editor = mySharedPreferences.edit();
	        editor.putString("id", BaseActivity.toSafeString(msg.obj));
	        // commit writes synchronously, so the id is stored before ChartActivity is opened.
	        editor.commit();
			activity.openPageWithBundle(ChartActivity.class, bundle);
			break;
		case 3://点击查看信息详情按钮
			Bundle detailsBundle = new Bundle();
			// MyDetailsActivity gets the id under "uid", not "id".
			detailsBundle.putString("uid", BaseActivity.toSafeString(msg.obj));
			activity.openPageWithBundle(MyDetailsActivity.class, detailsBundle);
			break;
		case 2:// 选小伙伴的按钮
			activity.showSelectDialog(CheckPayActivity.toSafeString(msg.obj));
			break;
		}
	}
}
