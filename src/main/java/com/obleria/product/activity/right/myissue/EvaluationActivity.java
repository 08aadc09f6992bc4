/*
 * Shows one order's assessment screen in one of three modes, picked by the intent's "type"
 * (default 0), with the order id in "orderid". initPullRefresh sets the title and which inputs are
 * visible, then starts TaskAssessQuery for the order's details. onClick checks the inputs for the
 * current mode and sends one AssessSubmit request, whose answer goes to EvaluationSubmitListener.
 */
package com.obleria.product.activity.right.myissue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.OnDataGetListener;

import api.task.AssessSubmit;
import api.task.TaskAssessQuery;

/**
 * 评价界面 
 * 
 */
public class EvaluationActivity extends BaseActivity implements View.OnClickListener {
	private EditText evaluationInput;
	private EditText doneInput;
	private RatingBar ratingBar;// 评价星星
	ImageView headerImage;// 头像
	TextView detailsTitle;// 标题
	TextView farText;// 多远距离
	TextView detailText;// 内容
	TextView timeText;// 时间
	TextView classOneText;// 一个分类
	TextView classTwoText;// 二个分类
	TextView moneyText;// 赏金
	private LinearLayout doneLayout;
	private LinearLayout ratingLayout;
	private TextView xiaogongLabel;// 小宫的标签
	private AssessSubmit submitter;
	private int type;// 类型 0已完结，1我完成的，2我要申诉
	private String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_evaluation);
	}
    @Override
    public void initPullRefresh() {
		// Any other type value falls through every branch below, so the layout's default
		// visibility and title stay.
		type = getIntent().getIntExtra("type", 0);
		orderId = getIntent().getStringExtra("orderid");
		evaluationInput = (EditText) findViewById(R.id.et_evaluation);
		doneInput = (EditText) findViewById(R.id.et_my_done);
		doneLayout = (LinearLayout) findViewById(R.id.ll_my_done);
		ratingLayout = (LinearLayout) findViewById(R.id.ll_ratbar);
		xiaogongLabel = (TextView) findViewById(R.id.tv_xiaogong);

		// The query's answer goes to EvaluationDetailListener, which is handed this activity.
		TaskAssessQuery assessQuery = new TaskAssessQuery(context,
				createDetailListener());
		// 我完成
		if (type == 1) {
			setTitle("我完成的");
			xiaogongLabel.setVisibility(View.GONE);
			doneLayout.setVisibility(View.VISIBLE);
			evaluationInput.setVisibility(View.GONE);
			ratingLayout.setVisibility(View.VISIBLE);
		} else if (type == 0) {// 已完结
			setTitle("已完结");
			xiaogongLabel.setVisibility(View.GONE);
			ratingLayout.setVisibility(View.VISIBLE);
			doneLayout.setVisibility(View.GONE);
			evaluationInput.setVisibility(View.VISIBLE);
		} else if (type == 2) {// 我要申诉
			setTitle("我要申诉");
			xiaogongLabel.setVisibility(View.VISIBLE);
			doneLayout.setVisibility(View.GONE);
			ratingLayout.setVisibility(View.GONE);
			// Type 2 reuses evaluationInput for the complaint text, and its visibility is left as
			// the layout sets it.
			evaluationInput.setHint("请在此输入要申诉的内容...");
		}

		assessQuery.findTaskAssess(orderId);
		handler.sendEmptyMessage(0);

		// These views are found after the query is sent, and as package-visible fields they can be
		// reached by classes in this package.
		ratingBar = (RatingBar) findViewById(R.id.ratbar);
		findViewById(R.id.tv_submit).setOnClickListener(this);
		headerImage = (ImageView) findViewById(R.id.iv_header);
		detailsTitle = (TextView) findViewById(R.id.tv_details_title);
		farText = (TextView) findViewById(R.id.tv_far);
		detailText = (TextView) findViewById(R.id.tv_detail);
		timeText = (TextView) findViewById(R.id.tv_time);
		classOneText = (TextView) findViewById(R.id.tv_class_one);
		classTwoText = (TextView) findViewById(R.id.tv_class_two);
		moneyText = (TextView) findViewById(R.id.tv_money);

	}

	/**
	 * 订单评价详情的加载监听
	 */
	private OnDataGetListener createDetailListener() {
		return new EvaluationDetailListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			// Mode 0 needs a star rating and evaluationInput and sends addOrderAssess, while mode
			// 1 needs a rating and doneInput and sends addAssess.
			if (type == 0) {
				if (ratingBar.getRating() == 0) {
					showToast("请选择评价星级");
					return;
				}
				if (isEditBlank(evaluationInput)) {
					showToast("请填写评价信息");
					return;
				}
				// A new AssessSubmit is built on each valid tap rather than reused.
				submitter = new AssessSubmit(context,
						createSubmitListener());
				// The rating is cast to int before it becomes a string, so 3.5 stars is sent as
				// "3".
				submitter.addOrderAssess(getIntent()
						.getStringExtra("orderid"),
						(int) ratingBar.getRating() + "", evaluationInput.getText()
								.toString());
			} else if (type == 1) {
				if (ratingBar.getRating() == 0) {
					showToast("请选择评价星级");
					return;
				}
				if (isEditBlank(doneInput)) {
					showToast("请填写评价信息");
					return;
				}
				submitter = new AssessSubmit(context,
						createSubmitListener());
				submitter.addAssess(getIntent()
						.getStringExtra("orderid"),
						(int) ratingBar.getRating() + "", doneInput.getText()
								.toString());
			} else if (type == 2) {
				if (isEditBlank(evaluationInput)) {
					showToast("请填写申诉内容");
					return;
				}
				submitter = new AssessSubmit(context,
						createSubmitListener());
				// The complaint needs no rating and carries the logged-in user's id in front of
				// the order id.
				submitter
						.addComplain(MyApplication.userInfo.getId(),
								getIntent().getStringExtra("orderid"),
								evaluationInput.getText().toString(), "3");
			}
			// Reached only when the checks passed, since each failed check returns first.
			handler.sendEmptyMessage(0);
			break;
		}
	}

	/**
	 * 提交评价或申诉的结果监听
	 */
	private OnDataGetListener createSubmitListener() {
		return new EvaluationSubmitListener(this);
	}
}
