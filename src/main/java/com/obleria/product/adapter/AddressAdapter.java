/*
 * Binds a list of address maps to item_address_manager rows, showing city, zone and street joined
 * as one line. The list and the handler are held by reference from the caller. In mode 0, each
 * row's edit icon gets an AddressIconClickListener built from this adapter and the row position.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obleria.product.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用于 收货地址管理适配器
 */
public class AddressAdapter extends BaseAdapter {

	private ArrayList items;
	private Context context;
	Handler handler = null;
	private int mode = 0;   // 为 0 时显示编辑按钮，否则隐藏

	public AddressAdapter(ArrayList items, Context context, Handler handler, int mode) {
		this.items = items;
		this.context = context;
		this.handler = handler;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public HashMap getItemMap(int i) {
		return (HashMap) items.get(i);
	}

	@Override
	public Object getItem(int i) {
		return getItemMap(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewgroup) {
		final AddressHolder holder;
		// The holder is created and tagged only when a row is first inflated; recycled rows get it
		// back through getTag.
		if (view == null) {
			holder = new AddressHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_address_manager, null);
			holder.title = (TextView) view.findViewById(R.id.tv_title);
			holder.updateIcon = (ImageView) view.findViewById(R.id.iv_update);
			view.setTag(holder);
		} else {
			holder = (AddressHolder) view.getTag();
		}
		final HashMap map = getItemMap(i);
		// The leading empty string makes the + chain a string concatenation of the three Object
		// values.
		holder.title.setText(""+ map.get("CityName") + map.get("ZoneName") + map.get("address"));
		if(mode == 0) {
			holder.updateIcon.setOnClickListener(new AddressIconClickListener(this, i));
		} else {
			holder.updateIcon.setVisibility(View.GONE);
		}
		return view;
	}

	private class AddressHolder {
		TextView title;
		ImageView updateIcon;
	}

}
