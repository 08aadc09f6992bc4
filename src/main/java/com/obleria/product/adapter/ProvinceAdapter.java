/*
 * Lists province names from HashMap rows, using the "ProName" key, in item_choose_sheng rows that
 * carry a left and a right marker view. A row's "isCheck" flag selects which marker is visible, so
 * one of the two shows per row. Rows are reused through a ViewHolder stored in the view tag.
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

public class ProvinceAdapter extends BaseAdapter{
	
	private ArrayList items;
	private Context context;
	

	@Override
	public Object getItem(int position) {
		return getMap(position);
	}

	public ProvinceAdapter(ArrayList items, Context context){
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
			view = LayoutInflater.from(context).inflate(R.layout.item_choose_sheng, null);
			holder.leftView = view.findViewById(R.id.v_left);
			holder.rightView = view.findViewById(R.id.v_right);
			holder.text = (TextView) view.findViewById(R.id.tv_text);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		HashMap map = getMap(position);
		// Both markers are set in each branch; setting only one would let a recycled row keep the
		// marker state of its previous position. Checked shows the left view, unchecked the right.
		if(BaseActivity.toBoolean(map.get("isCheck"))){
			holder.leftView.setVisibility(View.VISIBLE);
			holder.rightView.setVisibility(View.GONE);
		}else{
			holder.leftView.setVisibility(View.GONE);
			holder.rightView.setVisibility(View.VISIBLE);
		}
		holder.text.setText(BaseActivity.toSafeString(map.get("ProName")));
		return view;
	}
	
	private class ViewHolder{
		View leftView, rightView;
		TextView text;
	}

}
