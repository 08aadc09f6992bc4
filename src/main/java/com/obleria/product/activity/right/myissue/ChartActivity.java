/*
 * Runs a paged chat with one partner. loadMessages asks MessageQuery for page pageNo between the
 * logged-in user and userId. ChartLoadListener then either prepends that page to messages
 * (loadMode 0) or swaps in a new list (loadMode 1), so callers set loadMode and pageNo before
 * calling it. Sending goes through ChatSend; on success ChartSendListener clears the list and
 * reloads page 1. The live screen is exposed through the static instance and refreshListener,
 * which are cleared on back and in onDestroy.
 */
package com.obleria.product.activity.right.myissue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.adapter.ChatAdapter;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.MyReceiver;

import api.task.ChatSend;
import api.task.MessageQuery;

import java.util.ArrayList;

/**
 * 聊天界面
 */
public class ChartActivity extends BaseActivity implements View.OnClickListener,
		MyReceiver.RefushAllListener {
	/**
	 * Static, so it outlives the activity. It is set in onCreate and onNewIntent and set to null
	 * in onBackPressed and onDestroy.
	 */
	private static ChartActivity instance;
	private static MyReceiver.RefushAllListener refreshListener;
	private EditText inputText;
	ListView listView;
	ChatAdapter chatAdapter;// 项目Adapter
	int loadMode = 0;//0 下拉加载(插入到前面)  1 整体替换
	ArrayList messages = new ArrayList();//聊天实体
	/**
	 * It goes back to 1 on a new intent, on refush and after a successful send, and each pull-down
	 * adds one.
	 */
	int pageNo = 1;//请求聊天的页码
	
	private MessageQuery loader;// 查询信息
	private ChatSend sender;//发送信息
	/**
	 * The partner's id, passed to findMessage and addChat after the logged-in user's id.
	 */
	private String userId = null;
	@Override
	protected void onNewIntent(Intent intent) {
		// A reused chat screen may be for another partner, so the receiver id is read again from
		// the new intent's "id" (or, without one, the "receiver" preferences), the old messages are
		// dropped and the first page is requested.
		this.instance = this;
		this.refreshListener = this;
		userId = partnerId(intent);
		loadMode = 0;
		messages.clear();
		// The adapter is told at once, so the old partner's messages are not drawn while the first
		// page loads.
		chatAdapter.notifyDataSetChanged();
		pageNo = 1;
		loadMessages();
		super.onNewIntent(intent);
	}

	/**
	 * The partner id comes from the intent's "id", which every opener passes (a notification its
	 * own sender); without one it comes from the "receiver" preferences.
	 */
	private String partnerId(Intent intent) {
		return intent.hasExtra("id") ? intent.getStringExtra("id")
				: getSharedPreferences("receiver", Context.MODE_PRIVATE).getString("id", null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_chart);
		instance = this;
		loadMode = 0;//下拉刷新
		refreshListener = this;

		userId = partnerId(getIntent());

		listView = (ListView) findViewById(R.id.lv);
		inputText = (EditText) findViewById(R.id.et_text);// 发送信息

		findViewById(R.id.iv_send).setOnClickListener(this);// 发送按钮
		chatAdapter = new ChatAdapter(messages, context);
		listView.setAdapter(chatAdapter);
		loadMessages();
		
	}

	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		disableLoadMore();//禁用上拉加载
		setTitle("在线留言");
	}

	/**
	 * The MessageQuery is built once and reused, so every answer reaches the same
	 * ChartLoadListener, which reads loadMode only when the answer arrives.
	 */
	final void loadMessages() {
		if (loader == null) {
			loader = new MessageQuery(context, createLoadListener());
		}
		loader.findMessage(MyApplication.userInfo.getId(), userId, pageNo);
	}

	private OnDataGetListener createLoadListener() {
		return new ChartLoadListener(this);
	}

	@Override
	public void onClick(View v) {
		if (!isEditBlank(inputText)) {
			if (sender == null) {
				sender = new ChatSend(context, createSendListener());
			}
			System.out.println(inputText.getText());
			// Concatenating with "" turns the Editable into a String, and the field is cleared
			// right after the request goes out, without waiting for the reply.
			sender.addChat(MyApplication.userInfo.getId(), userId, "" + inputText.getText());
			inputText.setText("");
		}
	}

	private OnDataGetListener createSendListener() {
		return new ChartSendListener(this);
	}

	@Override
	public void onBackPressed() {
		// MainActivity is opened first if getInstance returns null, so finishing here still leaves
		// the main screen.
		if (MainActivity.getInstance() == null) {
			openPage(MainActivity.class);
		}
		this.instance = null;
		this.refreshListener = null;
		userId = null;
		finish();
	}

	@Override
	public void onBackClick() {
		onBackPressed();
	}

	/***
	 * 获取Id
	 */
	public String getPartnerId() {
		return userId;
	}

	/**
	 * 获取本Activity对象
	 */
	public static ChartActivity getInstance() {
		return instance;
	}

	/**
	 * 获取刷新对象
	 */
	public static MyReceiver.RefushAllListener getRefushAllListener() {
		return refreshListener;
	}

	@Override
	public void refush() {
		// A refresh from the receiver reloads the newest page and replaces the whole list.
		loadMode = 1;
		pageNo = 1;
		loadMessages();
	}
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefreshData() {
		// Each pull-down requests the next page, for example 1 then 2, and with loadMode 0 the
		// listener puts it above the messages already shown.
		loadMode = 0;
		pageNo ++;
		loadMessages();
	}

	
	/**
	 * Each ImageSpan whose source contains "[" has its range replaced by decodeEmoji's characters.
	 * Start and end are read from the builder inside the loop because earlier replacements shift
	 * later positions. All spans are then dropped and plain text is returned.
	 */
	public static String replaceEmojis(CharSequence input, Context context) {
		SpannableStringBuilder builder = new SpannableStringBuilder(input);
		ImageSpan[] spans = builder.getSpans(0, input.length(),
				ImageSpan.class);
		for (int i = 0; i < spans.length; i++) {
			ImageSpan span = spans[i];
			String text = span.getSource();
			int start = builder.getSpanStart(span);
			int end = builder.getSpanEnd(span);
			if (text.contains("[")) {
				text = decodeEmoji(text);
				builder.replace(start, end, text);
			}
		}
		builder.clearSpans();
		return builder.toString();
	}

	/**
	 * Drops the first and last character, then parses the rest as hex code points. "[41]" gives
	 * 0x41, one char. A body of six or more characters such as "[1f600_41]" is split at "_" into
	 * 0x1F600, a surrogate pair, and 0x41, which makes three chars.
	 */
	private static String decodeEmoji(String cpname) {
		cpname = cpname.substring(1, cpname.length() - 1);
		char[] chars;
		int code = 0;
		if (cpname.length() >= 6) {
			String aim[] = cpname.split("_");
			char[] chars1 = Character.toChars(Integer.parseInt(aim[0], 16));
			char[] chars2 = Character.toChars(Integer.parseInt(aim[1], 16));
			chars = new char[chars1.length + chars2.length];
			for (int i = 0; i < chars1.length; i++)
				chars[i] = chars1[i];
			for (int j = chars1.length; j < chars.length; j++)
				chars[j] = chars2[j - chars1.length];
		} else {
			code = Integer.parseInt(cpname, 16);
			chars = Character.toChars(code);
		}
		return new String(chars);
	}

	@Override
	protected void onDestroy() {
		instance = null;
		this.refreshListener = null;
		userId = null;
		super.onDestroy();
	}
}
