/*
 * Binds HashMap rows to a list, showing each row's "name" value in the tv_text view of
 * item_choose_little_type. getView inflates a row and caches its TextView in a ViewHolder tag only
 * when no recycled view is given, and getItem returns the same map as getMap.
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

public class LittleTypeAdapter extends BaseAdapter{
	
	private ArrayList items;
	private Context context;
	

	@Override
	public Object getItem(int position) {
		return getMap(position);
	}

	public LittleTypeAdapter(ArrayList items, Context context){
		this.items = items;
		this.context = context;
	}
	@Override
	public int getCount() {
		return items.size();
	}
	
	/**
	 * Casts the element at the position; a non-HashMap element throws ClassCastException and an
	 * out-of-range position throws IndexOutOfBoundsException.
	 */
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
			view = LayoutInflater.from(context).inflate(R.layout.item_choose_little_type, null);
			holder.name = (TextView) view.findViewById(R.id.tv_text);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		HashMap map = getMap(position);
		holder.name.setText(BaseActivity.toSafeString(map.get("name")));
		return view;
	}
	
	private class ViewHolder{
		TextView name;
	}

}
