/*
 * Lets the user quote a price on the order named by the "orderid" extra. initPullRefresh binds the
 * views and requests the order detail, and OrderInfoListener passes the parsed "msg" map back into
 * showOrderInfo. Submit sends the typed price and the shown time through a lazily built
 * QuoteRequest, whose reply goes to QuoteResultListener. The time row opens TimePickActivity with
 * request code 3, and onActivityResult writes the picked time into the same view that submit
 * reads. Each request sends message 0 to the shared handler, and the listeners send message 1 when
 * a reply arrives.
 */
package com.obleria.product.activity.right;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.activity.TimePickActivity;
import com.obleria.product.activity.right.set.NetworkTypeHelper;
import com.obleria.product.data.OnDataGetListener;

import java.text.DecimalFormat;
import java.util.HashMap;

import order.OrderDetailRequest;
import order.QuoteRequest;

public class GetHowMuchActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_baojia);
	}

	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle("报价");
		// orderId is read here, before any request, and is reused by the detail request and by
		// every quote submit.
		orderId = getIntent().getStringExtra("orderid");
		numText = (TextView) findViewById(R.id.tv_num);
		taskNameText = (TextView) findViewById(R.id.tv_task_name);
		distanceText = (TextView) findViewById(R.id.tv_distance);
		descText = (TextView) findViewById(R.id.tv_task_dic);
		moneyEdit = (EditText) findViewById(R.id.et_money);
		timeText = (TextView) findViewById(R.id.tv_time);
		addressText = (TextView) findViewById(R.id.tv_address);
		headerImage = (ImageView) findViewById(R.id.iv_header);
		submitButton = (TextView) findViewById(R.id.tv_submit);
		chooseTimeLayout = (LinearLayout) findViewById(R.id.ll_choose_time);
		chooseTimeLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		orderRequest = new OrderDetailRequest(context, createOrderInfoListener());
		orderRequest.getOrderDetail(orderId);
		
		handler.sendEmptyMessage(0);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_choose_time:
			startActivityForResult(new Intent(context, TimePickActivity.class), 3);
			break;
			
		case R.id.tv_submit:
			// An empty price stops the submit before any request is made. The time is sent as
			// displayed, whether it came from the loaded order or from the picker.
			if (isEditBlank(moneyEdit)) {
				showToast("请输入价格");
				return;
			}
			// Built on the first submit and reused for later submits, always with the same
			// QuoteResultListener.
			if (quoteRequest == null) {
				quoteRequest = new QuoteRequest(context, createQuoteListener());
			}
			quoteRequest.submitQuote(orderId, moneyEdit.getText().toString(), timeText.getText().toString());
			handler.sendEmptyMessage(0);
			break;
			
		default:
			break;
		}
	}
	
	private OnDataGetListener createOrderInfoListener() {
		return new OrderInfoListener(this);
	}
	
	/**
	 * Called by OrderInfoListener with the reply's "msg" map, only once the reply code is "0".
	 */
	void showOrderInfo(HashMap result) {
		numText.setText(toSafeString(result.get("order_no")));
		taskNameText.setText(toSafeString(result.get("title")));
		
		double distance = toDouble(result.get("distance"));
		DecimalFormat df = new DecimalFormat("###.0");
		String unit = "米";
		String distString = distance + "";
		// Distances under 1000 are shown raw with 米, so 850 gives "850.0米". From 1000 up they are
		// divided by 1000 and formatted with one decimal, so 2500 gives "2.5千米".
		if (distance >= 1000 && distance > 0) {
			unit = "千米";
			distString = df.format(distance / 1000);
		}
		distanceText.setText(distString + unit);
		
		descText.setText(toSafeString(result.get("remake")));
		timeText.setText(toSafeString(result.get("serve_time")));
		addressText.setText(toSafeString(result.get("address")));
		// The picture is loaded only when NetworkTypeHelper.shouldShowPic allows it; otherwise the
		// launcher icon is set. Only the first name in the comma-separated "imgs" list is shown,
		// under a folder named by the order's "sendid". If isNullOrEmpty holds for "imgs", neither
		// inner branch runs and the header image is left as it is.
		if (NetworkTypeHelper.shouldShowPic(context)) {
			if (!isNullOrEmpty(toSafeString(result.get("imgs")))) {
				String[] imgs = toSafeString(result.get("imgs")).split(",");
				if (imgs.length > 0) {
					ImageLoader.getInstance().displayImage("http://203.0.113.10:80/images/" + result.get("sendid") + "/" + imgs[0], headerImage, MyApplication.getInstance().createDisplayOptions(R.drawable.ic_launcher));
				} else {
					headerImage.setImageResource(R.drawable.ic_launcher);
				}
			}
		} else {
			headerImage.setImageResource(R.drawable.ic_launcher);
		}
	}
	
	private OnDataGetListener createQuoteListener() {
		return new QuoteResultListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 3:
			// resultCode is not checked, so any reply that carries data updates the time. The four
			// picker extras are joined as "month-day hour:time"; for example 5, 12, 9 and 30 give
			// "5-12 9:30".
			if (data != null) {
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
		// Back always reports RESULT_OK with an empty Intent, so the caller sees OK whether or not
		// a quote was sent.
		setResult(RESULT_OK, new Intent());
		finish();
	}
	
	private TextView taskNameText;
	private TextView distanceText;
	private TextView descText;
	private TextView timeText;
	private TextView addressText;
	private TextView numText;
	private QuoteRequest quoteRequest;
	private OrderDetailRequest orderRequest;
	private TextView submitButton;
	private EditText moneyEdit;
	private ImageView headerImage;
	private LinearLayout chooseTimeLayout;
	private String orderId;
}
