/*
 * Fills ReleaseDetailActivity from the detail reply. On code "0" it reveals ll_all, stores the msg
 * map as activity.detail, copies its fields into the text views, builds the banner from imgs,
 * trims the address by addrState, and only then marks the activity ready. The activity's detail,
 * userId, bannerImages, bannerAdapter and addressVisible fields are written here, so code that
 * reads them depends on this callback having run. Any other code shows msg as a toast.
 */
package com.obleria.product.activity.task;

import android.view.View;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.adapter.BannerAdapter;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 处理 获取雇员发布明细的结果 回调方法
 */
class ReleaseDetailListener implements OnDataGetListener {
	ReleaseDetailListener(ReleaseDetailActivity activity) {
		this.activity = activity;
	}

	final ReleaseDetailActivity activity; 
	@SuppressWarnings("unchecked")
	@Override
	public void onSucess(String result) {
		// Message 1 goes to the handler before parsing, on both the success path and the error
		// path.
		activity.handler.sendEmptyMessage(1);
		HashMap<String, Object> map = JsonParser.parse(result);
		if(map != null && "0".equals(map.get("code"))) {
			activity.findViewById(R.id.ll_all).setVisibility(View.VISIBLE);
			activity.detail = (HashMap<String, Object>) map.get("msg");
			activity.titleView.setText(ReleaseDetailActivity.toSafeString(activity.detail.get("title")));	
			activity.detailsView.setText(ReleaseDetailActivity.toSafeString(activity.detail.get("remake")));				
			double distance = BaseActivity.toDouble(activity.detail.get("distance"));
			// Distances of 1000 or more are shown in kilometres with one decimal, so 1500 becomes
			// 1.5 and then "1.5千米". Smaller values keep the double's own text in metres, so 850
			// shows as "850.0米".
			DecimalFormat format = new DecimalFormat("###.0");
			String unit = "米";
			String distanceString = distance + "";
			if(distance >= 1000 && distance > 0) {
				distanceString = format.format(distance/1000);
				unit = "千米";
			}
			activity.farView.setText(distanceString + unit);
			activity.moneyView.setText(ReleaseDetailActivity.toSafeString(activity.detail.get("reward")));
			activity.peopleView.setText(ReleaseDetailActivity.toSafeString(activity.detail.get("sendName")));
			activity.sexView.setText(ReleaseDetailActivity.toSafeString(activity.detail.get("sex")));
			activity.typeView.setText(ReleaseDetailActivity.toSafeString(activity.detail.get("moldName")));
			activity.startTimeView.setText(ReleaseDetailActivity.toSafeString(activity.detail.get("createtime")));
			activity.timeView.setText(ReleaseDetailActivity.toSafeString(activity.detail.get("timequantum")));
			//图片		
			String imgs = ReleaseDetailActivity.toSafeString(activity.detail.get("imgs"));
			// userId must be set before the banner adapter is built, because it becomes the folder
			// for each picture.
			activity.userId = ReleaseDetailActivity.toSafeString(activity.detail.get("sendid"));
			// Empty "imgs" shows "0/0" and leaves bannerAdapter as it was. Otherwise each
			// comma-separated name is added as an "img" map after whatever bannerImages already
			// holds.
			if(ReleaseDetailActivity.isEmptyString(imgs)) {
				activity.positionView.setText("0" + "/" +"0");
			} else {
				String[] imgArray = imgs.split(",");
				activity.positionView.setText("1" + "/" + imgArray.length);
				for(int i = 0; i < imgArray.length; ++i) {
					HashMap<String, Object> imgMap = new HashMap<String, Object>();
					imgMap.put("img", imgArray[i]);
					activity.bannerImages.add(imgMap);
				}
				activity.bannerAdapter = new BannerAdapter(activity.context, activity.bannerImages , activity.userId);
			}
			activity.banner.setAdapter(activity.bannerAdapter);
			//地址
			String addr = ReleaseDetailActivity.toSafeString(activity.detail.get("address"));
			// When addrState is 0, the address is cut just after the first 区, else 县, else 市, else
			// 省, so "A省B市C区D路" becomes "A省B市C区". If none of these appear, indexOf gives -1 and the
			// substring is empty.
			if(0 == ReleaseDetailActivity.toDouble(activity.detail.get("addrState"))) {
				activity.addressVisible = false;
				if(addr.indexOf("区") != -1) {
					addr = addr.substring(0, addr.indexOf("区") + 1);
				} else if(addr.indexOf("县") != -1) {
					addr = addr.substring(0, addr.indexOf("县") + 1);
				} else if(addr.indexOf("市") != -1) {
					addr = addr.substring(0, addr.indexOf("市") + 1);
				} else {
					addr = addr.substring(0, addr.indexOf("省") + 1);
				}
			} else {
				activity.addressVisible = true;
			}
			activity.addressView.setText(addr);
			// ready is set and the viewer's actions updated only after every field above is filled.
			activity.ready = true;
			activity.updateViewerActions();	
		} else {
			activity.showToast(map.get("msg"));
		}
	}
	@Override
	public void onError(String result) {
		activity.handler.sendEmptyMessage(1);
		activity.showToast(result);
	}
}
