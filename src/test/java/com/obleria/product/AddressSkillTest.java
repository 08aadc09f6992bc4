/*
 * Exercises the address and skill screens against the base class's test server: adding an address
 * through the region pickers, editing and deleting it, picking one in choosing mode, and adding,
 * viewing and deleting a skill with a category and picture. Each test registers and logs in a
 * user, and stored results are checked by posting straight to the server's findAddress or
 * userSkill endpoint.
 */
package com.obleria.product;

import static com.obleria.product.ProfileTest.returnTo;
import static com.obleria.product.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.right.mydetails.AddAddressActivity;
import com.obleria.product.activity.right.mydetails.AddressManagerActivity;
import com.obleria.product.activity.right.mydetails.MyDetailsActivity;
import com.obleria.product.activity.right.mydetails.SkillsAddActivity;
import com.obleria.product.activity.right.mydetails.SkillsManagerActivity;
import com.obleria.product.util.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;

/** My addresses (add, edit, delete, choose one for a task) and my skills. */
public class AddressSkillTest extends AppTestBase {
	/**
	 * Set at the start of each test: main by startApp, uid from register for the direct server
	 * posts.
	 */
	private MainActivity main;
	private String uid;

	/**
	 * The saved address keeps the chosen area's coordinates; editing to a city with no area picked
	 * is refused, and the row's delete button with a confirm removes it on the server too.
	 */
	@Test
	public void addressIsAddedWithRegionAndGeocodeThenEditedAndDeleted() {
		AddressManagerActivity manager = openAddresses();
		ListView list = (ListView) manager.findViewById(R.id.lv);
		click(manager, R.id.fl_right);
		AddAddressActivity add = next(manager);
		assertEquals("添加地址", text(add, R.id.tv_title));
		// Picks the first province, its first city and the second area in the grid.
		chooseRegion(add, 0, 1);
		assertEquals("北京市", text(add, R.id.tv_choose_shi));
		assertEquals("西城区", text(add, R.id.tv_choose_qu));
		type(add, R.id.et_address, "西单大街1号");
		click(add, R.id.iv_see);
		assertEquals("设置为可见", toast());
		click(add, R.id.fl_right);
		awaitToast("保存成功");
		// Read from the server, so stored coordinates and state are checked directly.
		HashMap<String, Object> saved = firstAddress();
		assertEquals("116.366", saved.get("lon")); // 西城区's centre, not the device's fix
		assertEquals("39.9123", saved.get("lat"));
		assertEquals("1", saved.get("addrState"));
		returnTo(manager, add);
		idleUntil(() -> list.getAdapter().getCount() == 1, 10000);
		assertEquals("北京市西城区西单大街1号", rowText(list, R.id.tv_title));

		// Outside choosing mode a row tap reopens AddAddressActivity as an editor with the saved
		// area.
		list.performItemClick(null, 0, 0);
		AddAddressActivity edit = next(manager);
		assertEquals("修改地址", text(edit, R.id.tv_title));
		assertEquals("西城区", text(edit, R.id.tv_choose_qu));
		// A new province and city clear the area, and backing out of the area picker leaves it
		// empty.
		click(edit, R.id.rl_shi);
		Activity cities = next(edit);
		((ListView) cities.findViewById(R.id.lv_big_type)).performItemClick(null, 1, 1);
		((ListView) cities.findViewById(R.id.lv_little_type)).performItemClick(null, 0, 0);
		returnTo(edit, cities);
		next(edit).finish(); // back out of the area picker
		assertEquals("天津市", text(edit, R.id.tv_choose_shi));
		assertEquals("", text(edit, R.id.tv_choose_qu));
		click(edit, R.id.fl_right);
		assertEquals("请选择省市区", toast());

		// Builds row 0's view from the adapter and presses its delete button; idling shows the
		// confirm dialog, answered with tv_ok.
		list.getAdapter().getView(0, null, list).findViewById(R.id.iv_update).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		awaitToast("删除成功");
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("[]", JsonParser.parse(server.post("findAddress", "uid", uid)).get("msg").toString());
	}

	/**
	 * Saving needs a region even with a street typed, then a street once a region is chosen;
	 * neither attempt stores anything.
	 */
	@Test
	public void saveNeedsTheRegionAndAStreet() {
		AddressManagerActivity manager = openAddresses();
		click(manager, R.id.fl_right);
		AddAddressActivity add = next(manager);
		type(add, R.id.et_address, "西单大街1号");
		click(add, R.id.fl_right);
		assertEquals("请选择省市区", toast());
		// Clearing the street first makes the second save fail on it alone.
		type(add, R.id.et_address, "");
		chooseRegion(add, 0, 0);
		click(add, R.id.fl_right);
		assertEquals("请填写详细地址", toast());
		assertEquals("[]", JsonParser.parse(server.post("findAddress", "uid", uid)).get("msg").toString());
	}

	/**
	 * Seeds one address on the server, opens the manager with type 1 for choosing, and checks rows
	 * hide the edit button and a tap returns the row and finishes.
	 */
	@Test
	public void inChoosingModeATappedAddressIsReturned() {
		uid = register("13900000001", "123456");
		// Posted straight to the server so this test skips the add screen.
		server.post("addAdress", "id", "", "uid", uid, "province", "3", "cityid", "3", "areaid", "10",
				"address", "人民大道200号", "addrState", "1", "lon", "121.48", "lat", "31.24");
		main = startApp();
		login(main, "13900000001", "123456");
		// as ReleaseFragment opens it for tv_address (PublishTaskTest covers that side)
		AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class,
				new Intent(main, AddressManagerActivity.class).putExtra("type", 1)).setup().get();
		ListView list = (ListView) manager.findViewById(R.id.lv);
		idleUntil(() -> list.getAdapter().getCount() == 1, 10000);
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.iv_update).getVisibility());
		list.performItemClick(null, 0, 0);
		assertTrue(manager.isFinishing());
		// The row comes back whole under "item", including a ZoneName the seed post never sent.
		HashMap<?, ?> item = (HashMap<?, ?>) shadowOf(manager).getResultIntent().getSerializableExtra("item");
		assertEquals("长宁区", item.get("ZoneName"));
		assertEquals("人民大道200号", item.get("address"));
	}

	/**
	 * The add screen opens with a dialog and refuses to save without a category; four gallery
	 * picks yield no file path and fill nothing, then a camera bitmap fills the first slot. The
	 * saved skill's row shows the certificate text, and reopening it shows the category and
	 * deletes it.
	 */
	@Test
	public void skillIsAddedWithACategoryAndAPictureThenViewedAndDeleted() {
		MyDetailsActivity details = openProfile();
		click(details, R.id.ll_skills);
		SkillsManagerActivity manager = next(details);
		ListView list = (ListView) manager.findViewById(R.id.lv);
		click(manager, R.id.fl_right);
		SkillsAddActivity add = next(manager);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		click(add, R.id.fl_right);
		assertEquals("请选择类别", toast());

		click(add, R.id.ll_skills);
		Activity molds = next(add);
		ListView moldList = (ListView) molds.findViewById(R.id.lv);
		idleUntil(() -> moldList.getAdapter().getCount() > 0, 10000);
		// Confirming with no category tapped is refused; the first one is then chosen.
		click(molds, R.id.fl_right);
		assertEquals("请选择分类", toast());
		moldList.performItemClick(null, 0, 0);
		click(molds, R.id.fl_right);
		returnTo(add, molds);
		assertEquals("日常保洁", text(add, R.id.et_phone));

		click(add, R.id.iv_1);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_photo).performClick();
		Intent pick = shadowOf(add).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Only the pathless.gallery authority gets a provider; no.gallery URIs find none.
		Robolectric.setupContentProvider(PathlessGallery.class, "pathless.gallery");
		// no cursor (no provider), no DATA column, no row, a null path: the slot stays empty
		for (String picked : new String[] {"content://no.gallery/1", "content://pathless.gallery/nocolumn",
				"content://pathless.gallery/empty", "content://pathless.gallery/1"})
			shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
		click(add, R.id.iv_1);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_camera).performClick();
		Intent camera = shadowOf(add).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera result carries a 4 by 4 Bitmap in the data extra, the form a capture without
		// an output file returns.
		shadowOf(add).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		click(add, R.id.fl_right);
		awaitToast("添加成功");
		returnTo(manager, add);
		idleUntil(() -> list.getAdapter().getCount() == 1, 10000);
		assertEquals("证书已上传", rowText(list, R.id.tv_type));
		HashMap<String, Object> skill = firstSkill();
		// pic1 holds a stored name starting with skill_; the unfilled pic2 is an empty string.
		assertTrue(skill.get("pic1").toString().startsWith("skill_"));
		assertEquals("", skill.get("pic2"));

		// Reopened from the list, the add screen's fl_right deletes the skill.
		list.performItemClick(null, 0, 0);
		SkillsAddActivity view = next(manager);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		assertEquals("技能", text(view, R.id.tv_title));
		assertEquals("日常保洁", text(view, R.id.tv_input));
		click(view, R.id.fl_right);
		awaitToast("删除成功");
		returnTo(manager, view);
		idleUntil(() -> list.getAdapter().getCount() == 0, 10000);
		assertFalse(server.post("userSkill", "uid", uid).contains("日常保洁"));
	}

	/** A gallery with no file path for its picks: "nocolumn" lacks the DATA column, "empty" has no row, others a null path. */
	public static class PathlessGallery extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {
					"nocolumn".equals(uri.getLastPathSegment()) ? "_id" : MediaStore.Images.Media.DATA});
			if (!"empty".equals(uri.getLastPathSegment())) cursor.addRow(new Object[] {null});
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * The gallery is only queried; the other provider methods return null or zero.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Registers and logs in the shared test user, opens the profile from the right menu and waits
	 * until tv_name shows the expected name, so the profile has loaded.
	 */
	private MyDetailsActivity openProfile() {
		uid = register("13900000001", "123456");
		main = startApp();
		login(main, "13900000001", "123456");
		click(main, R.id.fl_right);
		click(main, R.id.ll_details);
		MyDetailsActivity details = next(main);
		idleUntil(() -> "张三".equals(text(details, R.id.tv_name)), 10000);
		return details;
	}

	/**
	 * Waits until the manager is open with an adapter set, so later count checks see a loaded
	 * list.
	 */
	private AddressManagerActivity openAddresses() {
		MyDetailsActivity details = openProfile();
		click(details, R.id.ll_address);
		AddressManagerActivity manager = next(details);
		idleUntil(() -> !manager.isFinishing() && ((ListView) manager.findViewById(R.id.lv)).getAdapter() != null, 10000);
		return manager;
	}

	/** Province and city in ChooseCityActivity, then the area picker it opens next. */
	private static void chooseRegion(Activity add, int province, int area) {
		click(add, R.id.rl_sheng);
		// After each returnTo the add screen has already started the next picker, which next
		// returns.
		Activity cities = next(add);
		((ListView) cities.findViewById(R.id.lv_big_type)).performItemClick(null, province, province);
		((ListView) cities.findViewById(R.id.lv_little_type)).performItemClick(null, 0, 0);
		returnTo(add, cities);
		Activity areas = next(add);
		((GridView) areas.findViewById(R.id.gv)).performItemClick(null, area, area);
		returnTo(add, areas);
	}

	/**
	 * Builds a fresh view for row 0 from the adapter instead of reading an on-screen child.
	 */
	private static String rowText(ListView list, int id) {
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * findAddress's msg parses to an ArrayList of HashMaps, which the unchecked casts rely on;
	 * get(0) throws when the list is empty.
	 */
	@SuppressWarnings("unchecked")
	private HashMap<String, Object> firstAddress() {
		return (HashMap<String, Object>) ((ArrayList<Object>) JsonParser.parse(server.post("findAddress", "uid", uid)).get("msg")).get(0);
	}

	/**
	 * The same for the userSkill list.
	 */
	@SuppressWarnings("unchecked")
	private HashMap<String, Object> firstSkill() {
		return (HashMap<String, Object>) ((ArrayList<Object>) JsonParser.parse(server.post("userSkill", "uid", uid)).get("msg")).get(0);
	}
}
