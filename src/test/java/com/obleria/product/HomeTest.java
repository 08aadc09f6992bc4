/*
 * Drives the app's main screen end to end against the test server. Each test registers users and
 * publishes tasks through the server, then starts the app. It waits on the looper until the home
 * list, banner pager, category grid or filter list reaches an expected row count, then asserts on
 * freshly bound rows and on the intents that clicks start. Position 0 of the home list is not a
 * task, so one published task gives a count of 2 and sits at position 1. The tests steer the
 * location fix through the location.* system properties and read the chosen city back from
 * MyApplication statics.
 */
package com.obleria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.activity.SecondTypeActivity;
import com.obleria.product.activity.task.ReleaseDetailActivity;
import com.obleria.product.refresh.pullview.AbPullToRefreshView;
import com.obleria.product.sortlistview.CityAdapter;

import org.junit.Test;

import java.time.Duration;

/** The home page (tasks, banners, categories, paging), badges, city menu, filter tab. */
public class HomeTest extends AppTestBase {

	@Test
	public void homeListsNearbyTasksBannersAndCategoriesAndOpensThem() {
		String taskId = publish(register("13900000001", "123456"), "家里打扫");
		MainActivity main = startApp();
		ListView list = homeList(main);
		// The wait covers the nearby-task reply; 2 is the non-task row at position 0 plus the one
		// published task.
		idleUntil(() -> list.getAdapter().getCount() == 2, 10000);
		assertEquals("家里打扫", rowText(list, 1, R.id.tv_details_title));
		assertEquals("50元/小时", rowText(list, 1, R.id.tv_money));
		assertEquals("千米", rowText(list, 1, R.id.tv_danwei)); // about 1.2 km from the test location
		ViewPager banner = (ViewPager) main.findViewById(R.id.vp);
		// The pager has no adapter until the banner reply arrives, so the null check must come
		// before the count; three pages are expected.
		idleUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3, 10000);
		GridView types = (GridView) main.findViewById(R.id.gv);
		assertEquals(8, types.getAdapter().getCount());

		// Position 1 is the published task, and its id is expected as the "id" extra of the detail
		// screen.
		list.performItemClick(null, 1, 1);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ReleaseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(taskId, detail.getStringExtra("id"));
		// Grid position 1 is expected to open the second-level category screen, with its title and
		// farMold passed as string extras.
		types.performItemClick(null, 1, 1);
		Intent category = shadowOf(main).getNextStartedActivity();
		assertEquals(SecondTypeActivity.class.getName(), category.getComponent().getClassName());
		assertEquals("搬家", category.getStringExtra("title"));
		assertEquals("2", category.getStringExtra("farMold"));
	}

	@Test
	public void pullingUpLoadsTheNextPageAndANetworkErrorStopsIt() {
		String uid = register("13900000001", "123456");
		// Eleven tasks are more than the first load shows: it gives 11 rows (ten tasks plus the
		// non-task row), and one pull-up adds the eleventh task for 12.
		for (int i = 1; i <= 11; i++) publish(uid, "任务" + i);
		MainActivity main = startApp();
		ListView list = homeList(main);
		idleUntil(() -> list.getAdapter().getCount() == 11, 10000);
		// page 1 loads twice at start (on resume and on the location fix): a second for its late reply before paging
		long settled = System.currentTimeMillis() + 1000;
		idleUntil(() -> System.currentTimeMillis() > settled && list.getAdapter().getCount() == 11, 10000);
		pullUp(main);
		idleUntil(() -> list.getAdapter().getCount() == 12, 10000);
		// The footer is hidden again once page 2 has arrived.
		assertEquals(View.GONE, footer(main).getVisibility());

		// With the server down, the next pull-up's request fails. The footer shows while it is
		// pending, the error toast appears, the footer hides again and the 12 rows already loaded
		// are kept.
		server.stop();
		pullUp(main);
		assertEquals(View.VISIBLE, footer(main).getVisibility());
		awaitToast(main.getString(R.string.internet_error));
		assertEquals(View.GONE, footer(main).getVisibility());
		assertEquals(12, list.getAdapter().getCount());
	}

	@Test
	public void badgesShowWhatIsWaitingForTheUser() {
		String owner = register("13900000001", "123456");
		String taskId = publish(owner, "家里打扫");
		String worker = register("13900000002", "123456");
		// The worker's appointment on the owner's task is what the owner's badges should reflect
		// after login.
		server.post("addAppointment", "taskid", taskId, "price", "80", "content", "可以", "lon", "0", "lat", "0", "uid", worker);
		MainActivity main = startApp();
		// Before login the main-screen dot stays hidden.
		assertEquals(View.GONE, main.findViewById(R.id.iv_dian).getVisibility());
		login(main, "13900000001", "123456");
		click(main, R.id.fl_right);
		// Opening the right menu leads to the badge lookup: for this single appointment only iv_1
		// turns visible, and the main-screen dot now shows too.
		idleUntil(() -> main.findViewById(R.id.iv_1).getVisibility() == View.VISIBLE, 10000);
		assertEquals(View.GONE, main.findViewById(R.id.iv_2).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.iv_3).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_dian).getVisibility());
	}

	@Test
	public void cityMenuPicksACityAndLocatesMe() {
		publish(register("13900000001", "123456"), "家里打扫"); // in 上海市
		// These are set before startApp so that the first fix the app receives already lies in
		// 深圳市.
		System.setProperty("location.lat", "22.5431");
		System.setProperty("location.lon", "113.9298");
		System.setProperty("location.address", "广东省深圳市南山区科技园");
		MainActivity main = startApp();
		ListView list = homeList(main);
		// cityCode "5" follows from the fix; the list then holds only the non-task row, since the
		// one task is in 上海市.
		idleUntil(() -> "5".equals(MyApplication.cityCode), 10000);
		idleUntil(() -> list.getAdapter().getCount() == 1, 10000); // no tasks in 深圳市

		click(main, R.id.fl_left);
		ListView cities = (ListView) main.findViewById(R.id.country_lvcountry);
		// The row is looked up by name so the test does not depend on where the adapter places the
		// city.
		int shanghai = cityRow((CityAdapter) cities.getAdapter(), "上海市");
		cities.performItemClick(null, shanghai, shanghai);
		assertEquals("3", MyApplication.cityCode);
		assertEquals("上海市", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
		idleUntil(() -> list.getAdapter().getCount() == 2, 10000);

		// confirm_position asks for a fresh fix whose address fills current_city; ll_check_now
		// then switches to the city in that address.
		click(main, R.id.fl_left);
		click(main, R.id.confirm_position);
		TextView current = (TextView) main.findViewById(R.id.current_city);
		idleUntil(() -> "广东省深圳市南山区科技园".equals(current.getText().toString()), 10000);
		click(main, R.id.ll_check_now);
		assertEquals("5", MyApplication.cityCode);
		assertEquals("深圳市", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
		idleUntil(() -> list.getAdapter().getCount() == 1, 10000);

		// An address whose province is followed by a 林区 rather than a 市 must leave currentCity
		// empty.
		System.setProperty("location.address", "湖北省神农架林区松柏镇"); // a province's 林区, no 市
		click(main, R.id.fl_left);
		click(main, R.id.confirm_position);
		idleUntil(() -> "湖北省神农架林区松柏镇".equals(current.getText().toString()), 10000);
		assertEquals("", MyApplication.currentCity);
	}

	@Test
	public void useCurrentLocationWithoutAFixSaysSo() {
		// System properties outlive a single test within the JVM, so the location ones set
		// elsewhere are cleared. The static currentAddress is reset as well, leaving the app with
		// no fix at all.
		System.clearProperty("location.address");
		System.clearProperty("location.lat");
		System.clearProperty("location.lon");
		MyApplication.currentAddress = null;
		MainActivity main = startApp();
		click(main, R.id.fl_left);
		click(main, R.id.ll_check_now);
		// With no address known, using the current location only shows this toast.
		assertEquals("暂无地理信息", toast());
	}

	@Test
	public void aFixWithAProvinceButNoCityGivesNoCity() {
		System.setProperty("location.address", "湖北省神农架林区木鱼镇");
		startApp();
		// currentAddress takes the fix's address even when no city can be cut out of it.
		idleUntil(() -> "湖北省神农架林区木鱼镇".equals(MyApplication.currentAddress), 10000);
		assertEquals("", MyApplication.currentCity);
	}

	@Test
	public void filterTabNarrowsTasksByZoneAndOpensOne() {
		String taskId = publish(register("13900000001", "123456"), "家里打扫"); // in 长宁区 (ZoneID 10)
		MainActivity main = startApp();
		click(main, R.id.ll_main);
		// The filter list wraps a ListView, and the inner refreshable view carries the adapter.
		PullToRefreshListView filtered = filterList(main);
		ListView rows = filtered.getRefreshableView();
		idleUntil(() -> rows.getAdapter().getCount() == 3, 10000); // header label, task, footer label

		// ll_address opens the zone grid of the current city, with 全部 at position 0.
		click(main, R.id.ll_address);
		GridView zones = (GridView) main.findViewById(R.id.gv_choose_city);
		assertEquals("全部", zoneName(zones, 0));
		assertEquals("徐汇区", zoneName(zones, 2));
		// Picking 徐汇区 refilters the list down to the two labels, since the task lies in another
		// zone.
		zones.performItemClick(null, 2, 2);
		idleUntil(() -> rows.getAdapter().getCount() == 2, 10000);
		click(main, R.id.ll_address);
		assertEquals("长宁区", zoneName(zones, 3));
		zones.performItemClick(null, 3, 3);
		idleUntil(() -> rows.getAdapter().getCount() == 3, 10000);

		// Position 1 is the task because position 0 is the header label.
		rows.performItemClick(null, 1, 1);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ReleaseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(taskId, detail.getStringExtra("id"));

		server.stop();
		// The refresh must fail and still leave refreshing mode; otherwise the list would stay
		// pulled down.
		filtered.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_START);
		awaitToast(main.getString(R.string.internet_error));
		assertTrue(!filtered.isRefreshing());
	}

	static ListView homeList(MainActivity main) {
		// The home and filter lists share the id lv, so the lookup is scoped to the home refresh
		// container to reach the right one.
		return (ListView) main.findViewById(R.id.refresh_root_home).findViewById(R.id.lv);
	}

	static String rowText(ListView list, int position, int id) {
		// A null convertView makes the adapter inflate and bind a fresh row, so rows can be read
		// whether or not they are on screen.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static PullToRefreshListView filterList(MainActivity main) {
		// The filter list is reached through ll_head's parent because lv is not unique in the
		// activity.
		return (PullToRefreshListView) ((View) main.findViewById(R.id.ll_head).getParent()).findViewById(R.id.lv);
	}

	private static View footer(MainActivity main) {
		AbPullToRefreshView refresh = (AbPullToRefreshView) main.findViewById(R.id.refresh_root_home);
		// The footer is expected to be the refresh container's last child.
		return refresh.getChildAt(refresh.getChildCount() - 1);
	}

	/** Scrolls the home list to its end and drags up on it, as a finger would. */
	private static void pullUp(MainActivity main) {
		AbPullToRefreshView refresh = (AbPullToRefreshView) main.findViewById(R.id.refresh_root_home);
		ListView list = homeList(main);
		// Selecting the last item scrolls the list to its end. Idling 100 ms lets layout settle,
		// so the container sees the list at its bottom.
		list.setSelection(list.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		// The gesture starts mid-list and moves up 30 and then 80 px within 30 ms of event time.
		// This upward drag at the list's end is what the container takes as a pull-up.
		float x = 20, y = list.getHeight() / 2f;
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 30, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 80, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 80, 0));
	}

	private static int cityRow(CityAdapter adapter, String name) {
		// Scans the adapter's cities in order; an AssertionError names the city that is missing.
		for (int i = 0; i < adapter.getCount(); i++)
			if (name.equals(adapter.getCity(i).getName())) return i;
		throw new AssertionError(name + " not listed");
	}

	private static String zoneName(GridView zones, int position) {
		// Builds a fresh bound grid cell and reads its label.
		return ((TextView) zones.getAdapter().getView(position, null, zones).findViewById(R.id.tv_text)).getText().toString();
	}
}
