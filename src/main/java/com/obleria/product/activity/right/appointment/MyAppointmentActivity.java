/*
 * Screen with three tabs of appointment rows that share one ListView, each tab with its own list
 * and adapter. currentTab ("1", "2", "3") and page choose which list a load fills and which page
 * is requested. requestList sends the load, and AppointmentListCallback appends the reply. Row
 * buttons reach AppointmentMessageHandler, which may open the confirm dialog or send actions whose
 * replies go to ActionResultCallback. Every reload path resets page to 1 and clears a list before
 * calling requestList, because replies are appended.
 */
package com.obleria.product.activity.right.appointment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import api.AppointmentActionRequest;
import api.AppointmentListRequest;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.adapter.AppointmentAdapter;
import com.obleria.product.adapter.FinishedOrderAdapter;
import com.obleria.product.adapter.GetOrderAdapter;
import com.obleria.product.data.DataBean;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.listener.OnRefrushBallListener;

import java.util.ArrayList;

/**
 * 我是小工
 */
public class MyAppointmentActivity extends BaseActivity implements
		OnRefrushBallListener {

	private DataBean user;
	private ImageView headerImage;
	private TextView nameView;
	private TextView dealNumView;
	private TextView ratingView;
	private RadioGroup tabGroup;
	/**
	 * These are package-visible so AppointmentListCallback can write counts into these two tab
	 * labels.
	 */
	RadioButton bidRadio;
	RadioButton doneRadio;
	ListView listView;

	GetOrderAdapter orderAdapter;
	FinishedOrderAdapter evaluationAdapter;
	AppointmentAdapter bidAdapter;

	private AppointmentListRequest listRequest;

	/**
	 * Created on the first action by CancelConfirmClickListener or by AppointmentMessageHandler
	 * case 9, and reused after that.
	 */
	AppointmentActionRequest actionRequest;

	/**
	 * First page is 1. onLoadMoreData increments it; whatever clears a list for a reload (refresh,
	 * tab switch, onResume, onRefrush, an action's result) resets it.
	 */
	int page = 1;

	/**
	 * The selected tab as sent to the server: "1" for bids, "2" for orders and "3" for finished
	 * orders. TabCheckListener sets it.
	 */
	String currentTab = "1";

	/**
	 * These lists are shared with their adapters, so any change must be followed by
	 * notifyDataSetChanged.
	 */
	ArrayList bidList = new ArrayList();
	ArrayList orderList = new ArrayList();
	ArrayList evaluationList = new ArrayList();

	/**
	 * This handler is given to all three adapters for row buttons. It is separate from the
	 * inherited handler that receives messages 0 and 1.
	 */
	private Handler adapterHandler = new AppointmentMessageHandler(this);

	/**
	 * 刷新球
	 */
	private static OnRefrushBallListener instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_my_appointment);
	}



	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle("我是小工");
		// user must be set before this runs; getId() is also sent with every list request.
		user = MyApplication.userInfo;
		listView = (ListView) findViewById(R.id.lv);
		tabGroup = (RadioGroup) findViewById(R.id.rg);
		bidRadio = (RadioButton) findViewById(R.id.rb_2);
		doneRadio = (RadioButton) findViewById(R.id.rb_3);

		headerImage = (ImageView) findViewById(R.id.iv_header);
		// The header image URL is built from the user id and the head image name.
		ImageLoader.getInstance().displayImage(
				"http://203.0.113.10:80/images/" + user.getId() + "/" + user.getHeadImg(),
				headerImage, MyApplication.getInstance().createDisplayOptions(R.drawable.ic_time_back_gray));
		nameView = (TextView) findViewById(R.id.tv_name);
		nameView.setText(user.getNickname());
		dealNumView = (TextView) findViewById(R.id.tv_deal_num);
		dealNumView.setText(user.getTradeNum());
		ratingView = (TextView) findViewById(R.id.ratbar);
		ratingView.setText(toSafeString(user.getStarGrade()));

		// The adapters wrap the same list objects that the callbacks fill. Bids are shown first,
		// matching the initial currentTab "1".
		orderAdapter = new GetOrderAdapter(orderList, context, adapterHandler);
		evaluationAdapter = new FinishedOrderAdapter(evaluationList, context, adapterHandler);
		bidAdapter = new AppointmentAdapter(bidList, context, adapterHandler);

		listView.setAdapter(bidAdapter);

		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		// Published for getRefrushBallListener() and cleared in onDestroy.
		instance = this;
	}

	/**
	 * 列表加载监听
	 */
	private OnDataGetListener createListListener() {
		return new AppointmentListCallback(this);

	}

	/**
	 * 取消订单操作
	 */
	void showConfirmDialog(final int mode, final int index) {

		// A new dialog is built on each call. index is the row position, passed on to
		// CancelConfirmClickListener.
		final Dialog dialog = new Dialog(context, R.style.dialog_trans_black);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_cancel_issue, null);
		TextView confirmText = (TextView) contentView
				.findViewById(R.id.tv_title);
		TextView content = (TextView) contentView.findViewById(R.id.tv_details);
		// Mode 1 means terminate on orderList, anything else means cancel on bidList.
		// CancelConfirmClickListener uses 0 for cancel, so only 0 and 1 are meaningful.
		if (mode == 1) {
			confirmText.setText("终止任务");
			content.setText("是否终止任务，并通知对方");
		}else{
			confirmText.setText("取消预约");
			content.setText("取消该预约任务，并通知对方");
		}
		contentView.findViewById(R.id.tv_ok).setOnClickListener(new CancelConfirmClickListener(this,mode, index, dialog));
		contentView.findViewById(R.id.tv_cancel).setOnClickListener(new DialogDismissClickListener(this,dialog));

		dialog.setContentView(contentView);
		dialog.show();
	}

	/**
	 * 请求列表
	 */
	final void requestList() {
		// The list request is created once and reused with one AppointmentListCallback for all
		// tabs.
		if (listRequest == null) {
			listRequest = new AppointmentListRequest(context,
					createListListener());
		}

		// Sends the current tab and page, then sends message 0 once the load has been started.
		listRequest.load(user.getId(), currentTab, page);
		handler.sendEmptyMessage(0);
	}

	/**
	 * 操作结果监听
	 */
	final OnDataGetListener createActionListener() {
		return new ActionResultCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// All three lists are emptied but only the current tab is reloaded from page 1. The other
		// tabs refill when they are selected.
		page = 1;
		evaluationList.clear();
		evaluationAdapter.notifyDataSetChanged();
		orderList.clear();
		orderAdapter.notifyDataSetChanged();
		bidList.clear();
		bidAdapter.notifyDataSetChanged();
		requestList();
	}

	@Override
	public void onRefreshData() {
		// Pull-to-refresh clears and reloads only the current tab, unlike onRefrush and onResume,
		// which clear all three.
		page = 1;
		if ("1".equals(currentTab)) {
			bidList.clear();
			bidAdapter.notifyDataSetChanged();
		} else if ("2".equals(currentTab)) {
			orderList.clear();
			orderAdapter.notifyDataSetChanged();
		} else {
			evaluationList.clear();
			evaluationAdapter.notifyDataSetChanged();

		}
		requestList();
	}

	@Override
	public void onLoadMoreData() {
		// The next page is appended to the current list. For example, after page 1, loading more
		// asks for page 2.
		page++;
		requestList();
	}

	@Override
	public void onRefrush() {
		// Does the same reset as onResume, reached through the listener that
		// getRefrushBallListener returns.
		page = 1;
		evaluationList.clear();
		evaluationAdapter.notifyDataSetChanged();
		orderList.clear();
		orderAdapter.notifyDataSetChanged();
		bidList.clear();
		bidAdapter.notifyDataSetChanged();
		requestList();

	}

	public static OnRefrushBallListener getRefrushBallListener() {
		// Holds the last activity that ran initPullRefresh. onDestroy sets it to null, so callers
		// may get null.
		return instance;
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}
	
	

}
