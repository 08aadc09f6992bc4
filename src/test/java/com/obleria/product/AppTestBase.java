package com.obleria.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.fragment.HomeFragment;
import com.obleria.product.fragment.ReleaseFragment;
import com.obleria.product.fragment.ShaiXuanFragment;
import com.obleria.product.util.Encryptor;
import com.obleria.product.util.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Starts the stand-in server for each test and drives the app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected StandInServer server;

	@Before
	public void startServer() {
		server = StandInServer.start(0);
		System.setProperty("server.url", server.url());
		System.setProperty("location.lat", "31.2304");
		System.setProperty("location.lon", "121.4737");
		System.setProperty("location.address", "上海市黄浦区人民大道200号");
	}

	@After
	public void stopServer() {
		MyApplication.userInfo = null;
		// the tab fragments are kept in statics; the app drops them on exit (LogoutClickListener)
		HomeFragment.clearInstance();
		ReleaseFragment.clearInstance();
		ShaiXuanFragment.clearInstance();
		server.stop();
		System.clearProperty("server.url");
	}

	/** Runs the manifest's launcher through the splash and returns the MainActivity it opens. */
	protected MainActivity startApp() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
		idleUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return splash.isFinishing();
		}, 15000);
		return next(splash);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> Class<T> activityClass(Intent intent) {
		try {
			return (Class<T>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Idles the main looper until the condition holds (Volley delivers there). */
	protected static void idleUntil(BooleanSupplier condition, long timeoutMs) {
		long deadline = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out after " + timeoutMs + " ms");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until a reply has shown a toast with this text. */
	protected static void awaitToast(String text) {
		idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Builds (create/start/resume) the activity that {@code from} started last. */
	protected static <T extends Activity> T next(Activity from) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) throw new AssertionError("no activity started by " + from);
		return Robolectric.buildActivity(AppTestBase.<T>activityClass(intent), intent).setup().get();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle(); // clicks handed on through a Handler (e.g. MainFragment's fl_right) run now
	}

	/** Registers a user on the server the way RegSecondActivity does (the SMS code, the password encrypted); returns its id. */
	protected String register(String phone, String password) {
		server.post("sendYzm.html", "phone", phone, "state", "0");
		server.post("register_user.html", "phone", phone, "name", "张三", "cardNo", "310101199001011234",
				"pwd", Encryptor.encrypt(password), "yzm", server.smsCode(phone));
		return field(server.post("login_user.html", "phone", phone, "pwd", Encryptor.encrypt(password)), "id");
	}

	/** Publishes a task of category 1/101 for that user at an address in 上海市 (CitySort 3) near the test location; returns its id. */
	protected String publish(String uid, String title) {
		String address = field(server.post("addAdress.html", "id", "", "uid", uid, "province", "3", "cityid", "3",
				"areaid", "10", "address", "人民大道200号", "addrState", "1", "lon", "121.4800", "lat", "31.2400"), null);
		return field(server.post("rele_task.html", "uid", uid, "title", title, "farmoldid", "1", "moldid", "101",
				"timeslot", "12月20日 09:00", "id", address, "addrState", "1", "reward", "50元/小时", "remake", "两室一厅"), null);
	}

	/** msg.key of a reply, or the reply's top-level id/taskid when key is null. */
	protected static String field(String reply, String key) {
		HashMap<String, Object> map = JsonParser.parse(reply);
		if (key != null) return String.valueOf(((HashMap<?, ?>) map.get("msg")).get(key));
		return String.valueOf(map.containsKey("taskid") ? map.get("taskid") : map.get("id"));
	}

	/** Logs in through the app: main screen top-right, then LoginActivity; returns to the main screen. */
	protected void login(MainActivity main, String phone, String password) {
		click(main, R.id.fl_right);
		shadowOf(Looper.getMainLooper()).idle(); // MainHandler opens the login screen
		Activity login = next(main);
		type(login, R.id.et_phone, phone);
		type(login, R.id.et_password, password);
		click(login, R.id.tv_submit);
		idleUntil(login::isFinishing, 10000);
	}
}
