/*
 * Robolectric tests that drive the worker's order screens against the test server and check what
 * each screen shows and what the server then stores. Every test calls twoUsers() and seeds tasks
 * or orders before opening a screen through menu(WORKER, ...). Each test then waits for the list
 * rows, clicks inside them, and checks toasts, started intents and server.post queries. The rb_2
 * and rb_3 radio buttons switch the list to the quote and done tabs. The two private helpers check
 * that a reused row drops its picture and upload a task with a picture as a multipart request.
 */
package com.obleria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.obleria.product.activity.TimePickActivity;
import com.obleria.product.activity.right.OrderDetailsActivity;
import com.obleria.product.activity.right.appointment.MyAppointmentActivity;
import com.obleria.product.activity.right.myissue.ChartActivity;
import com.obleria.product.activity.right.myissue.EvaluationActivity;
import com.obleria.product.activity.task.BNavigatorActivity;
import com.obleria.product.activity.task.ReleaseDetailActivity;
import com.obleria.product.util.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** Orders on the worker's side: "我是小工" appointments, quote, stop, complete, evaluate and complain. */
public class WorkerOrdersTest extends OrderTestBase {

	@Test
	public void anAppointmentIsOpenedChattedAboutAndCancelled() {
		twoUsers();
		// The returned task id is later matched against the "id" extra of the detail intent.
		String task = appointedTask("家里打扫");
		Activity mine = menu(WORKER, R.id.ll_my_appointment);
		assertTrue(mine instanceof MyAppointmentActivity);
		assertEquals("李四", text(mine.getWindow().getDecorView(), R.id.tv_name));
		awaitRows(mine, 1);
		assertEquals("家里打扫", text(row(mine, 0), R.id.tv_title));

		clickIn(row(mine, 0), R.id.ll_details);
		// getNextStartedActivity takes the intent off the queue, so the pay click below is read as
		// the next one.
		Intent detail = shadowOf(mine).getNextStartedActivity();
		assertEquals(ReleaseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(task, detail.getStringExtra("id"));
		assertEquals("1", detail.getStringExtra("state"));
		clickIn(row(mine, 0), R.id.ll_check_pay);
		assertEquals(ChartActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
		// Checking pay leaves the employer's id under key "id" in the "receiver" preferences,
		// which the chat screen is expected to read.
		assertEquals(employer, mine.getSharedPreferences("receiver", Context.MODE_PRIVATE).getString("id", null));

		clickIn(row(mine, 0), R.id.ll_cancle_issue);
		assertEquals("取消预约", text(dialog().getWindow().getDecorView(), R.id.tv_title));
		dialog().findViewById(R.id.tv_ok).performClick();
		awaitToast("预约已取消");
		awaitRows(mine, 0);
		// After cancelling, findPrice for the task returns an empty list, so the appointment is
		// gone on the server too.
		assertEquals(0, list(server.post("findPrice", "taskid", task)).size());
	}

	@Test
	public void reloadsAfterPagingStartAgainAtTheFirstPage() {
		twoUsers();
		order("搬家", 1);
		// Twelve appointments fill a first page of 10 and a second of 2. The order from
		// order("搬家", 1) only shows on the rb_2 tab.
		for (int i = 1; i <= 12; i++) appointedTask("任务" + i);
		menu(WORKER, R.id.ll_set); // logs in; 我是小工 is built here so that it can be left and shown again
		click(main, R.id.fl_right);
		click(main, R.id.ll_my_appointment);
		// The activity is built by hand from main's intent so its lifecycle can be stepped through
		// below.
		ActivityController<MyAppointmentActivity> screen = Robolectric.buildActivity(MyAppointmentActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		MyAppointmentActivity mine = screen.get();
		awaitRows(mine, 10);
		mine.onLoadMoreData(); // what a pull-up on the list calls
		awaitRows(mine, 12);
		screen.pause().stop().restart().start().resume(); // left and shown again
		// Showing the screen again reloads from the first page, with 10 rows and "任务12" on top.
		awaitRows(mine, 10);
		assertEquals("任务12", text(row(mine, 0), R.id.tv_title));

		mine.onLoadMoreData();
		awaitRows(mine, 12);
		mine.onRefrush(); // what a push or the refresh ball calls
		// A refresh also drops the second page, so the list goes from 12 rows back to 10.
		awaitRows(mine, 10);

		mine.onLoadMoreData();
		awaitRows(mine, 12);
		clickIn(row(mine, 11), R.id.ll_cancle_issue);
		dialog().findViewById(R.id.tv_ok).performClick();
		awaitToast("预约已取消");
		// Cancelling reloads the first page, giving 10 rows again.
		awaitRows(mine, 10);

		mine.onLoadMoreData();
		// With 11 appointments left, the second page now adds only 1 row.
		awaitRows(mine, 11);
		((RadioButton) mine.findViewById(R.id.rb_2)).setChecked(true);
		awaitRows(mine, 1);
		assertEquals("搬家", text(row(mine, 0), R.id.tv_title));
	}

	@Test
	public void aPickedOrderIsQuotedWithPriceAndTimeOrStopped() {
		twoUsers();
		String quoted = order("搬家", 1);
		String stopped = order("家里打扫", 1);
		Activity mine = menu(WORKER, R.id.ll_my_appointment);
		RadioButton quotes = (RadioButton) mine.findViewById(R.id.rb_2);
		// The tab label carries the count, so "报价(2)" shows that both picked orders have loaded
		// before the tab is chosen.
		idleUntil(() -> "报价(2)".equals(quotes.getText().toString()), 10000);
		quotes.setChecked(true);
		awaitRows(mine, 2);
		assertEquals("未报价", text(row(mine, 0), R.id.tv_money));

		clickIn(row(mine, 0), R.id.rl_finish);
		assertEquals("终止任务", text(dialog().getWindow().getDecorView(), R.id.tv_title));
		dialog().findViewById(R.id.tv_ok).performClick();
		awaitToast("任务已终止");
		awaitRows(mine, 1);
		// Row 0 was the "家里打扫" order, and stopping it sets order_state to "0" on the server.
		assertEquals("0", field(server.post("find_orders", "orderid", stopped), "order_state"));

		clickIn(row(mine, 0), R.id.rl_baojia);
		OrderDetailsActivity quote = next(mine);
		View screen = quote.getWindow().getDecorView();
		// A filled order number shows that the order details have arrived.
		idleUntil(() -> text(screen, R.id.tv_order_num).length() > 0, 10000);
		assertEquals("12月20日 09:00", text(screen, R.id.tv_time));
		assertEquals("报价", text(screen, R.id.tv_title));
		assertEquals(View.VISIBLE, quote.findViewById(R.id.et_money).getVisibility());
		click(quote, R.id.tv_submit);
		awaitToast("请输入价格");

		// A one-element array lets nextForResult hand back the request intent that giveBack needs.
		Intent[] request = new Intent[1];
		click(quote, R.id.tv_time);
		Activity picker = nextForResult(quote, request);
		assertTrue(picker instanceof TimePickActivity);
		click(picker, R.id.tv_ok);
		// The picker's result code and intent are delivered to the quote screen, which then shows
		// a new time.
		giveBack(quote, request[0], shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		String time = text(screen, R.id.tv_time);
		assertNotEquals("12月20日 09:00", time);
		type(quote, R.id.et_money, "90");
		click(quote, R.id.tv_submit);
		awaitToast("报价成功");
		assertTrue(quote.isFinishing());
		HashMap<String, Object> order = JsonParser.parse(server.post("find_orders", "orderid", quoted));
		// The "90" that was typed is stored with two decimals as "90.00", and the time picked is
		// stored as serve_time.
		assertEquals("90.00", ((HashMap<?, ?>) order.get("msg")).get("deal_price"));
		assertEquals(time, ((HashMap<?, ?>) order.get("msg")).get("serve_time"));
	}

	@Test
	public void aDoneOrderIsComplainedAboutConfirmedAndRated() {
		twoUsers();
		// An order in state 4 is listed on the rb_3 tab as "已完成".
		order("家里打扫", 4);
		Activity mine = menu(WORKER, R.id.ll_my_appointment);
		((RadioButton) mine.findViewById(R.id.rb_3)).setChecked(true);
		awaitRows(mine, 1);
		assertEquals("已完成", text(row(mine, 0), R.id.tv_money));

		clickIn(row(mine, 0), R.id.ll_details);
		OrderDetailsActivity details = next(mine);
		idleUntil(() -> text(details.getWindow().getDecorView(), R.id.tv_yezhu_tel).length() > 0, 10000);
		// A done order hides the submit button on its details screen.
		assertEquals(View.GONE, details.findViewById(R.id.tv_submit).getVisibility());
		click(details, R.id.ll_yezhu_phone);
		assertEquals("tel:" + EMPLOYER, shadowOf(details).getNextStartedActivity().getDataString());
		click(details, R.id.ll_address);
		// Navigation is started asynchronously, so the test waits up to 5000 ms for the intent.
		idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null, 5000);
		assertEquals(BNavigatorActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

		clickIn(row(mine, 0), R.id.rl_finish); // 申诉
		EvaluationActivity complaint = next(mine);
		assertEquals("我要申诉", text(complaint.getWindow().getDecorView(), R.id.tv_title));
		click(complaint, R.id.tv_submit);
		awaitToast("请填写申诉内容");
		type(complaint, R.id.et_evaluation, "雇主不在家");
		click(complaint, R.id.tv_submit);
		awaitToast("申诉已提交，我们会尽快处理");
		assertTrue(complaint.isFinishing());

		clickIn(row(mine, 0), R.id.rl_baojia); // 确认完成
		awaitToast("订单已完成");
		ListView list = awaitRows(mine, 1);
		// Once confirmed, the same single row changes to "待评价", so the test waits for both the
		// count and the label.
		idleUntil(() -> list.getAdapter().getCount() == 1 && "待评价".equals(text(row(mine, 0), R.id.tv_money)), 10000);
		clickIn(row(mine, 0), R.id.rl_send_msg); // 评价
		EvaluationActivity rate = next(mine);
		assertEquals("我完成的", text(rate.getWindow().getDecorView(), R.id.tv_title));
		click(rate, R.id.tv_submit);
		// The rating is checked before the text, so each missing field gives its own toast in this
		// order.
		awaitToast("请选择评价星级");
		((RatingBar) rate.findViewById(R.id.ratbar)).setRating(5);
		click(rate, R.id.tv_submit);
		awaitToast("请填写评价信息");
		type(rate, R.id.et_my_done, "雇主很好");
		click(rate, R.id.tv_submit);
		awaitToast("评价成功");
		// The employer's assessment stores the star count as the string "5".
		assertEquals("5", ((HashMap<?, ?>) list(server.post("findAssess", "uid", employer)).get(0)).get("star"));
	}

	@Test
	public void aRecycledRowOfATaskWithoutPicturesDropsThePreviousPicture() throws IOException {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)); // on Wi-Fi pictures are shown
		twoUsers();
		String pictured = taskWithAPicture("搬家");
		// An appointment is added on the server for the pictured task, since it was not made
		// through appointedTask.
		server.post("addAppointment", "uid", worker, "taskid", pictured, "price", "80", "content", "明天可以",
				"lat", "31.2304", "lon", "121.4737");
		String plain = appointedTask("家里打扫");
		Activity mine = menu(WORKER, R.id.ll_my_appointment);
		// The check first runs on the default tab with both rows.
		recycledRowDropsThePicture(awaitRows(mine, 2), "搬家");

		// Picking both tasks moves them to the rb_2 tab, where the same check runs again.
		server.post("pitchTask", "taskid", pictured, "uid", worker);
		server.post("pitchTask", "taskid", plain, "uid", worker);
		((RadioButton) mine.findViewById(R.id.rb_2)).setChecked(true);
		recycledRowDropsThePicture(awaitRows(mine, 2), "搬家");
	}

	/** Binds the pictured task's row, waits for its picture, then binds the other row into that view as a scrolled list does. */
	private static void recycledRowDropsThePicture(ListView list, String picturedTitle) {
		// The order of the two rows is not fixed, so the pictured row is found by title and the
		// other row is 1 - pictured.
		int pictured = picturedTitle.equals(((HashMap<?, ?>) list.getAdapter().getItem(0)).get("title")) ? 0 : 1;
		// A null convertView makes the adapter inflate a new row view.
		View row = list.getAdapter().getView(pictured, null, list);
		ImageView header = (ImageView) row.findViewById(R.id.iv_header);
		// The header shows ic_launcher until the picture loads, so the test waits for any other
		// drawable.
		idleUntil(() -> shadowOf(header.getDrawable()).getCreatedFromResId() != R.drawable.ic_launcher, 10000);
		// Passing row as convertView reuses that view for the task without pictures, as a
		// scrolling ListView would.
		list.getAdapter().getView(1 - pictured, row, list);
		// The reused header must fall back to ic_launcher instead of keeping the earlier picture.
		assertEquals(R.drawable.ic_launcher, shadowOf(header.getDrawable()).getCreatedFromResId());
	}

	/** A task of the employer with one picture, sent as ReleaseTask uploads it; returns its id. */
	private String taskWithAPicture(String title) throws IOException {
		// The task is posted straight to rele_task.html, without going through any screen.
		HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/DDB/app/rele_task.html").openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
		// Each part opens with the XyZ boundary and a name that the next write completes and
		// closes.
		String part = "--XyZ\r\nContent-Disposition: form-data; name=\"";
		try (OutputStream out = connection.getOutputStream()) {
			out.write((part + "uid\"\r\n\r\n" + employer + "\r\n" + part + "title\"\r\n\r\n" + title + "\r\n"
					+ part + "moldid\"\r\n\r\n101\r\n" + part + "pic1\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\n")
					.getBytes(StandardCharsets.UTF_8));
			// The picture part's body is the raw PNG bytes from ProfileTest.
			out.write(ProfileTest.PNG);
			// The boundary followed by "--" ends the multipart body.
			out.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
		}
		// field with a null key pulls the new task's id out of the server's answer.
		return field(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8), null);
	}
}
