/*
 * Checks chat, the message centre, suggestions and push handling. Each test logs the employer or
 * the worker into the app once through menu, opens a right-menu screen and waits for its list to
 * reach a row count. Set-up steps go straight to the test server. Pushes are injected by calling
 * MyReceiver.onReceive directly with the application context and a JPush intent. Notifications are
 * read from the shadowed NotificationManager, and their saved content intents are replayed to
 * build the chat screens they would open.
 */
package com.obleria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.obleria.product.activity.right.MessageActivity;
import com.obleria.product.activity.right.OrderDetailsActivity;
import com.obleria.product.activity.right.SuggestionsActivity;
import com.obleria.product.activity.right.myissue.ChartActivity;
import com.obleria.product.util.MyReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

/** Chat, message centre, suggestions, push receipt. */
public class MessagesTest extends OrderTestBase {

	@Test
	public void chatLinesReachTheOtherUserAndAPushRefreshesTheOpenChat() {
		twoUsers();
		appointedTask("家里打扫");
		Activity mine = menu(WORKER, R.id.ll_my_appointment);
		awaitRows(mine, 1);
		clickIn(row(mine, 0), R.id.ll_check_pay); // 联系预约人
		ChartActivity chat = next(mine);
		assertEquals("在线留言", text(chat.getWindow().getDecorView(), R.id.tv_title));
		// Sending with an empty input adds nothing; the later wait for exactly one row shows that
		// only the typed line went out.
		click(chat, R.id.iv_send);
		type(chat, R.id.et_text, "明天几点到？");
		click(chat, R.id.iv_send);
		awaitRows(chat, 1);
		// Own lines are laid out on the right and the partner's lines on the left.
		assertEquals(View.VISIBLE, row(chat, 0).findViewById(R.id.ll_right).getVisibility());
		assertEquals("明天几点到？", text(row(chat, 0), R.id.tv_right));
		assertEquals("", text(chat.getWindow().getDecorView(), R.id.et_text));
		// The server lists one message for the queried pair, so the empty send never reached it.
		assertEquals(1, list(server.post("findMessage", "sendid", employer, "recevid", worker, "page", "1")).size());

		// The line is stored on the server first and the push only announces it, so the chat shows
		// it after reloading.
		server.post("add_chat", "sendid", employer, "recevid", worker, "content", "九点");
		push("{\"msg\":\"九点\",\"state\":\"1\",\"name\":\"张三\",\"id\":\"" + employer + "\"}");
		awaitRows(chat, 2);
		assertEquals(View.VISIBLE, row(chat, 1).findViewById(R.id.ll_left).getVisibility());
		assertEquals("九点", text(row(chat, 1), R.id.tv_left));
	}

	@Test
	public void theOpenChatRefreshesToTheNewestLinesAndANewPartnerStartsAfresh() {
		twoUsers();
		appointedTask("家里打扫");
		String third = register("13900000003", "123456");
		for (int i = 1; i <= 12; i++) server.post("add_chat", "sendid", employer, "recevid", worker, "content", "第" + i + "条");
		Activity settings = menu(WORKER, R.id.ll_set);
		click(settings, R.id.ll_task_service); // 任务消息提醒: another partner's line is notified
		Activity mine = menu(WORKER, R.id.ll_my_appointment);
		awaitRows(mine, 1);
		clickIn(row(mine, 0), R.id.ll_check_pay); // 联系预约人
		ActivityController<ChartActivity> screen = Robolectric.buildActivity(ChartActivity.class,
				shadowOf(mine).getNextStartedActivity()).setup();
		ChartActivity chat = screen.get();
		// The chat opens on the newest ten of the twelve stored lines.
		awaitRows(chat, 10);
		chat.onRefreshData(); // what a pull-down calls: the older lines go in front
		awaitRows(chat, 12);
		// After the older lines are prepended, the oldest one heads the list.
		assertEquals("第1条", text(row(chat, 0), R.id.tv_left));

		server.post("add_chat", "sendid", employer, "recevid", worker, "content", "九点");
		// A push from the current partner reloads the newest page, so the count falls back to 10
		// and the new line is last, at index 9.
		push("{\"msg\":\"九点\",\"state\":\"1\",\"name\":\"张三\",\"id\":\"" + employer + "\"}");
		awaitRows(chat, 10);
		assertEquals("九点", text(row(chat, 9), R.id.tv_left));

		server.post("add_chat", "sendid", third, "recevid", worker, "content", "你好");
		// A line from a different partner is notified rather than shown. Replaying that
		// notification's intent into the open screen through newIntent switches it to the new
		// partner, whose single line is then the whole list.
		push("{\"msg\":\"你好\",\"state\":\"1\",\"name\":\"王五\",\"id\":\"" + third + "\"}");
		NotificationManager nm = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);
		screen.newIntent(shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent());
		awaitRows(chat, 1);
		assertEquals("你好", text(row(chat, 0), R.id.tv_left));
		screen.pause().stop().destroy(); // the open chat is kept in a static, which later tests would see
	}

	@Test
	public void anOrderMessageOpensTheOrderAndIsDeleted() {
		twoUsers();
		// State 7 is the order that has a quoted price and service time.
		String order = order("家里打扫", 7);
		Activity messages = menu(EMPLOYER, R.id.ll_my_message);
		assertTrue(messages instanceof MessageActivity);
		awaitRows(messages, 1);
		View row = row(messages, 0);
		assertEquals("小工已报价", text(row, R.id.tv_title));

		clickIn(row, R.id.ll_details);
		// peek leaves the intent queued, so next() can still build the screen from it.
		Intent open = shadowOf(messages).peekNextStartedActivity();
		assertEquals(order, open.getStringExtra("orderid"));
		assertEquals(2, open.getIntExtra("from", 0));
		OrderDetailsActivity details = next(messages);
		idleUntil(() -> "未支付".equals(text(details.getWindow().getDecorView(), R.id.tv_state)), 10000);
		assertEquals(View.VISIBLE, details.findViewById(R.id.tv_submit).getVisibility()); // the employer may pay

		// ll_check_all expands the row, which reveals the delete control and switches the label to
		// 收起.
		clickIn(row, R.id.ll_check_all);
		assertEquals(View.VISIBLE, row.findViewById(R.id.ll_delete).getVisibility());
		assertEquals("收起", text(row, R.id.tv_check_details));
		// Deleting removes the row on screen and on the server, so the employer's state-1 message
		// list comes back empty.
		clickIn(row, R.id.ll_delete);
		awaitRows(messages, 0);
		assertEquals(0, list(server.post("jPushMessage", "uid", employer, "state", "1")).size());
	}

	@Test
	public void aCancelledOrderDoesNotOpenAndSystemMessagesHaveTheirTab() {
		twoUsers();
		String order = order("家里打扫", 1);
		server.post("cancel_order", "orderid", order);
		// Twelve recharges are meant to give twelve system messages, more than the ten the first
		// page of the tab shows.
		for (int i = 0; i < 12; i++) server.post("account_recharge", "uid", worker, "price", "50");
		Activity messages = menu(WORKER, R.id.ll_my_message);
		// The order tab holds two order messages, with the cancellation at row 0.
		awaitRows(messages, 2);
		assertEquals("订单已取消", text(row(messages, 0), R.id.tv_title));
		clickIn(row(messages, 0), R.id.ll_details);
		awaitToast("该订单已取消，无法查看");

		// tv_second switches to the system tab, which loads its first page of ten.
		click(messages, R.id.tv_second);
		awaitRows(messages, 10);
		((MessageActivity) messages).onLoadMoreData(); // what a pull-up on the list calls
		awaitRows(messages, 12);
		View row = row(messages, 0);
		assertEquals("系统消息", text(row, R.id.tv_title));
		assertEquals("账户充值50.00元成功", text(row, R.id.tv_details));
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_dian).getVisibility());
		clickIn(row, R.id.ll_check_all);
		clickIn(row, R.id.ll_delete);
		// After a delete the tab reloads from page 1 instead of dropping one row from 12, so it
		// shows 10. The server still holds 11 across its two pages.
		awaitRows(messages, 10); // reloaded from page 1
		assertEquals(11, list(server.post("jPushMessage", "uid", worker, "state", "2")).size()
				+ list(server.post("jPushMessage", "uid", worker, "state", "2", "page", "2")).size());
	}

	@Test
	public void aSuggestionNeedsTenCharacters() {
		twoUsers();
		Activity suggest = menu(EMPLOYER, R.id.tv_suggestions);
		assertTrue(suggest instanceof SuggestionsActivity);
		click(suggest, R.id.tv_submit);
		awaitToast("投诉建议不能为空");
		// Three characters are refused with the input_suggestions message and twelve are accepted,
		// so the minimum lies between those two lengths.
		type(suggest, R.id.et_suggestions, "太慢了");
		click(suggest, R.id.tv_submit);
		awaitToast(suggest.getString(R.string.input_suggestions));
		type(suggest, R.id.et_suggestions, "希望首页能按距离排序任务");
		click(suggest, R.id.tv_submit);
		awaitToast("提交成功，感谢您的建议");
		assertTrue(suggest.isFinishing());
	}

	@Test
	public void aPushSavesTheRegistrationRefreshesMyAppointmentsAndNotifiesWithTheChat() {
		twoUsers();
		String task = appointedTask("家里打扫");
		Activity settings = menu(WORKER, R.id.ll_set);
		click(settings, R.id.ll_task_service); // 任务消息提醒
		Context app = RuntimeEnvironment.getApplication();
		// A connection-change broadcast makes the receiver store the JPush registration id under
		// "data" in the "receiver" preferences.
		deliver(new Intent(JPushInterface.ACTION_CONNECTION_CHANGE).putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, true));
		assertEquals(JPushInterface.getRegistrationID(app), app.getSharedPreferences("receiver", Context.MODE_PRIVATE).getString("data", null));

		Activity mine = menu(WORKER, R.id.ll_my_appointment);
		awaitRows(mine, 1);
		// Picking the worker moves the task out of the appointment list's current tab and into the
		// quotes count.
		server.post("pitchTask", "taskid", task, "uid", worker);
		push("系统维护"); // plain text: no throw, no notification
		push("{\"msg\":\"雇主选择了你\",\"state\":\"1\",\"name\":\"张三\",\"id\":\"" + employer + "\"}");
		RadioButton quotes = (RadioButton) mine.findViewById(R.id.rb_2);
		// The rb_2 label counts the picked task once the push has refreshed the screen; awaitRows
		// then sees that the current list has emptied.
		idleUntil(() -> "报价(1)".equals(quotes.getText().toString()), 10000);
		awaitRows(mine, 0);

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("张三", shadowOf(n).getContentTitle().toString());
		assertEquals("雇主选择了你", shadowOf(n).getContentText().toString());
		Intent opens = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(ChartActivity.class.getName(), opens.getComponent().getClassName());
		// The sender's id is also saved under "id" in the same preferences.
		assertEquals(employer, app.getSharedPreferences("receiver", Context.MODE_PRIVATE).getString("id", null));

		// a second sender: each notification opens its own sender's chat
		String third = register("13900000003", "123456");
		push("{\"msg\":\"明天有空吗\",\"state\":\"1\",\"name\":\"王五\",\"id\":\"" + third + "\"}");
		assertEquals(2, shadowOf(nm).getAllNotifications().size());
		for (Notification each : shadowOf(nm).getAllNotifications()) {
			Intent intent = shadowOf(each.contentIntent).getSavedIntent();
			ActivityController<ChartActivity> chat = Robolectric.buildActivity(ChartActivity.class, intent).setup();
			// Each content intent must open the chat with the sender named in its notification's
			// title, so the two intents have to stay distinct.
			assertEquals("张三".equals(shadowOf(each).getContentTitle().toString()) ? employer : third, chat.get().getPartnerId());
			// Each built chat is torn down before the next one is built.
			chat.pause().stop().destroy();
		}
	}

	/** JPush's custom-message broadcast, as the stand-in would send it. */
	private static void push(String json) {
		// The payload, JSON or plain text, travels as the custom-message extra.
		deliver(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, json));
	}

	private static void deliver(Intent intent) {
		// Calling onReceive directly skips broadcast dispatch, so the receiver runs on the calling
		// thread before deliver returns.
		new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
	}
}
