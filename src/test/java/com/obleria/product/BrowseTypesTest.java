/*
 * Drives the category and picker screens from the app's launcher against the per-test server:
 * tests seed users and tasks with direct server posts, then tap through the home grid, the
 * all-types picker and the filter's city, skills and time pickers. Assertions read adapter items
 * (HashMaps keyed by name, title, isCheck, data) and the result intents the pickers finish with.
 * Results are passed back to the calling screen by hand, through receiveResult on its shadow.
 * MyApplication.chosenMoldIds is static and written by the skills picker, so it is reset after
 * every test.
 */
package com.obleria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.activity.AllTypesActivity;
import com.obleria.product.activity.home.SkillsChooseActivity;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/** One category's tasks, the all-types picker, and the filter's city, skills and time pickers. */
public class BrowseTypesTest extends AppTestBase {

	/**
	 * Runs after each test so skills ticked in one test are not shown pre-ticked in the next; the
	 * skills test proves the value carries over to the next opening of the picker.
	 */
	@After
	public void clearSkills() {
		MyApplication.chosenMoldIds = "";
	}

	/** Publishes a task of type farMold/moldid for uid (as AppTestBase.publish, with the type given); returns its id. */
	private String task(String uid, String title, String farMold, String moldid) {
		// The address id is read with a null key, so it comes from the reply's top-level taskid or
		// id rather than from msg.
		String address = field(server.post("addAdress.html", "id", "", "uid", uid, "province", "3", "cityid", "3",
				"areaid", "10", "address", "人民大道200号", "addrState", "1", "lon", "121.4800", "lat", "31.2400"), null);
		// farMold and moldid go straight into farmoldid and moldid, so tests can place tasks under
		// chosen categories; for example 1/101 and 1/102 both show under home-grid category 0.
		return field(server.post("rele_task.html", "uid", uid, "title", title, "farmoldid", farMold, "moldid", moldid,
				"timeslot", "12月20日 09:00", "id", address, "addrState", "1", "reward", "50元/小时", "remake", "两室一厅"), null);
	}

	/** The view with this id that has a click listener (fragments in the pager reuse ids). */
	private static View clickable(View root, int id) {
		// Depth-first search in child order; a view must match the id and also have a click
		// listener, so an id reused by another pager fragment is skipped.
		if (root.getId() == id && root.hasOnClickListeners()) return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = clickable(((ViewGroup) root).getChildAt(i), id);
				if (found != null) return found;
			}
		// Null means no clickable view with this id exists, and tap then fails with a
		// NullPointerException.
		return null;
	}

	/**
	 * Used instead of click for ids that pager fragments reuse, where findViewById could return a
	 * view without a listener.
	 */
	private static void tap(Activity activity, int id) {
		clickable(activity.getWindow().getDecorView(), id).performClick();
	}

	private static void tapItem(AdapterView<?> list, int position) {
		// getChildAt indexes only the laid-out children, so the first visible position is
		// subtracted; position 5 with first visible 2 is child 3. The position is also passed as
		// the item id.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps category {@code position} of the home grid and returns the category screen once its lists are in. */
	private Activity openCategory(MainActivity main, int position, int types, int tasks) {
		// The home grid has the same id, gv, as the category screen's sub-type grid read below.
		GridView grid = (GridView) main.findViewById(R.id.gv);
		// The grid fills from a server reply, so the tap waits until the adapter holds more than
		// position items.
		idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > position, 10000);
		tapItem(grid, position);
		Activity second = next(main);
		GridView typeGrid = (GridView) second.findViewById(R.id.gv);
		ListView list = (ListView) second.findViewById(R.id.lv);
		// Waits for both the sub-type count and the task count, since the two lists are filled by
		// separate replies.
		idleUntil(() -> typeGrid.getCount() == types && list.getCount() == tasks, 10000);
		return second;
	}

	@Test
	public void aCategoryListsItsTasksNarrowsToASubTypeAndOpensATask() {
		String uid = register("13900000001", "123456");
		String cleaning = task(uid, "日常打扫", "1", "101");
		task(uid, "深度清洁", "1", "102");
		// Category 0 shows 5 types: "全部" plus its 4 children, as counted in the all-types test.
		Activity second = openCategory(startApp(), 0, 5, 2);
		assertEquals("家政保洁", text(second.getWindow().getDecorView(), R.id.tv_title));
		GridView types = (GridView) second.findViewById(R.id.gv);
		ListView list = (ListView) second.findViewById(R.id.lv);
		assertEquals("全部", ((HashMap<?, ?>) types.getItemAtPosition(0)).get("name"));

		// Type 1 is the first real sub-type (101 here), so only "日常打扫" is left; the check mark
		// moves from "全部" to it.
		tapItem(types, 1);
		idleUntil(() -> list.getCount() == 1, 10000);
		assertEquals("日常打扫", ((HashMap<?, ?>) list.getItemAtPosition(0)).get("title"));
		assertEquals(true, ((HashMap<?, ?>) types.getItemAtPosition(1)).get("isCheck"));
		assertEquals(false, ((HashMap<?, ?>) types.getItemAtPosition(0)).get("isCheck"));

		tapItem(list, 0);
		// The detail intent is only inspected, not built into an activity.
		Intent detail = shadowOf(second).getNextStartedActivity();
		assertEquals("com.obleria.product.activity.task.ReleaseDetailActivity", detail.getComponent().getClassName());
		assertEquals(cleaning, detail.getStringExtra("id"));
	}

	@Test
	public void allTypesPickerReturnsTheChosenTypeAndTheCategoryReloads() {
		String uid = register("13900000002", "123456");
		task(uid, "陪老人散步", "8", "801");
		// No tasks are expected in category 0, as the only task is in category 8.
		Activity second = openCategory(startApp(), 0, 5, 0);
		click(second, R.id.fl_right);
		Activity all = next(second);
		ListView rows = (ListView) all.findViewById(R.id.lv);
		// 8 parents with "全部" + 4, 3, 4, 2, 3, 2, 2, 2 children: 10 rows of up to four cells
		idleUntil(() -> rows.getCount() == 10, 10000);
		assertEquals("家政保洁", ((HashMap<?, ?>) ((HashMap<?, ?>) rows.getItemAtPosition(0)).get("child1")).get("title"));
		// getView with a null convertView inflates a fresh row, so row 9 can be checked whether or
		// not it is laid out; category 8 has "全部" plus 2 children, so its fourth cell is empty.
		View last = rows.getAdapter().getView(9, null, rows);
		assertEquals("公益帮", text(last, R.id.tv_types_title));
		assertEquals("全部", text(last, R.id.tv_text1));
		assertEquals("助残", text(last, R.id.tv_text3));
		assertEquals("", text(last, R.id.tv_text4));

		// Tapping "全部" returns the parent's farMold with an empty moldid.
		last.findViewById(R.id.tv_text1).performClick();
		idleUntil(all::isFinishing, 5000);
		Intent result = shadowOf(all).getResultIntent();
		assertEquals("8", result.getStringExtra("farMold"));
		assertEquals("", result.getStringExtra("moldid"));
		// The request intent names AllTypesActivity and the code and data are copied from the
		// picker.
		shadowOf(second).receiveResult(new Intent(second, AllTypesActivity.class), shadowOf(all).getResultCode(), result);
		GridView types = (GridView) second.findViewById(R.id.gv);
		ListView list = (ListView) second.findViewById(R.id.lv);
		// Category 8 then shows 3 types ("全部" + 2) and its one task.
		idleUntil(() -> types.getCount() == 3 && list.getCount() == 1, 10000);
		assertEquals("公益帮", text(second.getWindow().getDecorView(), R.id.tv_title));
		assertEquals("陪老人散步", ((HashMap<?, ?>) list.getItemAtPosition(0)).get("title"));
	}

	@Test
	public void filterCityListIsSortedByPinyinAndReturnsTheCityCode() {
		MainActivity main = startApp();
		// Opens the filter, its address pane, then the city list.
		tap(main, R.id.ll_main);
		tap(main, R.id.ll_address);
		tap(main, R.id.ll_change);
		Activity cities = next(main);
		ListView list = (ListView) cities.findViewById(R.id.country_lvcountry);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) names.add(text(list.getAdapter().getView(i, null, list), R.id.tv_city_name));
		assertEquals(List.of("北京市", "广州市", "杭州市", "宁波市", "南京市", "上海市", "深圳市", "苏州市", "天津市"), names);
		// Row 3 starts the N group and shows its letter; row 4 shares that letter, so its header
		// is hidden.
		assertEquals("N", text(list.getAdapter().getView(3, null, list), R.id.tv_letter));
		assertEquals(View.GONE, list.getAdapter().getView(4, null, list).findViewById(R.id.tv_letter).getVisibility());

		// Position 5 is "上海市", whose cityId "3" matches the province and cityid used when
		// publishing.
		tapItem(list, 5);
		// The picker finishes within the tap, so no idling is needed before reading the result.
		assertTrue(cities.isFinishing());
		assertEquals("上海市", shadowOf(cities).getResultIntent().getStringExtra("cityName"));
		assertEquals("3", shadowOf(cities).getResultIntent().getStringExtra("cityId"));
	}

	@Test
	public void skillsPickerReturnsTheTickedSkillsAndShowsThemTickedNextTime() {
		MainActivity main = startApp();
		tap(main, R.id.ll_main);
		tap(main, R.id.ll_add);
		Activity skills = next(main);
		ExpandableListView groups = (ExpandableListView) skills.findViewById(R.id.ex_lv);
		// Waits for the 8 groups, one per parent category.
		idleUntil(() -> groups.getExpandableListAdapter().getGroupCount() == 8, 10000);
		tapItem(groups, 0);
		idleUntil(() -> groups.isGroupExpanded(0) && groups.getChildCount() > 1, 5000);
		// Child 1 of the list view is the grid under the expanded group 0; getChild(0, 0)
		// returning a List shows each group has one child holding all its skills.
		GridView children = (GridView) groups.getChildAt(1);
		idleUntil(() -> children.getChildCount() == 4, 5000);
		// Grid positions 1 and 3 come back as moldids 102 and 104.
		tapItem(children, 1);
		tapItem(children, 3);
		click(skills, R.id.fl_right);
		assertTrue(skills.isFinishing());
		assertEquals("102,104", shadowOf(skills).getResultIntent().getStringExtra("moldid"));
		assertEquals("102,104", MyApplication.chosenMoldIds);

		shadowOf(main).receiveResult(new Intent(main, SkillsChooseActivity.class), Activity.RESULT_OK,
				shadowOf(skills).getResultIntent());
		tap(main, R.id.ll_add);
		Activity again = next(main);
		ExpandableListView groupsAgain = (ExpandableListView) again.findViewById(R.id.ex_lv);
		idleUntil(() -> groupsAgain.getExpandableListAdapter().getGroupCount() == 8, 10000);
		// On reopening, only the group holding a ticked skill is expanded.
		assertTrue(groupsAgain.isGroupExpanded(0));
		assertFalse(groupsAgain.isGroupExpanded(1));
		List<?> ticked = (List<?>) groupsAgain.getExpandableListAdapter().getChild(0, 0);
		assertEquals(true, ((HashMap<?, ?>) ticked.get(1)).get("isCheck"));
		// Unticked skills have no isCheck entry at all, so the value is null rather than false.
		assertEquals(null, ((HashMap<?, ?>) ticked.get(0)).get("isCheck"));
	}

	@Test
	public void timePickerReturnsTheTappedDayHourAndMinute() {
		MainActivity main = startApp();
		tap(main, R.id.ll_release);
		tap(main, R.id.ll_choose_time);
		Activity picker = next(main);
		AdapterView<?> day = (AdapterView<?>) picker.findViewById(R.id.my_day);
		AdapterView<?> hour = (AdapterView<?>) picker.findViewById(R.id.my_hour);
		AdapterView<?> minute = (AdapterView<?>) picker.findViewById(R.id.my_time);
		assertEquals(30, day.getCount());
		// Hours start at "04时" and run 19 entries, 04 through 22.
		assertEquals("04时", ((HashMap<?, ?>) hour.getItemAtPosition(0)).get("data"));
		assertEquals(19, hour.getCount());
		// Day 1 is tomorrow, hour 2 is "06", and minute position 3 comes back as "30".
		tapItem(day, 1);
		tapItem(hour, 2);
		tapItem(minute, 3);
		click(picker, R.id.tv_ok);

		// Expected month and day come from the clock so the test holds across month ends; on 31
		// Jan it expects "02" and "01".
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(String.format("%02d", tomorrow.get(Calendar.MONTH) + 1), result.getStringExtra("month"));
		assertEquals(String.format("%02d", tomorrow.get(Calendar.DAY_OF_MONTH)), result.getStringExtra("day"));
		assertEquals("06", result.getStringExtra("hour"));
		assertEquals("30", result.getStringExtra("time"));
	}
}
