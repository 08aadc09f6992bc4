/*
 * Shows one order, named by the "orderid" extra, and changes its actions by the "from" extra. With
 * 1 the user can navigate to the address and call the owner, and submit is hidden. With 0 they can
 * call the worker and press submit, 2 is view only, and any other value turns the page into a
 * quote form. orderInfo holds the loaded detail from OrderDetailsLoadListener and guards the
 * actions that read it. Payment runs through AccountService, either by applyPay in onPaySuccess or
 * from the balance with a password returned under request code 0.
 */
package com.obleria.product.activity.right;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.TimePickActivity;
import com.obleria.product.data.OnDataGetListener;

import java.util.HashMap;

import order.OrderDetailRequest;
import order.QuoteRequest;
import wallet.AccountInfo;
import wallet.AccountService;

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_order_details);
	}
	
	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		orderNumText = (TextView) findViewById(R.id.tv_order_num);
		taskNameText = (TextView) findViewById(R.id.tv_task_name);
		descText = (TextView) findViewById(R.id.tv_task_dic);
		moneyText = (TextView) findViewById(R.id.tv_money);
		timeText = (TextView) findViewById(R.id.tv_time);
		addressText = (TextView) findViewById(R.id.tv_address);
		ownerNameText = (TextView) findViewById(R.id.tv_yezhu_name);
		ownerPhoneText = (TextView) findViewById(R.id.tv_yezhu_tel);
		workerNameText = (TextView) findViewById(R.id.tv_xiaogong_name);
		workerPhoneText = (TextView) findViewById(R.id.tv_xiaogong_tel);
		stateText = (TextView) findViewById(R.id.tv_state);
		submitText = (TextView) findViewById(R.id.tv_submit);
		amountText = (TextView) findViewById(R.id.tv_jine);
		
		addressLayout = (LinearLayout) findViewById(R.id.ll_address);
		ownerPhoneLayout = (LinearLayout) findViewById(R.id.ll_yezhu_phone);
		workerPhoneLayout = (LinearLayout) findViewById(R.id.ll_xiaogong_tel);
		moneyEdit = (EditText) findViewById(R.id.et_money);
		// Defaults to 0 when the extra is absent, so a missing "from" gives the mode with worker
		// call and submit.
		fromType = getIntent().getIntExtra("from", 0);
		orderId = getIntent().getStringExtra("orderid");
		// Each mode wires only its listed views; a row with no listener does nothing when tapped,
		// whatever case onClick has for it.
		if (fromType == 1) {
			submitText.setVisibility(View.GONE);
			addressLayout.setOnClickListener(this);
			ownerPhoneLayout.setOnClickListener(this);
			setTitle("订单详情");
		} else if (fromType == 0) {
			workerPhoneLayout.setOnClickListener(this);
			submitText.setOnClickListener(this);
			setTitle("订单详情");
		} else if (fromType == 2) {
			setTitle("订单详情");
		} else {
			// The quote form swaps the fixed amount text for the price field and makes the time
			// row open the picker.
			setTitle("报价");
			amountText.setText("报价：");
			submitText.setText("提交");
			submitText.setOnClickListener(this);
			addressLayout.setOnClickListener(this);
			ownerPhoneLayout.setOnClickListener(this);
			moneyEdit.setVisibility(View.VISIBLE);
			moneyText.setVisibility(View.GONE);
			timeText.setOnClickListener(this);
		}
		
		loadOrderDetail();
	}
	
	/**
	 * Builds a fresh request and listener on each call. It is package-visible, so other classes in
	 * this package can trigger a reload; the first call comes from initPullRefresh.
	 */
	final void loadOrderDetail() {
		orderRequest = new OrderDetailRequest(context, createDetailListener());
		orderRequest.getOrderDetail(orderId);
		handler.sendEmptyMessage(0);
	}
	
	private OnDataGetListener createDetailListener() {
		return new OrderDetailsLoadListener(this);
	}
	
	private void loadAccountInfo() {
		// The account request is built once and reused, and its reply goes to
		// OrderBalanceLoadListener.
		if (accountRequest == null) {
			accountRequest = new AccountInfo(context, createBalanceListener());
		}
		accountRequest.getAccountInfo();
		handler.sendEmptyMessage(0);
	}
	
	private OnDataGetListener createBalanceListener() {
		return new OrderBalanceLoadListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			// Only 3 submits a quote; every other mode, including other values that show the quote
			// layout, fetches account info once orderInfo has loaded (the pay dialog reads it).
			if (fromType == 3) {
				if (isEditBlank(moneyEdit)) {
					showToast("请输入价格");
					return;
				}
				if (quoteRequest == null) {
					quoteRequest = new QuoteRequest(context, createQuoteListener());
				}
				quoteRequest.submitQuote(orderId, moneyEdit.getText().toString(), timeText.getText().toString());
				handler.sendEmptyMessage(0);
			} else if (orderInfo != null) {
				loadAccountInfo();
			}
			break;

		case R.id.ll_address:
			// Reads orderInfo, so these rows do nothing until the order detail has loaded.
			if (orderInfo == null) break;
			// Passes the order's "lat" and "lon" as strings, together with the shown address text,
			// to startNavigation.
			startNavigation(toSafeString(orderInfo.get("lat")), toSafeString(orderInfo.get("lon")), addressText.getText().toString());
			break;
			
		case R.id.ll_yezhu_phone:
			if (orderInfo == null) break;
			callPhone(toSafeString(orderInfo.get("employerPhone")));
			break;
			
		case R.id.ll_xiaogong_tel:
			if (orderInfo == null) break;
			callPhone(toSafeString(orderInfo.get("userPhone")));
			break;
			
		case R.id.tv_time:
			startActivityForResult(new Intent(context, TimePickActivity.class), 3);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Quote results go to OrderQuoteListener.
	 */
	private OnDataGetListener createQuoteListener() {
		return new OrderQuoteListener(this);
	}
	
	/**
	 * Builds a dialog that shows the given amount and offers three choices. They are handled by
	 * PayConfirmClickListener, SetPasswordClickListener and DialogDismissClickListener, and each
	 * listener receives this activity and the dialog.
	 */
	final void showPayDialog(String realMoney) {
		final Dialog payDialog = new Dialog(context, R.style.dialog_trans_black);
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_choose_pay_for, null);
		// This local moneyText shadows the activity field of the same name and refers to the
		// dialog's own text view.
		TextView moneyText = (TextView) v.findViewById(R.id.tv_money);
		moneyText.setText(realMoney);
		v.findViewById(R.id.tv_zhifubao).setOnClickListener(new PayConfirmClickListener(this, payDialog));
		v.findViewById(R.id.tv_yue).setOnClickListener(new SetPasswordClickListener(this, payDialog));
		v.findViewById(R.id.tv_cancel).setOnClickListener(new DialogDismissClickListener(this, payDialog));
		payDialog.setContentView(v);
		payDialog.show();
	}
	
	// Requests payment for this order.
	@Override
	public void onPaySuccess() {
		// payRequest is shared with the balance path in onActivityResult. Whichever runs first
		// creates it, both with OrderActionListener.
		if (payRequest == null) {
			payRequest = new AccountService(context, createPayListener());
		}
		payRequest.applyPay(orderId);
		handler.sendEmptyMessage(0);
	}
	
	private OnDataGetListener createPayListener() {
		return new OrderActionListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// Request code 0 carries a "password" extra. Any reply with data pays the order from
			// the balance with it, without checking resultCode.
			if (data != null) {
				String password = data.getStringExtra("password");
				if (payRequest == null) {
					payRequest = new AccountService(context, createPayListener());
				}
				payRequest.payByBalance(orderId, password);
				handler.sendEmptyMessage(0);
			}
			break;
			
		case 3:
			if (data != null) {
				// Same "month-day hour:time" format as the quote page; the picker's four extras
				// are joined as given.
				timeText.setText(new StringBuilder().append(data.getStringExtra("month")).append("-").append(data.getStringExtra("day")).append(" ").append(data.getStringExtra("hour")).append(":").append(data.getStringExtra("time")));
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackClick() {
		onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		// Back reports RESULT_OK with an empty Intent, whatever happened on this page.
		setResult(RESULT_OK, new Intent());
		finish();
	}
	
	TextView orderNumText;
	TextView taskNameText;
	TextView descText;
	TextView moneyText;
	TextView timeText;
	TextView addressText;
	TextView ownerNameText;
	TextView ownerPhoneText;
	TextView workerNameText;
	TextView workerPhoneText;
	TextView stateText;
	TextView submitText;
	LinearLayout addressLayout;
	LinearLayout ownerPhoneLayout;
	LinearLayout workerPhoneLayout;
	/**
	 * Package-visible, so classes in this package can read and write them.
	 */
	int status;
	String accountId, accountNo;
	/**
	 * Null until the order detail has loaded; onClick checks it before any action that reads it.
	 */
	HashMap orderInfo;
	/**
	 * Copy of the "from" extra, read both when wiring views and on submit.
	 */
	int fromType;
	private QuoteRequest quoteRequest;
	private OrderDetailRequest orderRequest;
	private AccountService payRequest;
	private AccountInfo accountRequest;
	private String orderId;
	private EditText moneyEdit;
	private TextView amountText;
}
