/*
 * Lists city names from HashMap rows, reading the "CityName" key into the tv_text view of
 * item_choose_shi. The backing list can be swapped with setItems, and getView reuses rows through
 * a ViewHolder stored in the view tag.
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

public class CityAdapter2 extends BaseAdapter{
	
	private ArrayList items;
	private Context context;

	@Override
	public Object getItem(int position) {
		return getMap(position);
	}
	
	/**
	 * Only replaces the list reference; the ListView shows the new rows after notifyDataSetChanged
	 * is called, and getCount reads the new size from then on.
	 */
	public void setItems(ArrayList items){
		this.items = items;
	}

	public CityAdapter2(ArrayList items, Context context){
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
		if(view == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_choose_shi, null);
			holder.text = (TextView) view.findViewById(R.id.tv_text);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		HashMap map = getMap(position);
		holder.text.setText(BaseActivity.toSafeString(map.get("CityName")));
		return view;
	}
	
	private class ViewHolder{
		TextView text;
	}

}
