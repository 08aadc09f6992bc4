/*
 * Exercises the employer's side of orders: each test seeds two users, tasks and orders through
 * server posts, opens "我是雇主" from the menu, and drives its list rows, dialogs and child screens.
 * Results from child screens are handed back with giveBack, using the request intent captured by
 * nextForResult. Tabs rb_2 and rb_3 switch the list to pay and rating views, whose labels carry
 * counts such as "支付(1)". Server state such as order_state and balance is read back with direct
 * posts to confirm what the app did.
 */
package com.obleria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.alipay.sdk.app.PayTask;
import com.obleria.product.activity.right.OrderDetailsActivity;
import com.obleria.product.activity.right.mydetails.ScroPasswordActivity;
import com.obleria.product.activity.right.myissue.ChartActivity;
import com.obleria.product.activity.right.myissue.CheckPayActivity;
import com.obleria.product.activity.right.myissue.EvaluationActivity;
import com.obleria.product.activity.right.myissue.MyIssueActivity;
import com.obleria.product.activity.task.ReleaseDetailActivity;
import com.obleria.product.util.Encryptor;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

/** Orders on the employer's side: "我是雇主", bidders, order details and pay, evaluation. */
public class EmployerOrdersTest extends OrderTestBase {
	/**
	 * Set by quotedOrderDetails so the Alipay test can read that order's state back from the
	 * server.
	 */
	private String order;

	@Test
	public void publishedTasksAreListedOpenedAndCancelled() {
		twoUsers();
		publish(employer, "搬家");
		// The list is newest first, so this second task is row 0.
		String task = publish(employer, "家里打扫");
		Activity issue = menu(EMPLOYER, R.id.ll_my_release);
		assertTrue(issue instanceof MyIssueActivity);
		awaitRows(issue, 2);
		assertEquals("家里打扫", text(row(issue, 0), R.id.tv_title));

		// The detail intent is only inspected, carrying the task id as "id".
		clickIn(row(issue, 0), R.id.ll_details);
		Intent detail = shadowOf(issue).getNextStartedActivity();
		assertEquals(ReleaseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(task, detail.getStringExtra("id"));

		// Cancelling asks for confirmation; after tv_ok the list reloads with only the older task.
		clickIn(row(issue, 0), R.id.ll_cancle_issue);
		assertEquals("取消发布", text(dialog().getWindow().getDecorView(), R.id.tv_title));
		dialog().findViewById(R.id.tv_ok).performClick();
		awaitToast("任务已取消");
		awaitRows(issue, 1);
		assertEquals("搬家", text(row(issue, 0), R.id.tv_title));
	}

	@Test
	public void biddersCanBeCalledChattedWithAndPicked() {
		twoUsers();
		String task = appointedTask("家里打扫");
		Activity issue = menu(EMPLOYER, R.id.ll_my_release);
		awaitRows(issue, 1);
		// One-element array that nextForResult fills with the request intent, which giveBack later
		// needs.
		Intent[] request = new Intent[1];
		clickIn(row(issue, 0), R.id.ll_check_pay);
		CheckPayActivity bids = nextForResult(issue, request);
		assertEquals(task, request[0].getStringExtra("id"));
		awaitRows(bids, 1);
		View bid = row(bids, 0);
		assertEquals("李四预约了你的服务", text(bid, R.id.tv_title));
		assertEquals("80", text(bid, R.id.tv_pay));

		clickIn(bid, R.id.ll_phone);
		// The phone button dials the worker's number through a tel: URI.
		assertEquals("tel:" + WORKER, shadowOf(bids).getNextStartedActivity().getDataString());
		clickIn(bid, R.id.ll_send_msg);
		assertEquals(ChartActivity.class.getName(), shadowOf(bids).getNextStartedActivity().getComponent().getClassName());
		// Before opening ChartActivity, the chat button stores the worker's id under "id" in the
		// "receiver" preferences.
		assertEquals(worker, bids.getSharedPreferences("receiver", Context.MODE_PRIVATE).getString("id", null));

		clickIn(bid, R.id.ll_choose_him);
		dialog().findViewById(R.id.tv_cancel).performClick(); // labelled 确定
		awaitToast("选择成功");
		assertTrue(bids.isFinishing());
		// Once the result is back, the pick moves the order out of this list and the pay tab's
		// count becomes 1.
		giveBack(issue, request[0], shadowOf(bids).getResultCode(), shadowOf(bids).getResultIntent());
		RadioButton pay = (RadioButton) issue.findViewById(R.id.rb_2);
		idleUntil(() -> "支付(1)".equals(pay.getText().toString()), 10000);
		awaitRows(issue, 0);
		pay.setChecked(true);
		awaitRows(issue, 1);
		assertEquals("未报价", text(row(issue, 0), R.id.tv_money));
		assertEquals("取消", text(row(issue, 0), R.id.tv_ok_cancel));
	}

	@Test
	public void aQuotedOrderIsPaidFromTheBalanceWithThePayPassword() {
		OrderDetailsActivity details = quotedOrderDetails();
		View screen = details.getWindow().getDecorView();
		assertEquals("订单详情", text(screen, R.id.tv_title));
		assertEquals("家里打扫", text(screen, R.id.tv_task_name));
		assertEquals("80.00", text(screen, R.id.tv_money));
		assertEquals("12-20 09:00", text(screen, R.id.tv_time));
		assertEquals("李四", text(screen, R.id.tv_xiaogong_name));
		assertEquals("未支付", text(screen, R.id.tv_state));

		// With no pay password set, paying stops at a toast; the password and a 200 balance are
		// then set on the server directly.
		click(details, R.id.tv_submit);
		awaitToast("你暂时还没有密码，请到个人账户去设置密码");
		server.post("accountPwd_set", "uid", employer, "pwd", Encryptor.encrypt("654321"));
		server.post("account_recharge", "uid", employer, "price", "200");
		click(details, R.id.tv_submit);
		// Waits for the pay-choice dialog, not the loading indicator, by requiring tv_yue inside
		// it.
		idleUntil(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.tv_yue) != null, 10000);
		assertEquals("200.00", text(dialog().findViewById(R.id.tv_yue), R.id.tv_money));
		dialog().findViewById(R.id.tv_yue).performClick();
		Intent request = shadowOf(details).getNextStartedActivity();
		assertEquals(ScroPasswordActivity.class.getName(), request.getComponent().getClassName());
		// The password screen is asked for the account id that self_account reports under msg.
		assertEquals(field(server.post("self_account", "uid", employer), "accountid"), request.getStringExtra("accountid"));

		// Stands in for the password screen's result; a wrong password is refused first, then the
		// right one pays 80 from 200, leaving 120.00.
		giveBack(details, request, Activity.RESULT_OK, new Intent().putExtra("password", "000000"));
		awaitToast("支付密码错误");
		giveBack(details, request, Activity.RESULT_OK, new Intent().putExtra("password", "654321"));
		awaitToast("支付成功");
		idleUntil(() -> "已支付".equals(text(screen, R.id.tv_state)), 10000);
		assertEquals("120.00", field(server.post("self_account", "uid", employer), "balance"));
	}

	@Test
	public void alipayPaysTheOrderOnlyWhenItAnswersPaid() {
		OrderDetailsActivity details = quotedOrderDetails();
		server.post("accountPwd_set", "uid", employer, "pwd", Encryptor.encrypt("654321"));
		click(details, R.id.tv_submit);
		idleUntil(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.tv_zhifubao) != null, 10000);
		dialog().findViewById(R.id.tv_zhifubao).performClick();
		awaitToast("支付失败");
		// A failed Alipay answer leaves the order in state 7, unpaid.
		assertEquals("7", field(server.post("find_orders", "orderid", order), "order_state"));

		// The paid answer is cleared in finally so it does not carry into later tests even if this
		// one fails.
		PayTask.answerForTests("resultStatus={9000};result={};memo={}", false);
		try {
			click(details, R.id.tv_submit);
			idleUntil(() -> dialog().isShowing() && dialog().findViewById(R.id.tv_zhifubao) != null, 10000);
			dialog().findViewById(R.id.tv_zhifubao).performClick();
			idleUntil(() -> "已支付".equals(text(details.getWindow().getDecorView(), R.id.tv_state)), 10000);
		} finally {
			PayTask.answerForTests(null, false);
		}
	}

	@Test
	public void aNetworkErrorEndsThePayCheckAndRowsWaitForTheOrder() {
		OrderDetailsActivity details = quotedOrderDetails();
		// With the server stopped the pay check fails, showing the network-error toast and closing
		// the loading dialog.
		server.stop();
		click(details, R.id.tv_submit);
		awaitToast(details.getString(R.string.internet_error));
		assertFalse(dialog().isShowing()); // the loading indicator is gone

		// A fresh details screen built from the same intent never gets its order while the server
		// is down, so the call button starts nothing.
		OrderDetailsActivity unloaded = Robolectric.buildActivity(OrderDetailsActivity.class, details.getIntent()).setup().get();
		click(unloaded, R.id.ll_xiaogong_tel); // the order never arrived: nothing to call yet
		assertNull(shadowOf(unloaded).getNextStartedActivity());
	}

	@Test
	public void reloadsAfterPagingStartAgainAtTheFirstPage() {
		twoUsers();
		appointedTask("家里打扫");
		// Eleven more tasks make 12 in all; the first page shows 10 and one load-more shows all
		// 12, with the appointed task last.
		for (int i = 1; i <= 11; i++) publish(employer, "任务" + i);
		MyIssueActivity issue = (MyIssueActivity) menu(EMPLOYER, R.id.ll_my_release);
		awaitRows(issue, 10);
		issue.onLoadMoreData(); // what a pull-up on the list calls
		awaitRows(issue, 12);
		Intent[] request = new Intent[1];
		clickIn(row(issue, 11), R.id.ll_check_pay);
		CheckPayActivity bids = nextForResult(issue, request);
		awaitRows(bids, 1);
		clickIn(row(bids, 0), R.id.ll_choose_him);
		dialog().findViewById(R.id.tv_cancel).performClick(); // labelled 确定
		awaitToast("选择成功");
		giveBack(issue, request[0], shadowOf(bids).getResultCode(), shadowOf(bids).getResultIntent());
		// After picking, that task leaves the list; a reload shows 10 rows starting at "任务11", and
		// one more load gives 11, so the reload began at page one instead of adding to the 12
		// already shown.
		awaitRows(issue, 10);
		assertEquals("任务11", text(row(issue, 0), R.id.tv_title));

		issue.onLoadMoreData();
		awaitRows(issue, 11);
		((RadioButton) issue.findViewById(R.id.rb_2)).setChecked(true);
		awaitRows(issue, 1);
		assertEquals("家里打扫", text(row(issue, 0), R.id.tv_title));
	}

	/** A quoted order (state 7), opened from the employer's "支付" tab with its "订单" button. */
	private OrderDetailsActivity quotedOrderDetails() {
		twoUsers();
		// Creates an order in state 7 and keeps its id in the order field.
		order = order("家里打扫", 7);
		Activity issue = menu(EMPLOYER, R.id.ll_my_release);
		((RadioButton) issue.findViewById(R.id.rb_2)).setChecked(true);
		awaitRows(issue, 1);
		assertEquals("未支付", text(row(issue, 0), R.id.tv_money));
		clickIn(row(issue, 0), R.id.rl_back_order); // "订单"
		OrderDetailsActivity details = next(issue);
		// An empty state text means the order reply has not arrived yet.
		idleUntil(() -> text(details.getWindow().getDecorView(), R.id.tv_state).length() > 0, 10000);
		return details;
	}

	@Test
	public void aPaidOrderIsConfirmedDoneOrRefunded() {
		twoUsers();
		// Both orders start in state 2; "退款" shows on the paid tab.
		String done = order("搬家", 2);
		String refunded = order("家里打扫", 2);
		Activity issue = menu(EMPLOYER, R.id.ll_my_release);
		((RadioButton) issue.findViewById(R.id.rb_2)).setChecked(true);
		awaitRows(issue, 2);
		assertEquals("退款", text(row(issue, 0), R.id.tv_back_order));

		clickIn(row(issue, 0), R.id.rl_back_order);
		// Confirming with no reason is refused with a toast and the dialog's submit does nothing
		// else.
		dialog().findViewById(R.id.tv_ok).performClick();
		awaitToast("请输入退款理由");
		clickIn(row(issue, 0), R.id.rl_back_order);
		((EditText) dialog().findViewById(R.id.et_details)).setText("时间有变");
		dialog().findViewById(R.id.tv_ok).performClick();
		awaitToast("退款申请已提交，款项已退回余额");
		// The refunded order leaves the pay tab, leaving "搬家" to be confirmed.
		awaitRows(issue, 1);

		assertEquals("确认完成", text(row(issue, 0), R.id.tv_ok_cancel));
		clickIn(row(issue, 0), R.id.rl_ok_cancel);
		awaitToast("已确认完成");
		RadioButton rate = (RadioButton) issue.findViewById(R.id.rb_3);
		idleUntil(() -> "评价(1)".equals(rate.getText().toString()), 10000);
		awaitRows(issue, 0);
		rate.setChecked(true);
		awaitRows(issue, 2); // newest first: the refunded order, then the done one
		assertEquals("已退款", text(row(issue, 0), R.id.tv_money));
		// The refunded row hides its button while the done row keeps it; the server shows the done
		// order in state 4 and the refunded one in state 6.
		assertEquals(View.INVISIBLE, row(issue, 0).findViewById(R.id.rl_back_order).getVisibility());
		assertEquals(View.VISIBLE, row(issue, 1).findViewById(R.id.rl_back_order).getVisibility());
		assertEquals("4", field(server.post("find_orders", "orderid", done), "order_state"));
		assertEquals("6", field(server.post("find_orders", "orderid", refunded), "order_state"));
	}

	@Test
	public void theEmployerRatesTheWorkerOfAFinishedOrder() {
		twoUsers();
		// A state-4 order shows on the rating tab with "待评价".
		order("家里打扫", 4);
		Activity issue = menu(EMPLOYER, R.id.ll_my_release);
		((RadioButton) issue.findViewById(R.id.rb_3)).setChecked(true);
		awaitRows(issue, 1);
		assertEquals("待评价", text(row(issue, 0), R.id.tv_back_order));
		Intent[] request = new Intent[1];
		clickIn(row(issue, 0), R.id.rl_back_order);
		EvaluationActivity rate = nextForResult(issue, request);
		// sl_all becomes visible once the order's details have loaded.
		idleUntil(() -> rate.findViewById(R.id.sl_all).getVisibility() == View.VISIBLE, 10000);
		View screen = rate.getWindow().getDecorView();
		assertEquals("已完结", text(screen, R.id.tv_title));
		assertEquals("家里打扫", text(screen, R.id.tv_details_title));
		assertEquals("50元/小时", text(screen, R.id.tv_money));

		// Submission checks the star rating first, then the text.
		click(rate, R.id.tv_submit);
		awaitToast("请选择评价星级");
		((RatingBar) rate.findViewById(R.id.ratbar)).setRating(4);
		click(rate, R.id.tv_submit);
		awaitToast("请填写评价信息");
		type(rate, R.id.et_evaluation, "干活仔细");
		click(rate, R.id.tv_submit);
		awaitToast("评价成功");
		assertTrue(rate.isFinishing());
		// Reads the worker's ratings back from the server; the new one is first.
		HashMap<?, ?> rating = (HashMap<?, ?>) list(server.post("findAssess", "uid", worker)).get(0);
		assertEquals("4", rating.get("star"));
		assertEquals("干活仔细", rating.get("content"));

		giveBack(issue, request[0], shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
		awaitRows(issue, 1);
		assertEquals("已评价", text(row(issue, 0), R.id.tv_back_order));
		// After the result is handed back, the row reads "已评价" and its button no longer takes
		// clicks.
		assertFalse(row(issue, 0).findViewById(R.id.rl_back_order).isClickable());
	}

	@Test
	public void anEmptyListIsPulledDownSlowlyAndShowsTheNewTask() {
		twoUsers();
		Activity issue = menu(EMPLOYER, R.id.ll_my_release);
		// Waits for the first, empty load to finish before publishing and pulling.
		idleUntil(() -> !dialog().isShowing(), 10000);
		awaitRows(issue, 0);
		publish(employer, "家里打扫");
		View pull = issue.findViewById(R.id.pull_refresh);
		long t = SystemClock.uptimeMillis();
		// The pull starts at y 100, makes 60 moves of 4 px 10 ms apart and lifts at y 340 after
		// 610 ms.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 100, 0));
		for (int i = 1; i <= 60; i++) // 4 px a move
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 20, 100 + 4 * i, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 610, MotionEvent.ACTION_UP, 20, 340, 0));
		// The progress view shows as soon as the pull is released and hides once the new row has
		// loaded.
		assertEquals(View.VISIBLE, pull.findViewById(R.id.progress).getVisibility());
		awaitRows(issue, 1);
		assertEquals(View.GONE, pull.findViewById(R.id.progress).getVisibility());
	}
}
