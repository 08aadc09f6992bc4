/*
 * Handles the pick of a top-level category in the release type dialog. It fills the dialog's
 * second list with that category's "child" entries. It attaches a child listener that carries the
 * parent's map, so the type is only finished, and the dialog only closed, when a child is picked.
 */
package com.obleria.product.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.adapter.LittleTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

class ReleaseTypeItemClickListener implements AdapterView.OnItemClickListener {
	private final Dialog dialog;
	final ReleaseFragment releaseFragment;
	/**
	 * The dialog's content view; it holds the lv_little_type list that shows the subcategories.
	 */
	private final View view;

	ReleaseTypeItemClickListener(ReleaseFragment releaseFragment, View view,
			Dialog dialog) {
		this.releaseFragment = releaseFragment;
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		HashMap<String, Object> parentInfo = releaseFragment.typeAdapter
				.getMap(position);
		// 二级分类初始化
		ArrayList<HashMap<String, Object>> childInfo = BaseActivity.toArrayList(parentInfo
				.get("child"));
		// A fresh adapter is built on each parent pick, so the child list always matches the last
		// parent tapped.
		releaseFragment.childTypeAdapter = new LittleTypeAdapter(childInfo,
				releaseFragment.getActivity());
		// 显示对应二级分类，并为子分类点击事件赋值
		ListView childTypeListView = (ListView) view
				.findViewById(R.id.lv_little_type);
		childTypeListView.setAdapter(releaseFragment.childTypeAdapter);
		// typeIndex is written now, before any child is picked, so it tracks the parent even if
		// the dialog is left without a child pick.
		releaseFragment.typeIndex = position;
		// Each parent pick replaces the child listener, so a child pick is always paired with the
		// last parent.
		childTypeListView
				.setOnItemClickListener(new ReleaseChildItemClickListener(this,
						dialog, parentInfo));
	}
}
