/*
 * Drives ReleaseFragment's publish form under Robolectric and checks what the local server then
 * lists. Each test calls openForm first. openForm sets the main and form fields that the form
 * helpers read. The form is filled by view id, and the time, address and photo pickers are
 * answered by feeding a result intent back to the activity the form started. Each submit is
 * checked either by the toast naming the first refused field or, on success, by the task that
 * indexPage now returns.
 */
package com.obleria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.TimePickActivity;
import com.obleria.product.activity.login.LoginActivity;
import com.obleria.product.activity.right.mydetails.AddressManagerActivity;
import com.obleria.product.activity.right.myissue.MyIssueActivity;
import com.obleria.product.fragment.ReleaseFragment;
import com.obleria.product.util.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;

/** Publishing a task from the 发布 tab. */
public class PublishTaskTest extends AppTestBase {
	/**
	 * Image bytes that choosePhoto writes into the fragment's crop file before delivering the crop
	 * result, so the upload finds a real image on disk.
	 */
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

	/**
	 * Set by openForm, together with form; the picker helpers read the intents this activity
	 * started and deliver results to it.
	 */
	private MainActivity main;
	/**
	 * Root view of the release fragment; every field, button and picker helper looks its views up
	 * here.
	 */
	private View form;

	@Test
	public void publishedTaskWithAPhotoShowsOnHomeAndTheFormStartsClean() throws IOException {
		String addressId = userWithAnAddress();
		openForm(true);
		type(R.id.et_title, "家里打扫");
		chooseCategory(0, 0);
		type(R.id.et_phone, "13900000001");
		chooseTime();
		chooseAddress(addressId);
		type(R.id.et_pay, "50");
		type(R.id.et_discribe, "两室一厅");
		choosePhoto();
		submit();
		awaitToast("发布成功");
		// A successful post moves on to the user's issued-task screen, and the form stays usable
		// for the second half of the test.
		assertEquals(MyIssueActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// City "3" matches the cityid that userWithAnAddress gave the chosen address, so the new
		// task appears under that city.
		HashMap<String, Object> task = firstTask(server.post("indexPage", "city", "3"));
		assertEquals("家里打扫", task.get("title"));
		assertEquals("50元", task.get("reward"));
		// Built from chooseTime's extras: month 12 and day 20 give "12-20", then two spaces, then
		// hour 09 and minute 30 give "09:30".
		assertEquals("12-20  09:30", task.get("timequantum"));
		assertFalse(((String) task.get("imgs")).isEmpty());
		ListView home = HomeTest.homeList(main);
		// The home list is expected to reach two rows, with the new task at position 1.
		idleUntil(() -> home.getAdapter().getCount() == 2, 10000);
		assertEquals("家里打扫", HomeTest.rowText(home, 1, R.id.tv_details_title));

		// Submitting straight after a success with nothing retyped shows that the title was
		// cleared.
		submit();
		assertEquals("请输入标题", toast());
		type(R.id.et_title, "再来一个");
		submit();
		assertEquals("请选择类别", toast());
		// Category 7/0 needs no phone, time or address (see aFreeTaskNeedsNoPhoneTimeOrAddress),
		// so this second task can be posted with no photo chosen.
		chooseCategory(7, 0);
		submit();
		awaitToast("发布成功");
		assertEquals("", firstTask(server.post("indexPage", "city", "")).get("imgs")); // not the first task's photo
	}

	@Test
	public void afterAPostTheNextNeedsItsOwnCategoryTimeAndAddressAndHidesTheAddress() {
		// After the first post, category, time and address must each be chosen again.
		String addressId = userWithAnAddress();
		openForm(true);
		type(R.id.et_title, "家里打扫");
		chooseCategory(0, 0);
		type(R.id.et_phone, "13900000001");
		chooseTime();
		chooseAddress(addressId); // its addrState 1 makes the address visible
		submit();
		awaitToast("发布成功");

		type(R.id.et_title, "再来一个");
		submit();
		assertEquals("请选择类别", toast());
		chooseCategory(0, 0);
		type(R.id.et_phone, "13900000001");
		submit();
		assertEquals("请选择时间段", toast());
		chooseTime();
		submit();
		assertEquals("请选择地址", toast());
		// Tapping the eye icon toggles visibility; the toast tells which state it switched to.
		form.findViewById(R.id.iv_address_see).performClick();
		assertEquals("地址已设置为可见", toast()); // it was hidden again
	}

	@Test
	public void emptyOrBadFieldsAreRefusedInOrder() {
		// Each submit is refused by the earliest invalid field, in this order: title, category,
		// phone, phone format, time and then address.
		register("13900000001", "123456");
		openForm(true);
		submit();
		assertEquals("请输入标题", toast());
		type(R.id.et_title, "家里打扫");
		submit();
		assertEquals("请选择类别", toast());
		chooseCategory(0, 0);
		submit();
		assertEquals("请输入联系电话", toast());
		// A five-digit number is present but fails the phone format check.
		type(R.id.et_phone, "12345");
		submit();
		assertEquals("请输入正确的联系电话", toast());
		type(R.id.et_phone, "13900000001");
		submit();
		assertEquals("请选择时间段", toast());
		chooseTime();
		submit();
		assertEquals("请选择地址", toast());
		// An empty list from indexPage shows that none of the refused submits reached the server.
		assertEquals("[]", JsonParser.parse(server.post("indexPage", "city", "")).get("msg").toString());
	}

	@Test
	public void aFreeTaskNeedsNoPhoneTimeOrAddress() {
		register("13900000001", "123456");
		openForm(true);
		type(R.id.et_title, "陪老人聊天");
		chooseCategory(7, 0); // 公益帮>>助老
		assertEquals("公益帮>>助老", ((TextView) form.findViewById(R.id.tv_type)).getText().toString());
		submit();
		awaitToast("发布成功");
		// The task is stored with reward "0" even though no pay was typed.
		assertEquals("0", firstTask(server.post("indexPage", "city", "")).get("reward"));
	}

	@Test
	public void loggedOutSubmitOpensLoginAndSendsNothing() {
		// Skips the login, so the submit must be intercepted before any validation beyond the
		// title.
		openForm(false);
		type(R.id.et_title, "家里打扫");
		submit();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The server still lists no tasks, so the logged-out submit posted nothing.
		assertEquals("[]", JsonParser.parse(server.post("indexPage", "city", "")).get("msg").toString());
	}

	/** Registers 13900000001 with a visible address in 上海市 (addrState 1); returns the address id. */
	private String userWithAnAddress() {
		String uid = register("13900000001", "123456");
		// Reads the new address id from the addAdress reply; cityid 3 is the city that the first
		// test later queries.
		return field(server.post("addAdress", "id", "", "uid", uid, "province", "3", "cityid", "3", "areaid", "10",
				"address", "人民大道200号", "addrState", "1", "lon", "121.48", "lat", "31.24"), null);
	}

	private void openForm(boolean loggedIn) {
		main = startApp();
		// Logged out, the form still opens, since only the submit checks login.
		if (loggedIn) login(main, "13900000001", "123456");
		click(main, R.id.ll_release);
		// The fragment is reached through its getInstance accessor, so this must run after the tab
		// click has shown it.
		form = ReleaseFragment.getInstance().getView();
	}

	private void type(int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	private void submit() {
		form.findViewById(R.id.tv_submit).performClick();
	}

	/**
	 * parent is the row in the big-type list and child is the row in the little-type list of the
	 * category dialog; for example, (7, 0) gives "公益帮>>助老".
	 */
	private void chooseCategory(int parent, int child) {
		form.findViewById(R.id.ll_check_type).performClick();
		// the showing category dialog: a reply still on its way (e.g. the account after login) may
		// open and close the progress dialog after it
		idleUntil(() -> typeDialog() != null, 10000);
		Dialog dialog = typeDialog();
		((ListView) dialog.findViewById(R.id.lv_big_type)).performItemClick(null, parent, parent);
		((ListView) dialog.findViewById(R.id.lv_little_type)).performItemClick(null, child, child);
		// Picking a child row both sets the category and closes the dialog.
		assertFalse(dialog.isShowing());
	}

	/**
	 * Picks the dialog by its lv_big_type view rather than taking the latest dialog, because a
	 * progress dialog can be shown after it; returns null while none is showing.
	 */
	private static Dialog typeDialog() {
		for (Dialog each : ShadowDialog.getShownDialogs())
			if (each.isShowing() && each.findViewById(R.id.lv_big_type) != null) return each;
		return null;
	}

	/**
	 * The result carries month, day, hour and minute as separate string extras, which the form
	 * joins into "12-20  09:30".
	 */
	private void chooseTime() {
		form.findViewById(R.id.ll_choose_time).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(TimePickActivity.class.getName(), pick.getComponent().getClassName());
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("month", "12")
				.putExtra("day", "20").putExtra("hour", "09").putExtra("time", "30"));
	}

	/** What AddressManagerActivity (opened with type 1) hands back for a tapped address. */
	private void chooseAddress(String addressId) {
		// Tapping the address field must open AddressManagerActivity in pick mode (type 1). The
		// map returned under "item" mimics a tapped list row.
		form.findViewById(R.id.tv_input_address).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(AddressManagerActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals(1, pick.getIntExtra("type", 0));
		HashMap<String, String> item = new HashMap<>();
		item.put("id", addressId);
		item.put("CityName", "上海市");
		item.put("ZoneName", "长宁区");
		item.put("address", "人民大道200号");
		// addrState "1" is what makes the form show the address as visible.
		item.put("addrState", "1");
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("item", item));
		// The shown address is CityName, ZoneName and address concatenated without separators.
		assertEquals("上海市长宁区人民大道200号", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
	}

	/** First slot: from the gallery, then the crop app writes the crop file. */
	private void choosePhoto() throws IOException {
		form.findViewById(R.id.iv_first).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_photo).performClick();
		Intent gallery = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(main).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(main).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The file must be written before the crop result is delivered, because that result
		// carries no data and only the file holds the image.
		try (FileOutputStream out = new FileOutputStream(ReleaseFragment.getInstance().cropFile1)) {
			out.write(PNG);
		}
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
	}

	@SuppressWarnings("unchecked")
	private static HashMap<String, Object> firstTask(String reply) {
		return (HashMap<String, Object>) ((ArrayList<Object>) JsonParser.parse(reply).get("msg")).get(0);
	}
}
