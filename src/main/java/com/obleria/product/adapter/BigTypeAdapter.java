/*
 * Binds a list of HashMap rows to a ListView, showing each row's "name" value in the single text
 * view of item_choose_big_type. getView reuses recycled rows through a ViewHolder kept in the
 * view's tag, and getItem and getMap both return the raw map at a position.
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

public class BigTypeAdapter extends BaseAdapter{
	
	/**
	 * Raw list; each element must be a HashMap or getMap throws ClassCastException.
	 */
	private ArrayList items;
	private Context context;
	

	@Override
	public Object getItem(int position) {
		return getMap(position);
	}

	public BigTypeAdapter(ArrayList items, Context context){
		this.items =  items;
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
		// Ids are plain positions, so they shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new row is inflated and has its TextView cached in a holder set as the tag; a
		// recycled row fetches that holder instead of searching the view tree again.
		if(view == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_choose_big_type, null);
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
