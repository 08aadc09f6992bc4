/*
 * Binds task-category maps to item_gv_hone_menu grid cells. Each cell shows the category's name
 * and loads its img from the server's mold image folder, with the orange color as the placeholder.
 * Cells are recycled through a tagged holder.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用于 首页 任务分类 GridView 适配器
 */
public class MenuGridAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The list is held by reference to the caller's list until setItems replaces it.
	 */
	private ArrayList items;

	public MenuGridAdapter(ArrayList items, Context context) {
		this.items = items;
		this.context = context;
	}

	/**
	 * This only swaps the list reference: getCount and getView use the new list from their next
	 * call, and no change notification is sent here.
	 */
	public void setItems(ArrayList items){
		this.items = items;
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
		final MenuHolder holder;
		if (view == null) {
			holder = new MenuHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_gv_hone_menu, null);
			holder.icon = (ImageView) view.findViewById(R.id.iv_image);
			holder.name = (TextView) view.findViewById(R.id.tv_menu);
			view.setTag(holder);
		} else {
			holder = (MenuHolder) view.getTag();
		}
		final HashMap map = getItemMap(i);
		// Both the name and the icon are set on every bind, so a recycled cell never keeps the
		// previous category's content.
		holder.name.setText(BaseActivity.toSafeString(map.get("name")));
		// 导入图标
		ImageLoader.getInstance().displayImage("http://203.0.113.10:80/images/mold/" + map.get("img"), 
				holder.icon, MyApplication.getInstance().createDisplayOptions(R.color.orange)); 
		return view;
	}

	private class MenuHolder {
		ImageView icon;
		TextView name;
	}
}
