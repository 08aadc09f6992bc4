/*
 * Displays transaction records, one HashMap per row, filling the remark, price and create_time
 * values into three text views of item_deal_recond. Rows are recycled through a ViewHolder cached
 * in the view tag, and getItem returns the backing map itself.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class DealRecordAdapter extends BaseAdapter{
	
	/**
	 * Every element must be a HashMap; getMap casts without checking.
	 */
	private ArrayList items;
	private Context context;
	

	@Override
	public Object getItem(int position) {
		return getMap(position);
	}

	public DealRecordAdapter(ArrayList items, Context context){
		this.items = items;
		this.context = context;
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
		// Only a null convertView inflates and looks up the three TextViews; a recycled view
		// already carries its holder as tag.
		if(view == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_deal_recond, null);
			holder.money = (TextView) view.findViewById(R.id.tv_money);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			holder.operate = (TextView) view.findViewById(R.id.tv_oprate);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		HashMap map = getMap(position);
		holder.operate.setText(BaseActivity.toSafeString(map.get("remark")));
		holder.money.setText(BaseActivity.toSafeString(map.get("price")));
		holder.time.setText(BaseActivity.toSafeString(map.get("create_time")));
		return view;
	}
	
	/**
	 * Static nested holder, so it keeps no reference to the adapter.
	 */
	private static class ViewHolder{
		TextView operate, money, time;
	}

}
