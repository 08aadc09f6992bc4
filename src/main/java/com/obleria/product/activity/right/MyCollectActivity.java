/*
 * Lists the user's collected items in a ReleaseAdapter, loading pages through MyCollections with
 * replies going to CollectListLoadListener. Item taps go to CollectItemClickListener.
 * initPullRefresh sets up the list and adapter, and onResume, refresh and load-more then drive
 * paging through the shared page counter.
 */
package com.obleria.product.activity.right;

import android.os.Bundle;
import android.widget.ListView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.adapter.ReleaseAdapter;
import com.obleria.product.data.OnDataGetListener;

import java.util.ArrayList;

import message.MyCollections;

public class MyCollectActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_lv);
	}

	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle("我的收藏");
		listView = (ListView) findViewById(R.id.lv);
		collectAdapter = new ReleaseAdapter(collectItems, context);
		listView.setAdapter(collectAdapter);
		listView.setOnItemClickListener(new CollectItemClickListener(this));
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first show and on every return, so the list is emptied and reloaded from page 1
		// to avoid duplicate or missing items; needs collectAdapter from initPullRefresh.
		page = 1;
		collectItems.clear();
		collectAdapter.notifyDataSetChanged();
		loadCollections();
	}
	
	private void loadCollections() {
		// A new MyCollections and listener are made on every load rather than reused.
		collectRequest = new MyCollections(context, createListListener());
		collectRequest.getMyCollections(page);
		handler.sendEmptyMessage(0);
	}
	
	private OnDataGetListener createListListener() {
		return new CollectListLoadListener(this);
	}
	
	@Override
	public void onRefreshData() {
		page = 1;
		collectItems.clear();
		collectAdapter.notifyDataSetChanged();
		loadCollections();
	}
	
	@Override
	public void onLoadMoreData() {
		// Raises the page and requests it without clearing collectItems, unlike refresh.
		page ++;
		loadCollections();
	}
	
	/**
	 * Package-visible list backing collectAdapter.
	 */
	ArrayList collectItems = new ArrayList();
	private ListView listView;
	ReleaseAdapter collectAdapter;
	private MyCollections collectRequest;
	
	private int page = 1;
}
