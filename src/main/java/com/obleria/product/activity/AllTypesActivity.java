/*
 * Lists every category with its subcategories, and the adapter keeps a group header pinned at the
 * top of the list. BaseActivity calls initPullRefresh after setContentView adds the layout to its
 * body frame, so the list setup and the category request run from there rather than in onCreate.
 */
package com.obleria.product.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.obleria.product.R;
import com.obleria.product.adapter.AllTypesAdapter;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.view.PinnedHeaderListView;

import java.util.ArrayList;

import task.FindAllTypes;

/**
 * 所有大类及其小类，选中后把farMold、moldid、title返回给SecondTypeActivity
 */
public class AllTypesActivity extends BaseActivity {

	ArrayList items = new ArrayList();
	AllTypesAdapter adapter;
	private PinnedHeaderListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_all_types);
	}

	@Override
	public void initPullRefresh() {
		setTitle("全部分类");
		listView = (PinnedHeaderListView) findViewById(R.id.lv);
		adapter = new AllTypesAdapter(items, context, new AllTypesResultHandler(this));
		listView.setAdapter(adapter);
		// This override does not call super, so no pull-to-refresh listener is attached. The
		// adapter is the scroll listener so that it can place the pinned header.
		listView.setOnScrollListener(adapter);
		listView.setPinnedHeaderView(LayoutInflater.from(context).inflate(R.layout.header_all_types, listView, false));
		FindAllTypes findAllTypes = new FindAllTypes(context, createAllTypesListener());
		findAllTypes.findAllTypes();
		handler.sendEmptyMessage(0);
	}

	private OnDataGetListener createAllTypesListener() {
		return new AllTypesDataListener(this);
	}
}
