/*
 * Tests the profile screens. Most tests log in through the app, open 详细资料 from the right menu and
 * wait until the name field shows the loaded profile. Edits, the avatar and ratings are checked
 * both on screen and against the test server's userInfo reply. Results of screens started for a
 * result are handed back by hand through Robolectric shadows, both in returnTo and in the gallery
 * and crop steps. Uploads and image reads bypass the app and use HttpURLConnection against the
 * server URL.
 */
package com.obleria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.activity.right.mydetails.CheckPingjiasActivity;
import com.obleria.product.activity.right.mydetails.MyDetailsActivity;
import com.obleria.product.activity.right.mydetails.UpDateMyDetailsActivity;
import com.obleria.product.activity.right.mydetails.ViewImageActivity;
import com.obleria.product.util.ImagePicker;
import com.obleria.product.util.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

/** My and another user's profile, edit, avatar, ratings, a picture full-screen. */
public class ProfileTest extends AppTestBase {
	/**
	 * PNG bytes that serve as the crop output and as the file part of upload; their length is
	 * compared with what the server serves back.
	 */
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

	/**
	 * Set by openMyProfile(phone) or by a test itself, and read by openMyProfile(), which needs it
	 * non-null.
	 */
	private MainActivity main;

	@Test
	public void myProfileShowsAndSavesNamePhoneVisibilityAndSex() {
		String uid = register("13900000001", "123456");
		server.post("addSkill", "uid", uid, "skillName", "保洁");
		MyDetailsActivity details = openMyProfile("13900000001");
		assertEquals("13900000001", text(details, R.id.tv_phone));
		// The skills text is each skill name followed by a space, which is why one skill leaves a
		// trailing space.
		assertEquals("保洁 ", text(details, R.id.tv_skills));
		// No orders exist yet, so the count reads 0.
		assertEquals("0", text(details, R.id.tv_deal_num));

		click(details, R.id.fl_right);
		UpDateMyDetailsActivity edit = next(details);
		// An empty nickname is refused with a toast, and the edit screen stays open.
		type(edit, R.id.et_user_name, "");
		click(edit, R.id.fl_right);
		awaitToast("请输入昵称");
		assertFalse(edit.isFinishing());
		type(edit, R.id.et_user_name, "李四");
		// iv_tel toggles phone visibility, and from its initial state it turns to hidden.
		click(edit, R.id.iv_tel);
		assertEquals("设置为不可见", toast());
		click(edit, R.id.fl_right);
		awaitToast("修改成功");
		assertTrue(edit.isFinishing());
		// The edit screen only finishes; handing its result back is what lets the profile show the
		// new name.
		returnTo(details, edit);
		assertEquals("李四", text(details, R.id.tv_name));
		// With the phone hidden, the first three and last four digits stay: 13900000001 becomes
		// 139****0001.
		assertEquals("139****0001", text(details, R.id.tv_phone));
		assertEquals("0", field(server.post("userInfo", "uid", uid), "phoneState"));

		click(details, R.id.ll_sex);
		// The sex choice is read from the latest dialog, and ll_woman saves 女 both on screen and
		// on the server.
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_woman).performClick();
		idleUntil(() -> "女".equals(text(details, R.id.tv_sex)), 10000);
		assertEquals("女", field(server.post("userInfo", "uid", uid), "sex"));
	}

	@Test
	public void aHiddenShortPhoneIsMaskedWithoutFailing() {
		String uid = register("13900000001", "123456");
		main = startApp();
		login(main, "13900000001", "123456");
		// The phone is changed on the server after login, so the profile screen loads the
		// five-digit hidden number.
		server.post("updateUserInfo", "uid", uid, "phone", "12345", "phoneState", "0");
		MyDetailsActivity details = openMyProfile();
		// A number shorter than eleven digits keeps only its first three digits followed by ****:
		// 12345 gives 123****, and no exception is thrown.
		assertEquals("123****", text(details, R.id.tv_phone));
	}

	@Test
	public void avatarFromTheGalleryIsCroppedUploadedAndShown() throws IOException {
		String uid = register("13900000001", "123456");
		MyDetailsActivity details = openMyProfile("13900000001");
		click(details, R.id.ll_header);
		// For a freshly registered user the dialog's delete option is hidden.
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_del).getVisibility());
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_camera).performClick();
		// The camera choice only has to start an image-capture intent; the test then goes on
		// through the gallery.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(details).getNextStartedActivity().getAction());

		click(details, R.id.ll_header);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_photo).performClick();
		Intent gallery = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		// A gallery result carrying a content URI makes the screen start a crop intent on it.
		shadowOf(details).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(details).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The screen reads the crop result from ImagePicker.cropFile, so the PNG has to be written
		// there before the crop result is handed back.
		try (FileOutputStream out = new FileOutputStream(ImagePicker.cropFile)) {
			out.write(PNG);
		}
		shadowOf(details).receiveResult(crop, Activity.RESULT_OK, new Intent());
		awaitToast("头像修改成功");
		// The uploaded name stored as headImg must match the server's headimg, and the server must
		// serve the same number of bytes at /images/<uid>/<name>.
		String head = MyApplication.userInfo.getHeadImg();
		assertEquals(head, field(server.post("userInfo", "uid", uid), "headimg"));
		assertEquals(PNG.length, get(server.url() + "/images/" + uid + "/" + head).length);
	}

	@Test
	public void ratingsListWhatOthersWroteAboutMe() {
		// Registration order is swapped so that 13900000001, who logs in later, is the worker
		// being rated.
		String employer = register("13900000002", "123456");
		String worker = register("13900000001", "123456");
		String task = publish(employer, "家里打扫");
		server.post("addAppointment", "uid", worker, "taskid", task, "price", "50");
		server.post("pitchTask", "taskid", task, "uid", worker);
		String order = ((HashMap<?, ?>) ((List<?>) JsonParser.parse(
				server.post("find_orders", "uid", worker)).get("msg")).get(0)).get("orderid").toString();
		server.post("apply_pay", "orderid", order);
		server.post("fulTask", "taskid", task);
		server.post("orderTask_asse", "orderid", order, "star", "5", "content", "干得很好");

		MyDetailsActivity details = openMyProfile("13900000001");
		// A single five-star rating gives an average shown as 5.0.
		assertEquals("5.0", text(details, R.id.ratbar));
		click(details, R.id.tv_check);
		CheckPingjiasActivity ratings = next(details);
		ListView list = (ListView) ratings.findViewById(R.id.lv);
		idleUntil(() -> list.getAdapter().getCount() == 1, 10000);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("张三", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
		assertEquals("干得很好", ((TextView) row.findViewById(R.id.tv_details)).getText().toString());
	}

	@Test
	public void anotherUsersProfileListsSkillsAndAPictureOpensFullScreenToZoom() throws IOException {
		String owner = register("13900000002", "123456");
		register("13900000001", "123456");
		publish(owner, "家里打扫");
		// The skill gets a picture as its skillpic1 file part, which needs a multipart request,
		// hence upload.
		upload("addSkill", "uid", owner, "skillName", "保洁", "skillpic1");
		main = startApp();
		login(main, "13900000001", "123456");
		ListView home = HomeTest.homeList(main);
		// Logged in as the other user, the owner's task sits at home position 1.
		idleUntil(() -> home.getAdapter().getCount() == 2, 10000);
		home.performItemClick(null, 1, 1);
		Activity task = next(main);
		// ll_all turns visible once the task detail has loaded, which is needed before ll_people
		// can open the publisher's profile.
		idleUntil(() -> task.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE, 10000);
		click(task, R.id.ll_people);
		MyDetailsActivity details = next(task);
		idleUntil(() -> "张三".equals(text(details, R.id.tv_name)), 10000);
		assertEquals("他的主页", text(details, R.id.tv_title));
		ListView skills = (ListView) details.findViewById(R.id.lv);
		assertEquals(1, skills.getAdapter().getCount());
		View row = skills.getAdapter().getView(0, null, skills);
		assertEquals("保洁", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		row.findViewById(R.id.iv_1).performClick();
		// The picture screen is started asynchronously, so the test waits until its intent is
		// queued.
		idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null, 5000);
		ViewImageActivity picture = next(details);
		assertTrue(picture.getIntent().getStringExtra("path").contains("/images/" + owner + "/skill_"));
		ImageView image = (ImageView) picture.findViewById(R.id.imageview);
		// The scale is read only after the drawable is set, because the image loads
		// asynchronously.
		idleUntil(() -> image.getDrawable() != null, 10000);
		float[] matrix = new float[9];
		image.getImageMatrix().getValues(matrix);
		float shown = matrix[Matrix.MSCALE_X];
		// This is a pinch. The first finger goes down at x 50 and the second joins at 150, 100
		// apart. Both move to 0 and 200, 200 apart, and then lift. Doubling the distance is
		// expected to double the X scale.
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
		image.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50));
		image.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100));
		image.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 100, 0));
		image.getImageMatrix().getValues(matrix);
		assertEquals(2 * shown, matrix[Matrix.MSCALE_X], 0.01f);
		assertFalse(picture.isFinishing());
		// A tap with no movement finishes the screen.
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
		assertTrue(picture.isFinishing());
	}

	private MyDetailsActivity openMyProfile(String phone) {
		main = startApp();
		login(main, phone, "123456");
		return openMyProfile();
	}

	/** Right menu, 详细资料, as the logged-in user. */
	private MyDetailsActivity openMyProfile() {
		click(main, R.id.fl_right);
		click(main, R.id.ll_details);
		MyDetailsActivity details = next(main);
		idleUntil(() -> "张三".equals(text(details, R.id.tv_name)), 10000);
		return details;
	}

	/** Two pointers on a horizontal line around x=100, spread apart from the middle. */
	private static MotionEvent twoFingers(int action, float spread) {
		// The second pointer needs id 1 so the two can be told apart; the first keeps the default
		// id 0.
		MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		ids[1].id = 1;
		MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		at[0].x = 100 - spread;
		at[1].x = 100 + spread;
		at[0].y = at[1].y = 100;
		// Both pointers sit at y 100. Precision is 1 on both axes, and meta state, buttons,
		// device, edge flags, source and flags are all 0.
		return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** Hands the result the finished child set back to the activity that started it. */
	static void returnTo(Activity parent, Activity child) {
		// The child's own start intent serves as the request, so the parent matches the result
		// that the child set to it.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static byte[] get(String url) throws IOException {
		// Reads the whole response body; an HTTP error status makes getInputStream throw instead.
		return ((HttpURLConnection) new URL(url).openConnection()).getInputStream().readAllBytes();
	}

	/** A multipart POST (as Volley's FileRequest sends it) with text fields and one PNG file part, the last name. */
	void upload(String path, String... fields) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/DDB/app/" + path + ".html").openConnection();
		connection.setDoOutput(true);
		// XyZ separates the parts. Each text part carries a name and a value; the file part
		// carries a filename and the image/png type.
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
		try (OutputStream out = connection.getOutputStream()) {
			StringBuilder body = new StringBuilder();
			// Fields come in name-value pairs, and the loop stops before the odd last name, which
			// names the file part. For uid, owner, skillName, 保洁, skillpic1 it writes two text
			// parts and then a skillpic1 file part.
			for (int i = 0; i + 1 < fields.length; i += 2)
				body.append("--XyZ\r\nContent-Disposition: form-data; name=\"").append(fields[i]).append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
			body.append("--XyZ\r\nContent-Disposition: form-data; name=\"").append(fields[fields.length - 1])
					.append("\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\n");
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			out.write(PNG);
			// The boundary followed by -- closes the multipart body.
			out.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
		}
		// Reading the reply completes the request, and an error status makes it throw.
		assertNotNull(connection.getInputStream().readAllBytes());
	}
}
