/*
 * Lists reviews from HashMap rows in item_check_pingjia, writing the "nicename", "content" and
 * "sendtime" values into the nickname, details and time views. getView inflates and caches a
 * ViewHolder only for a new row and reuses it through the tag for recycled ones.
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

public class EvaluationAdapter extends BaseAdapter{
	
	/**
	 * Rows are read by position only; the list is not copied or changed here, so edits by its
	 * owner show after notifyDataSetChanged.
	 */
	private ArrayList items;
	private Context context;
	

	@Override
	public Object getItem(int position) {
		return getMap(position);
	}

	public EvaluationAdapter(ArrayList items, Context context){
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
		// Returns the position as id, so ids shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if(view == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_check_pingjia, null);
			holder.nickname = (TextView) view.findViewById(R.id.tv_nickname);
			holder.details = (TextView) view.findViewById(R.id.tv_details);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		HashMap map = getMap(position);
		holder.nickname.setText(BaseActivity.toSafeString(map.get("nicename")));
		holder.details.setText(BaseActivity.toSafeString(map.get("content")));
		holder.time.setText(BaseActivity.toSafeString(map.get("sendtime")));
		return view;
	}
	
	private class ViewHolder{
		TextView nickname, time, details;
	}

}
