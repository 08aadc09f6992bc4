/*
 * Backs a list of CityModel rows and reuses row views through CityHolder. updateList can swap in a
 * filtered list. A row shows its letter header only when it is the first row of its section. A
 * section is the char code of a city's letter, found by a linear scan.
 */
package com.obleria.product.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obleria.product.R;

import java.util.List;

/**
 * 按首字母分组的城市列表，每组第一行显示字母
 */
public class CityAdapter extends BaseAdapter {

	/**
	 * Every element must be a CityModel, or getCity throws ClassCastException.
	 */
	private List list;
	private Context context;

	public CityAdapter(Context context, List list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 筛选后更新列表
	 */
	public void updateList(List list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	public CityModel getCity(int position) {
		return (CityModel) list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityHolder holder;
		if (convertView == null) {
			holder = new CityHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_city, null);
			holder.letterText = (TextView) convertView.findViewById(R.id.tv_letter);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_city_name);
			convertView.setTag(holder);
		} else {
			holder = (CityHolder) convertView.getTag();
		}
		CityModel city = getCity(position);
		// 该组的第一行显示字母
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.letterText.setVisibility(View.VISIBLE);
			holder.letterText.setText(city.getLetter());
		} else {
			holder.letterText.setVisibility(View.GONE);
		}
		holder.nameText.setText(city.getName());
		return convertView;
	}

	/**
	 * 某行所在组的字母(char值)
	 */
	public int getSectionForPosition(int position) {
		// Returns the char code, for example 83 for "S". An empty letter makes charAt throw.
		return getCity(position).getLetter().charAt(0);
	}

	/**
	 * 首字母为section的第一行，没有则为-1
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			// Only this side uppercases, so a lowercase letter never matches its own section; the
			// lookup returns -1 and no header is shown.
			if (getCity(i).getLetter().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	private class CityHolder {
		TextView letterText;
		TextView nameText;
	}
}
