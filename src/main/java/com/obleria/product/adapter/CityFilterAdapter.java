/*
 * Shows zone names from HashMap rows as selectable entries in item_shaixuan_citys. Each row's
 * "isCheck" flag, converted by BaseActivity.toBoolean, picks between the on and off background and
 * between orange and min_black text color.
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

public class CityFilterAdapter extends BaseAdapter{
	
	private ArrayList items;
	private Context context;
	

	@Override
	public Object getItem(int position) {
		return getMap(position);
	}

	public CityFilterAdapter(ArrayList items, Context context){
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
		// Ids equal positions.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Creating the holder on first bind and reusing it from the tag afterwards keeps
		// findViewById out of scrolling.
		ViewHolder holder = null;
		if(view == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_shaixuan_citys, null);
			holder.name = (TextView) view.findViewById(R.id.tv_text);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		HashMap map = getMap(position);
		// Both branches set background and color, since a recycled row may still carry the other
		// state's look.
		if(BaseActivity.toBoolean(map.get("isCheck"))){
			holder.name.setBackgroundResource(R.drawable.ic_choose_city_on);
			holder.name.setTextColor(context.getResources().getColor(R.color.orange));
		}else{
			holder.name.setBackgroundResource(R.drawable.ic_choose_city_off);
			holder.name.setTextColor(context.getResources().getColor(R.color.min_black));
		}
		holder.name.setText(BaseActivity.toSafeString(map.get("ZoneName")));
		return view;
	}
	
	private class ViewHolder{
		TextView name;
	}

}
