/*
 * Renders rows from HashMaps into item_my_check_pay and turns button taps into Handler messages.
 * getView fills a cached ViewHolder, shows the point image when msgCount is above zero, formats
 * the distance, loads the avatar through ImageLoader and attaches four listener objects. Those
 * listeners read the package-visible handler field and send what codes 0 (phone), 1 (send
 * message), 2 (choose) and 3 (details), carrying the phone or uid value from the row map.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class CheckPayAdapter extends BaseAdapter{
	
	private ArrayList items;
	private Context context;
	/**
	 * Package-private so the listener classes in this package can post to it; the handler given to
	 * the constructor receives every button message.
	 */
	Handler handler;
	@Override
	public Object getItem(int position) {
		return getMap(position);
	}

	public CheckPayAdapter(ArrayList items, Context context, Handler handler){
		this.items = items;
		this.context = context;
		this.handler = handler;
	}
	@Override
	public int getCount() {
		return items.size();
	}
	
	public HashMap getMap(int position){
		return (HashMap) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if(view == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_my_check_pay, null);
			holder.avatar = (ImageView) view.findViewById(R.id.iv_header);
			holder.point = (ImageView) view.findViewById(R.id.iv_point);
			holder.title = (TextView) view.findViewById(R.id.tv_title);
			holder.pay = (TextView) view.findViewById(R.id.tv_pay);
			holder.message = (TextView) view.findViewById(R.id.tv_msg);
			holder.distance = (TextView) view.findViewById(R.id.tv_far);
			holder.phone = (LinearLayout) view.findViewById(R.id.ll_phone);
			holder.details = (LinearLayout) view.findViewById(R.id.ll_details);
			holder.sendMsg = (LinearLayout) view.findViewById(R.id.ll_send_msg);
			holder.chooseHim = (LinearLayout) view.findViewById(R.id.ll_choose_him);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		HashMap map = getMap(position);
		if(BaseActivity.toDouble(map.get("msgCount")) > 0){
			holder.point.setVisibility(View.VISIBLE);
		}else{
			holder.point.setVisibility(View.GONE);
		}
		// Listeners are rebuilt on every bind so a recycled row's buttons carry the map of the
		// position now shown, not the one it showed before.
		holder.phone.setOnClickListener(new CallPhoneClickListener(this, map));
		holder.sendMsg.setOnClickListener(new SendMessageClickListener(this, map));
		holder.chooseHim.setOnClickListener(new ChooseHimClickListener(this, map));
		holder.details.setOnClickListener(new CheckPayDetailsClickListener(this, map));
		
		holder.title.setText(BaseActivity.toSafeString(map.get("nicename")) + "预约了你的服务");
		double distance = BaseActivity.toDouble(map.get("distance")) ;
		String unit = "米";
		DecimalFormat format = new DecimalFormat("###.0"); 
		// Values under 1000 keep the raw double text, e.g. 800 gives "800.0" with the meter unit;
		// from 1000 up the value is divided by 1000 and formatted to one decimal, e.g. 1500 gives
		// "1.5" with the kilometer unit.
		String distanceText = distance + "";
		if(distance >= 1000 && distance>0){
			distanceText = format.format(distance/1000);
			unit = "千米";
		}
		holder.distance.setText(distanceText + unit);
		holder.pay.setText(BaseActivity.toSafeString(map.get("price")));
		// The avatar path is built from the row's uid and headimg values.
		ImageLoader.getInstance().displayImage("http://203.0.113.10:80/images/" + BaseActivity.toSafeString(map.get("uid")) +
				"/" + BaseActivity.toSafeString(map.get("headimg")), holder.avatar);
		return view;
	}
	
	private class ViewHolder{
		ImageView avatar, point;
		TextView title, pay, message, distance;
		LinearLayout phone, sendMsg, chooseHim, details;
	}

}
