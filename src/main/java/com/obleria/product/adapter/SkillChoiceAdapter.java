/*
 * Binds skill maps to item_choose_skills rows, showing the name and a check mark whose visibility
 * follows the map's isCheck value through BaseActivity.toBoolean. The selection state lives in the
 * maps themselves, so the check mark moves only when isCheck changes and the list is redrawn.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用于 技能选择 列表项 适配器
 */
public class SkillChoiceAdapter extends BaseAdapter {

	private ArrayList items;
	private Context context;

	public SkillChoiceAdapter(ArrayList items, Context context) {
		this.items = items;
		this.context = context;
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
		final SkillHolder holder;
		// The holder is made and tagged only for a fresh row; recycled rows recover it through
		// getTag.
		if (view == null) {
			holder = new SkillHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_choose_skills, null);
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.checkIcon = (ImageView) view.findViewById(R.id.iv_check);
			view.setTag(holder);
		} else {
			holder = (SkillHolder) view.getTag();
		}
		final HashMap map = getItemMap(i);
		// Both branches set visibility because a recycled row may arrive with the check mark still
		// showing from another skill.
		if(BaseActivity.toBoolean(map.get("isCheck"))) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.GONE);
		}
		holder.titleView.setText(BaseActivity.toSafeString(map.get("name")));
		return view;
	}

	private class SkillHolder {
		TextView titleView;
		ImageView checkIcon;
	}
}
