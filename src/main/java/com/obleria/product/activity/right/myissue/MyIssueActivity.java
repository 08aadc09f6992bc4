/*
 * Lists the logged-in user's own postings under three tabs. Each tab has its own list and adapter,
 * and all three share one ListView and one page counter. loadIssues asks PubInfoQuery for the
 * current tab and page, and MyIssueListListener takes the answer. Row events arrive through
 * adapterHandler at MyIssueHandler. The static callConfirmDialog and callRefundDialog let other
 * classes in the package open the two dialogs.
 */
package com.obleria.product.activity.right.myissue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.adapter.MyWaitFinishAdapter;
import com.obleria.product.adapter.NewIssueAdapter;
import com.obleria.product.adapter.WaitEvaluateAdapter;
import com.obleria.product.data.OnDataGetListener;

import api.task.PubInfoQuery;
import api.task.TaskOrderActions;

import java.util.ArrayList;

public class MyIssueActivity extends BaseActivity {
	private RadioGroup radioGroup;// 切换类型入口
	private PubInfoQuery listLoader;// 获取我的发布信息
		
	ListView listView;

	RadioButton rbOngoing;// 进行中
	RadioButton rbDone;// 已完成
	NewIssueAdapter pendingAdapter;// 待接单的Adapter
	MyWaitFinishAdapter doingAdapter;// 进行中的Adapter
	WaitEvaluateAdapter doneAdapter;// 已完成Adapter
	ArrayList pendingItems = new ArrayList();// 待接单数据
	ArrayList doingItems = new ArrayList();// 进行中数据
	ArrayList doneItems = new ArrayList();// 已完成数据
	TaskOrderActions actionRequest;// 取消放弃信息
	/**
	 * It is 1, 2 or 3, matching the switch in onRefreshData. It picks which list is cleared and is
	 * sent as the tab string, so 2 becomes "2".
	 */
	int currentTab = 1;// 当前选中项
	private Handler adapterHandler = new MyIssueHandler(this);
	/**
	 * One page counter is shared by all tabs. Whatever clears a list for a reload sets it back to 1.
	 */
	int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_my_issue);
	}

	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle("我是雇主");

		radioGroup = (RadioGroup) findViewById(R.id.rg);
		rbOngoing = (RadioButton) findViewById(R.id.rb_2);
		rbDone = (RadioButton) findViewById(R.id.rb_3);
		listView = (ListView) findViewById(R.id.lv);
		radioGroup.setOnCheckedChangeListener(new MyIssueTabListener(this));
		pendingAdapter = new NewIssueAdapter(pendingItems, context, adapterHandler);
		// The pending adapter is attached first, matching currentTab's start value of 1.
		listView.setAdapter(pendingAdapter);
		doingAdapter = new MyWaitFinishAdapter(doingItems, context, adapterHandler);
		doneAdapter = new WaitEvaluateAdapter(doneItems, context, adapterHandler);

		loadIssues();
	}

	/**
	 * 获取我发布的信息<br>
	 * 
	 */
	final void loadIssues() {
		if (listLoader == null) {
			listLoader = new PubInfoQuery(context, createListListener());
		}
		// For example, tab 2 after two load-mores asks for findPubInfo(userId, "2", 3).
		listLoader.findPubInfo(MyApplication.userInfo.getId(), currentTab + "",
				pageNo);
		// The base class handler gets 0 as each request starts.
		handler.sendEmptyMessage(0);
	}

	private OnDataGetListener createListListener() {
		return new MyIssueListListener(this);
	}

	/**
	 * A static bridge to the private showConfirmDialog, so other classes in this package can open
	 * it with the activity they hold.
	 */
	static void callConfirmDialog(MyIssueActivity activity, int type,
			String orderId, String msg) {
		activity.showConfirmDialog(type, orderId, msg);
	}

	private void showConfirmDialog(final int type, final String orderId,
			String msg) {
		final Dialog dialog = new Dialog(context,R.style.dialog_trans_black);
		View v = LayoutInflater.from(context).inflate(
				R.layout.dialog_cancel_issue, null);
		// Only type 1 replaces the title and details, and other types keep the layout's text.
		if (type == 1) {
			((TextView) v.findViewById(R.id.tv_title)).setText("任务完成");
			((TextView) v.findViewById(R.id.tv_details))
					.setText("小伙伴是否已经帮助了你呢？");
		}
		// Here tv_ok is the confirm button, passing the type, order id and msg to
		// MyIssueConfirmClickListener, while tv_cancel gets MyIssueDismissListener.
		v.findViewById(R.id.tv_ok).setOnClickListener(
				new MyIssueConfirmClickListener(this, type, orderId, msg, dialog));
		v.findViewById(R.id.tv_cancel).setOnClickListener(
				new MyIssueDismissListener(this, dialog));
		dialog.setContentView(v);
		dialog.show();
	}

	static void callRefundDialog(MyIssueActivity activity, int position) {
		activity.showRefundDialog(position);
	}

	private void showRefundDialog(final int position) {
		final Dialog dialog = new Dialog(context,R.style.dialog_trans_black);
		View v = LayoutInflater.from(context).inflate(
				R.layout.dialog_shenqing_tuikuan, null);
		// The EditText is handed to MyIssueRefundClickListener along with the row position, so
		// that listener has both the refund text field and the row.
		final EditText etDetailsEdit = (EditText) v
				.findViewById(R.id.et_details);
		v.findViewById(R.id.tv_ok).setOnClickListener(
				new MyIssueRefundClickListener(this, dialog, etDetailsEdit, position));
		v.findViewById(R.id.tv_cancel).setOnClickListener(
				new MyIssueCancelClickListener(this, dialog));
		dialog.setContentView(v);
		dialog.show();
	}

	/**
	 * 订单操作的结果监听
	 */
	final OnDataGetListener createActionListener() {
		return new MyIssueRefreshListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-null result clears all three tabs and reloads the current one from page 1. The
		// result code is not checked. CheckPayResultListener returns data after someone is picked.
		if(data!=null){// 有返回数据时清空并重新加载
			pageNo = 1;
			pendingItems.clear();
			doneItems.clear();
			doingItems.clear();
			
			// All three adapters are told, because all three lists were just cleared, whichever
			// one is shown.
			doneAdapter.notifyDataSetChanged();
			doingAdapter.notifyDataSetChanged();
			pendingAdapter.notifyDataSetChanged();
			loadIssues();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onRefreshData() {
		pageNo = 1;
		// Only the current tab's list is cleared, and the other two keep their rows.
		switch (currentTab) {
		case 1:
			pendingItems.clear();
			pendingAdapter.notifyDataSetChanged();
			break;
		case 2:
			doingItems.clear();
			doingAdapter.notifyDataSetChanged();
			break;
		case 3:
			doneItems.clear();
			doneAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		loadIssues();
	}

	@Override
	public void onLoadMoreData() {
		// Nothing is cleared here: the next page of the current tab is requested and the shared
		// pageNo moves on, for example from 1 to 2.
		pageNo++;
		loadIssues();
	}
}
