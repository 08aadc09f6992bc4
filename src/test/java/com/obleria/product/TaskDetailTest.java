/*
 * Covers the task detail screen and the screens it leads to: the publisher profile, navigation,
 * collecting, my collections and making an appointment. openTask seeds the server with an owner,
 * an address and one task posted through rele_task. It then logs the given phone in and taps the
 * task on the home list, leaving owner, viewer, taskId and main set for later assertions. reopen
 * builds a fresh detail activity for the same taskId, so a test can see the screen after a login
 * change or a booking. loaded waits until ll_all is visible before the detail's views are read.
 */
package com.obleria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.activity.login.LoginActivity;
import com.obleria.product.activity.right.MyCollectActivity;
import com.obleria.product.activity.right.mydetails.MyDetailsActivity;
import com.obleria.product.activity.task.BNavigatorActivity;
import com.obleria.product.activity.task.MakeAppointmentActivity;
import com.obleria.product.activity.task.ReleaseDetailActivity;
import com.obleria.product.util.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;

/** Task detail, collect and my collections, make an appointment. */
public class TaskDetailTest extends AppTestBase {
	/**
	 * uid of the account that publishes the task in openTask.
	 */
	private String owner;
	/**
	 * uid of the logged-in account; it equals owner when openTask is given the owner's phone.
	 */
	private String viewer;
	/**
	 * Id returned by rele_task; reopen, the collection row and the bid checks all compare against
	 * it.
	 */
	private String taskId;
	private MainActivity main;

	@Test
	public void detailShowsTheTaskAndOpensPublisherAndNavigation() {
		ReleaseDetailActivity detail = openTask("13900000002");
		assertEquals("家里打扫", text(detail, R.id.tv_release_title));
		// The reward is shown exactly as it was posted, "50元/小时".
		assertEquals("50元/小时", text(detail, R.id.tv_money));
		assertEquals("张三", text(detail, R.id.tv_people));
		assertEquals("日常保洁", text(detail, R.id.tv_type));
		// The task was posted with sex "3", which the detail shows as "不限".
		assertEquals("不限", text(detail, R.id.tv_sex));
		assertEquals("12-20  09:30", text(detail, R.id.tv_time));
		assertEquals("上海市长宁区人民大道200号", text(detail, R.id.tv_address));
		assertEquals("两室一厅", text(detail, R.id.tv_details));
		assertEquals("0/0", text(detail, R.id.tv_position));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_submit).getVisibility());

		click(detail, R.id.ll_people);
		Intent profile = shadowOf(detail).getNextStartedActivity();
		assertEquals(MyDetailsActivity.class.getName(), profile.getComponent().getClassName());
		// The profile is opened for the publisher's uid, not the viewer's.
		assertEquals(owner, profile.getStringExtra("uid"));

		click(detail, R.id.ll_address);
		// The navigator starts only after an asynchronous step, so the test waits for a started
		// intent before taking it.
		idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 5000);
		Activity navigator = next(detail);
		assertTrue(navigator instanceof BNavigatorActivity);
		navigator.onBackPressed();
		assertTrue(navigator.isFinishing());
	}

	@Test
	public void ownTaskCannotBeBookedAndLoggedOutUsersAreSentToLogin() {
		ReleaseDetailActivity own = openTask("13900000001");
		// On the viewer's own task, the booking button and ll_far are hidden.
		assertEquals(View.GONE, own.findViewById(R.id.tv_submit).getVisibility());
		assertEquals(View.GONE, own.findViewById(R.id.ll_far).getVisibility());

		// Clearing userInfo logs the app out in-process; reopen then builds the screen in that
		// state.
		MyApplication.userInfo = null;
		ReleaseDetailActivity anon = reopen(own);
		assertEquals(View.VISIBLE, anon.findViewById(R.id.tv_submit).getVisibility());
		click(anon, R.id.tv_submit);
		assertEquals(LoginActivity.class.getName(), shadowOf(anon).getNextStartedActivity().getComponent().getClassName());
		// Collecting also needs a login, so the collect icon leads to LoginActivity as well.
		click(anon, R.id.fl_sec_right);
		assertEquals(LoginActivity.class.getName(), shadowOf(anon).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void collectingListsTheTaskInMyCollections() {
		ReleaseDetailActivity detail = openTask("13900000002");
		// Waits for the unfilled collect icon, which shows that the collected state has been
		// loaded before the tap.
		idleUntil(() -> collectIcon(detail) == R.drawable.ic_collect, 10000);
		click(detail, R.id.fl_sec_right);
		awaitToast("收藏成功");
		assertEquals(R.drawable.ic_collect_on, collectIcon(detail));

		click(main, R.id.fl_right);
		click(main, R.id.ll_collect);
		Activity collections = next(main);
		assertTrue(collections instanceof MyCollectActivity);
		ListView list = (ListView) collections.findViewById(R.id.lv);
		idleUntil(() -> list.getAdapter().getCount() == 1, 10000);
		list.performItemClick(null, 0, 0);
		// Tapping the collected row opens the detail with the collected task's id.
		assertEquals(taskId, shadowOf(collections).getNextStartedActivity().getStringExtra("id"));

		// A second tap on the same icon un-collects the task and restores the unfilled icon.
		click(detail, R.id.fl_sec_right);
		awaitToast("已取消收藏");
		assertEquals(R.drawable.ic_collect, collectIcon(detail));
	}

	@Test
	public void myCollectionsShowTheFirstPageAgainAfterPagingAndReturning() {
		// Eleven collected tasks span two pages: the first shows 10 rows and a load-more adds the
		// eleventh.
		owner = register("13900000001", "123456");
		viewer = register("13900000002", "123456");
		for (int i = 1; i <= 11; i++)
			server.post("updateCollection", "uid", viewer, "taskid", publish(owner, "任务" + i));
		main = startApp();
		login(main, "13900000002", "123456");
		click(main, R.id.fl_right);
		click(main, R.id.ll_collect);
		// Built with an ActivityController from the started intent, so the test can drive the
		// screen's lifecycle itself.
		ActivityController<MyCollectActivity> screen = Robolectric.buildActivity(MyCollectActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		ListView list = (ListView) screen.get().findViewById(R.id.lv);
		idleUntil(() -> list.getAdapter().getCount() == 10, 10000);
		screen.get().onLoadMoreData(); // what a pull-up on the list calls
		idleUntil(() -> list.getAdapter().getCount() == 11, 10000);
		list.performItemClick(null, 10, 10);
		screen.pause().stop().restart().start().resume(); // back from the task detail
		// Coming back reloads only page one, so the list drops from 11 rows to 10.
		idleUntil(() -> list.getAdapter().getCount() == 10, 10000);
	}

	@Test
	public void appointmentReachesThePublisherAndMyAppointments() {
		ReleaseDetailActivity detail = openTask("13900000002");
		click(detail, R.id.tv_submit);
		Activity appoint = next(detail);
		assertTrue(appoint instanceof MakeAppointmentActivity);
		assertEquals("家里打扫", text(appoint, R.id.tv_release_title));
		click(appoint, R.id.fl_right); // phone visible: call the publisher
		Intent call = shadowOf(appoint).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The task was posted with phoneState 1, so the appointment screen can dial the
		// publisher's number.
		assertEquals("tel:13900000001", call.getDataString());

		type(appoint, R.id.et_money, "80");
		type(appoint, R.id.et_msg, "明天上午可以");
		click(appoint, R.id.tv_submit);
		awaitToast("预约成功，请等待雇主选择");
		assertTrue(appoint.isFinishing());
		// The bid is stored on the task with the typed price and message.
		HashMap<String, Object> bid = first(server.post("findPrice", "taskid", taskId));
		assertEquals("80", bid.get("price"));
		assertEquals("明天上午可以", bid.get("content"));
		// The booked task now appears in the viewer's appointments with state "1".
		assertEquals(taskId, first(server.post("findMyAppo", "uid", viewer, "state", "1")).get("id"));

		// A fresh detail screen for the same task, used to try booking it a second time.
		ReleaseDetailActivity detailAgain = reopen(detail);
		click(detailAgain, R.id.tv_submit);
		Activity again = next(detailAgain);
		type(again, R.id.et_money, "90");
		click(again, R.id.tv_submit);
		awaitToast("您已预约过该任务");
		// The duplicate booking is refused, and the appointment screen stays open.
		assertFalse(again.isFinishing());
	}

	/** Owner 13900000001 publishes; phone logs in and taps the task on the home list. */
	private ReleaseDetailActivity openTask(String phone) {
		owner = register("13900000001", "123456");
		// When the viewer is the owner, no second account is registered.
		viewer = "13900000001".equals(phone) ? owner : register(phone, "123456");
		String address = field(server.post("addAdress", "id", "", "uid", owner, "province", "3", "cityid", "3", "areaid", "10",
				"address", "上海市长宁区人民大道200号", "addrState", "1", "lon", "121.48", "lat", "31.24"), null);
		taskId = field(server.post("rele_task", "uid", owner, "title", "家里打扫", "farmoldid", "1", "moldid", "101",
				"phone", "13900000001", "phoneState", "1", "sex", "3", "timeslot", "12-20  09:30", "id", address,
				"address", "上海市长宁区人民大道200号", "addrState", "1", "reward", "50元/小时", "remake", "两室一厅"), null);
		main = startApp();
		login(main, phone, "123456");
		ListView home = HomeTest.homeList(main);
		// The home list is expected to reach two rows, with the task at position 1, the row tapped
		// below.
		idleUntil(() -> home.getAdapter().getCount() == 2, 10000);
		home.performItemClick(null, 1, 1);
		return loaded(next(main));
	}

	private ReleaseDetailActivity reopen(Activity from) {
		Intent intent = new Intent(from, ReleaseDetailActivity.class).putExtra("id", taskId);
		return loaded(Robolectric.buildActivity(ReleaseDetailActivity.class, intent).setup().get());
	}

	/**
	 * Detail fields are filled after a server reply; the test waits until ll_all is visible before
	 * reading them.
	 */
	private static ReleaseDetailActivity loaded(ReleaseDetailActivity detail) {
		idleUntil(() -> detail.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE, 10000);
		return detail;
	}

	/**
	 * Returns the resource id that the collect icon's drawable was created from, or 0 if it has no
	 * drawable.
	 */
	private static int collectIcon(Activity detail) {
		ImageView icon = (ImageView) detail.findViewById(R.id.iv_sec_right);
		return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	private static HashMap<String, Object> first(String reply) {
		return (HashMap<String, Object>) ((ArrayList<Object>) JsonParser.parse(reply).get("msg")).get(0);
	}
}
