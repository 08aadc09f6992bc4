package com.obleria.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obleria.product.activity.MainActivity;
import com.obleria.product.util.Encryptor;
import com.obleria.product.util.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Set-up for the order tests: an employer (13900000001, 张三) publishes, a worker (13900000002, 李四) makes an appointment;
 * the steps other than the one under test go straight to the stand-in server.
 */
abstract class OrderTestBase extends AppTestBase {
	static final String EMPLOYER = "13900000001", WORKER = "13900000002";
	String employer, worker;
	MainActivity main;

	void twoUsers() {
		employer = register(EMPLOYER, "123456");
		worker = register(WORKER, "123456");
		server.post("updateUserInfo", "uid", worker, "nicename", "李四");
	}

	/** A task of the employer that the worker made an appointment for at 80; returns the task id. */
	String appointedTask(String title) {
		String task = publish(employer, title);
		server.post("addAppointment", "uid", worker, "taskid", task, "price", "80", "content", "明天可以",
				"lat", "31.2304", "lon", "121.4737");
		return task;
	}

	/** The order made when the employer picks the worker for a new task: 1 picked, 7 quoted, 2 paid, 4 done by employer. */
	String order(String title, int state) {
		String task = appointedTask(title);
		server.post("pitchTask", "taskid", task, "uid", worker);
		String order = String.valueOf(((HashMap<?, ?>) list(server.post("findMyAppo", "uid", worker, "state", "2")).get(0)).get("orderid"));
		if (state == 1) return order;
		server.post("order_update", "orderid", order, "price", "80", "servtime", "12-20 09:00");
		if (state == 7) return order;
		server.post("accountPwd_set", "uid", employer, "pwd", Encryptor.encrypt("123456"));
		server.post("account_recharge", "uid", employer, "price", "200");
		server.post("balance_pay", "orderid", order, "pwd", Encryptor.encrypt("123456"));
		if (state == 2) return order;
		server.post("emplChange", "orderid", order);
		return order;
	}

	/** Logs in through the app (once) and opens a right-menu entry. */
	Activity menu(String phone, int entry) {
		if (main == null) {
			main = startApp();
			login(main, phone, "123456");
		}
		click(main, R.id.fl_right);
		click(main, entry);
		return next(main);
	}

	static ListView awaitRows(Activity activity, int rows) {
		ListView list = (ListView) activity.findViewById(R.id.lv);
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows, 10000);
		return list;
	}

	/** Row view of the list's current adapter, bound as the list would bind it. */
	static View row(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.lv);
		return list.getAdapter().getView(position, null, list);
	}

	/** Clicks a view of a list row; the adapters hand the click to their screen's handler, so the main looper is idled. */
	static void clickIn(View parent, int id) {
		parent.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Builds the screen {@code caller} started for a result; {@link #giveBack} returns that result to the caller. */
	static <T extends Activity> T nextForResult(Activity caller, Intent[] request) {
		request[0] = shadowOf(caller).peekNextStartedActivity();
		return next(caller);
	}

	static void giveBack(Activity caller, Intent request, int resultCode, Intent data) {
		shadowOf(caller).receiveResult(request, resultCode, data);
	}

	@SuppressWarnings("unchecked")
	static ArrayList<Object> list(String reply) {
		return (ArrayList<Object>) JsonParser.parse(reply).get("msg");
	}
}
