/*
 * Lists the entries for the order whose id comes in the intent's "id" and lets the user pick one.
 * PriceQuery loads pages that CheckPayListListener appends to items, and each row's actions reach
 * CheckPayHandler through adapterHandler. Picking someone opens showSelectDialog, whose confirm
 * sends pitchTask through pitchRequest, and CheckPayResultListener closes the screen on success.
 */
package com.obleria.product.activity.right.myissue;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.adapter.CheckPayAdapter;
import com.obleria.product.data.OnDataGetListener;

import api.task.PriceQuery;
import api.task.TaskPitch;

import java.util.ArrayList;

/**
 * 查看留言列表
 */
public class CheckPayActivity extends BaseActivity {
	CheckPayAdapter adapter;// 项目Adapter
	ArrayList items = new ArrayList();
	private ListView listView;
	String orderId;
	private PriceQuery loader;
	TaskPitch pitchRequest;
	private Handler adapterHandler = new CheckPayHandler(this);
	/**
	 * The page to request next. onResume and onRefreshData put it back to 1 and clear items, and
	 * onLoadMoreData adds one.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_lv);
	}

	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle("查看留言");
		orderId = getIntent().getStringExtra("id");
		listView = (ListView) findViewById(R.id.lv);

		adapter = new CheckPayAdapter(items, context, adapterHandler);

		listView.setAdapter(adapter);
		pitchRequest = new TaskPitch(context, createPickListener());
	}

	@Override
	protected void onResume() {
		super.onResume();
		page=1;
		items.clear();
		adapter.notifyDataSetChanged();
		loadList();
	}

	private void loadList() {

		if (loader == null) {
			loader = new PriceQuery(context, createListListener());
		}
		loader.findPrice(orderId, page);
		// The base class handler gets 0 when a request starts, and the listeners send 1 when it
		// ends.
		handler.sendEmptyMessage(0);
		
	}

	private OnDataGetListener createPickListener() {
		return new CheckPayResultListener(this);
	}

	private OnDataGetListener createListListener() {
		return new CheckPayListListener(this);
	}

	/**
	 * userId comes from CheckPayHandler's message obj and is held by ConfirmClickListener until
	 * confirm is tapped.
	 */
	final void showSelectDialog(final String userId) {
		final Dialog dialog = new Dialog(context,R.style.dialog_trans_black);
		View v = LayoutInflater.from(context).inflate(
				R.layout.dialog_cancel_issue, null);
		((TextView) v.findViewById(R.id.tv_title)).setText("选择TA");
		((TextView) v.findViewById(R.id.tv_details))
				.setText("是否选择该小伙伴来帮助你？");

		// The ids are used as they stand: tv_ok gets the cancel text and listener, and tv_cancel
		// gets the confirm ones.
		TextView btnCancel = (TextView) v.findViewById(R.id.tv_ok);
		btnCancel.setText("取消");
		btnCancel.setOnClickListener(new DismissClickListener(this, dialog));
		// 确定按钮
		TextView btnOk = (TextView) v.findViewById(R.id.tv_cancel);
		btnOk.setText("确定");
		btnOk.setOnClickListener(new ConfirmClickListener(this, userId, dialog));
		dialog.setContentView(v);
		dialog.show();

	}

	@Override
	public void onRefreshData() {
		page = 1;
		items.clear();
		adapter.notifyDataSetChanged();
		loadList();
	}

	@Override
	public void onLoadMoreData() {
		page ++;
		loadList();
	}

	
}
