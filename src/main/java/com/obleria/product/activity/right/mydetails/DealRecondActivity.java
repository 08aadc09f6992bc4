/*
 * Shows the account's trading records one page at a time. loadRecords calls
 * AccountInfo.getTradingRecords with the current page, creating the request and its
 * DealRecordListener once, and DealRecordAdapter displays deals.
 */
package com.obleria.product.activity.right.mydetails;

import android.os.Bundle;
import android.widget.ListView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;

import java.util.ArrayList;

import wallet.AccountInfo;

/**
 * 交易记录
 */
public class DealRecondActivity extends BaseActivity{
	private AccountInfo dealRequest;
	/**
	 * The next page to request; load-more adds 1 before asking, so after pages 1 and 2 the next
	 * request is page 3.
	 */
	private int page = 1;
	ArrayList deals = new ArrayList();
	com.obleria.product.adapter.DealRecordAdapter dealAdapter;
	private ListView dealList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_deal_recond);
	}
	
	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle("交易记录");
		dealList = (ListView) findViewById(R.id.lv);
		dealAdapter = new com.obleria.product.adapter.DealRecordAdapter(deals, context);
		dealList.setAdapter(dealAdapter);
		loadRecords();
	}
	private void loadRecords() {
		// The request and its listener are created on the first load and reused for refresh and
		// load-more.
		if (dealRequest == null) {
			dealRequest = new AccountInfo(context,createRecordListener());
		}
		dealRequest.getTradingRecords(page);
		handler.sendEmptyMessage(0);
	}
	private OnDataGetListener createRecordListener() {
		return new DealRecordListener(this);
	}
	@Override
	public void onRefreshData() {
		// Refresh goes back to page 1 and clears the list, so page 1 replaces the old rows.
		page =1;
		deals.clear();
		loadRecords();
	}
	@Override
	public void onLoadMoreData() {
		// page is advanced before the request, with no upper limit here.
		page++;
		loadRecords();
	}
}
