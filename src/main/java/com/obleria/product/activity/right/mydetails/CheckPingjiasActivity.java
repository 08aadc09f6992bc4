/*
 * Shows evaluations for the user id given in the "uid" extra, one page at a time. loadComments
 * calls AssessQuery.findAssess with the current page; PingjiaListListener receives each page, and
 * EvaluationAdapter displays commentList.
 */
package com.obleria.product.activity.right.mydetails;

import android.os.Bundle;
import android.widget.ListView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;

import java.util.ArrayList;

import api.AssessQuery;

/**
 * 查看评价
 */
public class CheckPingjiasActivity extends BaseActivity{
	private ListView listView;
	
	private String uid;
	/**
	 * Pages start at 1: refresh resets the page to 1 and clears the list, and load-more asks for
	 * the next page, so requests go 1, 2, 3 and so on.
	 */
	private int page = 1;
	ArrayList commentList = new ArrayList();
	com.obleria.product.adapter.EvaluationAdapter adapter;
	private AssessQuery commentRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_lv);
	}
	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle("查看评价");
		listView = (ListView) findViewById(R.id.lv);
		uid = getIntent().getStringExtra("uid");
		adapter = new com.obleria.product.adapter.EvaluationAdapter(commentList,context);
		listView.setAdapter(adapter);
		
		loadComments();
	}
	
	private void loadComments() {
		// The query and its listener are created on the first load and reused for every later
		// page.
		if (commentRequest == null) {
			commentRequest = new AssessQuery(context, createCommentListener());
		}
		commentRequest.findAssess(uid,page);
		handler.sendEmptyMessage(0);
	}
	private OnDataGetListener createCommentListener() {
		return new PingjiaListListener(this);
	}
	@Override
	public void onRefreshData() {
		page =1;
		commentList.clear();
		loadComments();
	}
	@Override
	public void onLoadMoreData() {
		page++;
		loadComments();
	}
}
