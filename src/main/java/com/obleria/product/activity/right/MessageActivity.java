/*
 * Shows the message center with two tabs, each backed by its own list and adapter. It also shows
 * the signed-in user's avatar, nickname, trade count and star grade from MyApplication.userInfo.
 * Both tabs load through the same JpushMessages request, which passes the tab as type "1" or "2"
 * plus the current page, and MessageListLoadListener receives the replies. Tab clicks,
 * pull-to-refresh and load-more each reset or advance the shared page counter before requesting.
 * Both adapters get messageHandler, a MessageActivityHandler bound to this activity.
 */
package com.obleria.product.activity.right;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.adapter.MessageAdapter;
import com.obleria.product.adapter.ServerMessageAdapter;
import com.obleria.product.data.DataBean;
import com.obleria.product.data.OnDataGetListener;

import java.util.ArrayList;

import message.DeleteJpushMsg;
import message.JpushMessages;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_message);
	}
	
	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle("消息中心");
		messageRequest = new JpushMessages(context, createListListener());
		firstTab = (TextView) findViewById(R.id.tv_first);
		firstTab.setOnClickListener(this);
		secondTab = (TextView) findViewById(R.id.tv_second);
		secondTab.setOnClickListener(this);
		// The first tab starts selected, so it is made unclickable and cannot reload the tab
		// already shown; onClick flips this for each tab.
		firstTab.setClickable(false);
		firstTabIndicator = findViewById(R.id.v_frist);
		secondTabIndicator = findViewById(R.id.v_second);
		listView = (ListView) findViewById(R.id.lv);
		firstAdapter = new MessageAdapter(firstList, context, messageHandler);
		listView.setAdapter(firstAdapter);
		// The second adapter is built now but attached to the list only when the second tab is
		// picked.
		secondAdapter = new ServerMessageAdapter(secondList, context, messageHandler);
		headerImage = (ImageView) findViewById(R.id.iv_header);
		// user must be set before loadMessages, which reads its id.
		user = MyApplication.userInfo;
		ImageLoader.getInstance().displayImage("http://203.0.113.10:80/images/" + user.getId() + "/" + user.getHeadImg(), headerImage, MyApplication.getInstance().createDisplayOptions(R.drawable.ic_time_back_gray));
		nameText = (TextView) findViewById(R.id.tv_name);
		nameText.setText(user.getNickname());
		dealNumText = (TextView) findViewById(R.id.tv_deal_num);
		dealNumText.setText(user.getTradeNum());
		ratingText = (TextView) findViewById(R.id.ratbar);
		ratingText.setText(toSafeString(user.getStarGrade()));
		loadMessages();
		
	}
	
	final void loadMessages() {
		 // The type is tabIndex + 1, so tab 0 asks for "1" and tab 1 for "2". For example, the
		 // second tab at page 3 requests type "2", page 3.
		 messageRequest.getJpushMessages(user.getId(), (tabIndex + 1) + "", page);
		 handler.sendEmptyMessage(0);
	}
	
	private OnDataGetListener createListListener() {
		return new MessageListLoadListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click resets paging, so switching tabs always starts at page 1.
		page = 1;
		switch (v.getId()) {
		case R.id.tv_first:
			firstTab.setClickable(false);
			secondTab.setClickable(true);
			tabIndex = 0;
			listView.setAdapter(firstAdapter);
			firstTab.setTextColor(getResources().getColor(R.color.orange));
			secondTab.setTextColor(getResources().getColor(R.color.middle_black));
			firstTabIndicator.setVisibility(View.VISIBLE);
			secondTabIndicator.setVisibility(View.GONE);
			// The chosen tab's list is emptied and the adapter notified before the request, so
			// rows from an earlier load do not mix with the new page.
			firstList.clear();
			firstAdapter.notifyDataSetChanged();

			 messageRequest.getJpushMessages(MyApplication.userInfo.getId(), (tabIndex + 1) + "", page);
			break;
			
		case R.id.tv_second:
			firstTab.setClickable(true);
			secondTab.setClickable(false);
			tabIndex = 1;
			listView.setAdapter(secondAdapter);
			firstTab.setTextColor(getResources().getColor(R.color.middle_black));
			secondTab.setTextColor(getResources().getColor(R.color.orange));
			firstTabIndicator.setVisibility(View.GONE);
			secondTabIndicator.setVisibility(View.VISIBLE);
			secondList.clear();
			secondAdapter.notifyDataSetChanged();
			 messageRequest.getJpushMessages(MyApplication.userInfo.getId(), (tabIndex + 1) + "", page);
			break;

		default:
			break;
		}
	}
	
	final OnDataGetListener createDeleteListener() {
		return new MessageDeleteListener(this);
	}
	
	@Override
	public void onRefreshData() {
		// Refresh clears both lists, not just the visible tab, then reloads page 1 of the current
		// tab.
		firstList.clear();
		secondList.clear();
		firstAdapter.notifyDataSetChanged();
		secondAdapter.notifyDataSetChanged();
		page = 1;
		loadMessages();
	}
	
	@Override
	public void onLoadMoreData() {
		// page is raised before the request, so the next page is the one asked for.
		page++;
		loadMessages();
		super.onLoadMoreData();
	}
	
	/**
	 * Package-visible; firstList backs firstAdapter for tab 0, and secondList backs secondAdapter
	 * for tab 1.
	 */
	ArrayList firstList = new ArrayList();
	ArrayList secondList = new ArrayList();
	
	MessageAdapter firstAdapter;
	ServerMessageAdapter secondAdapter;
	/**
	 * 0 for the first tab and 1 for the second; requests send tabIndex + 1.
	 */
	int tabIndex = 0;
	private TextView firstTab;
	private TextView secondTab;
	private View firstTabIndicator;
	private View secondTabIndicator;
	private ListView listView;
	private JpushMessages messageRequest;
	private int page = 1;
	private ImageView headerImage;
	private TextView nameText;
	private TextView dealNumText;
	private TextView ratingText;
	private DataBean user;
	/**
	 * Created at field initialisation, before onCreate, and passed to both adapters.
	 */
	private Handler messageHandler = new MessageActivityHandler(this);
	DeleteJpushMsg deleteRequest;
}
