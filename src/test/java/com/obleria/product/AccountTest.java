/*
 * Drives the account screens end to end under Robolectric against the base class's test server:
 * logging in, registering, resetting a forgotten password, the user notice, changing the password
 * and leaving the app. Each test registers its own phone number, starts the app, then types,
 * clicks and checks toasts or the state that follows. Server-side effects are checked by posting
 * straight to the server and parsing the reply with JsonParser, and MyApplication.userInfo is the
 * shared state that shows whether someone is logged in.
 */
package com.obleria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.activity.ShoufeiActivity;
import com.obleria.product.activity.YonghuActivity;
import com.obleria.product.activity.ZhishiActivity;
import com.obleria.product.activity.login.ForgetPasswordActivity;
import com.obleria.product.activity.login.RegActivity;
import com.obleria.product.activity.login.RegSecondActivity;
import com.obleria.product.util.Encryptor;
import com.obleria.product.util.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Log in, register, reset a forgotten password, user notice, change the password, exit. */
public class AccountTest extends AppTestBase {

	/**
	 * Opens a preference file of the test application directly, so tests can seed or read what the
	 * app stores.
	 */
	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Only valid while nobody is logged in, when fl_right on the main screen starts the login
	 * screen.
	 */
	private Activity openLogin(MainActivity main) {
		click(main, R.id.fl_right);
		return next(main);
	}

	/**
	 * Runs the login input checks in order, then logs in with auto-login ticked and checks the
	 * stored user, the saved settings and the receiver file's isHave flag; a restart with userInfo
	 * cleared must log in again from the saved settings.
	 */
	@Test
	public void logInRefusesBadInputThenStoresTheUserAndLogsInAgainOnTheNextStart() {
		register("13800000001", "123456");
		prefs("receiver").edit().putString("data", "reg-1").commit();
		Activity login = openLogin(startApp());

		// Input checks are read at once with toast; the wrong-password answer is waited for with
		// awaitToast.
		click(login, R.id.tv_submit);
		assertEquals("请输入登录帐号", toast());
		type(login, R.id.et_phone, "1380000");
		// Seven digits is too short for the account field.
		click(login, R.id.tv_submit);
		assertEquals("请输入正确的登录帐号", toast());
		type(login, R.id.et_phone, "13800000001");
		click(login, R.id.tv_submit);
		assertEquals("请输入密码", toast());
		type(login, R.id.et_password, "654321");
		click(login, R.id.tv_submit);
		awaitToast("密码错误");

		type(login, R.id.et_password, "123456");
		((CheckBox) login.findViewById(R.id.cb_auto_login)).setChecked(true);
		click(login, R.id.tv_submit);
		// A successful login finishes the login screen, which marks the request's end.
		idleUntil(login::isFinishing, 10000);
		assertEquals("登录成功", toast());
		assertEquals("13800000001", MyApplication.userInfo.getPhone());
		assertEquals("0.00", MyApplication.userInfo.getBalance()); // the balance the right menu shows
		SharedPreferences set = prefs("set");
		assertTrue(set.getBoolean("auto_login", false));
		assertEquals("13800000001", set.getString("phone", ""));
		assertEquals(Encryptor.encrypt("123456"), set.getString("password", "")); // what the login request sent, not the password
		idleUntil(() -> prefs("receiver").getBoolean("isHave", false), 10000);

		// With only the saved settings left, reading the phone back shows startApp logged in
		// without the login screen.
		MyApplication.userInfo = null;
		startApp();
		assertEquals("13800000001", MyApplication.userInfo.getPhone());
	}

	/**
	 * Registration passes the notice screen first, whose enter button needs the agreement box
	 * ticked and the user agreement opened; a taken number is refused, a free one gets a code, and
	 * the second form checks ID length, password length and match, and the code before any account
	 * exists.
	 */
	@Test
	public void registerPassesTheNoticeGateAndTheCodeCheckThenTheNewUserLogsIn() {
		register("13800000003", "123456");
		Activity login = openLogin(startApp());
		click(login, R.id.fl_right);
		Activity notice = next(login);
		assertFalse(notice.findViewById(R.id.btn_enter).isClickable());
		// getNextStartedActivity takes each intent off Robolectric's queue, so every assertion
		// sees only the page just opened.
		click(notice, R.id.btn_shoufei);
		assertEquals(ShoufeiActivity.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
		click(notice, R.id.btn_zhishi);
		assertEquals(ZhishiActivity.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
		((CheckBox) notice.findViewById(R.id.cb_agree)).setChecked(true);
		click(notice, R.id.btn_enter);
		assertEquals("请查看用户协议", toast());
		click(notice, R.id.btn_yonghu);
		assertEquals(YonghuActivity.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
		// With the agreement opened, enter finishes the notice screen and starts RegActivity.
		click(notice, R.id.btn_enter);
		idleUntil(notice::isFinishing, 5000);
		RegActivity reg = next(notice);

		click(reg, R.id.tv_submit);
		assertEquals("请填写手机号", toast());
		type(reg, R.id.et_phone, "13800000003");
		click(reg, R.id.tv_submit);
		awaitToast("该手机号已注册");
		type(reg, R.id.et_phone, "13800000002");
		click(reg, R.id.tv_submit);
		awaitToast("验证码发送成功");
		RegSecondActivity second = next(reg);
		String code = server.smsCode("13800000002");
		assertFalse(second.getIntent().getStringExtra("json").contains(code)); // the reply the phone read carries no code

		type(second, R.id.et_check, code);
		type(second, R.id.et_name, "李四");
		// Seventeen characters fail the ID check; the value typed next has eighteen.
		type(second, R.id.et_shenfen, "31010119900101123");
		click(second, R.id.tv_submit);
		assertEquals("请输入正确的身份证号", toast());
		type(second, R.id.et_shenfen, "310101199001011234");
		type(second, R.id.et_password, "12345");
		click(second, R.id.tv_submit);
		assertEquals("密码长度必须在6-12字符", toast());
		type(second, R.id.et_password, "123456");
		type(second, R.id.et_password_again, "1234567");
		click(second, R.id.tv_submit);
		assertEquals("两次密码不同，请检查", toast());
		type(second, R.id.et_password_again, "123456");
		// A wrong code keeps the screen open, and the direct login post below shows no account was
		// created.
		type(second, R.id.et_check, code + "1");
		click(second, R.id.tv_submit);
		awaitToast("验证码错误");
		assertFalse(second.isFinishing());
		assertEquals("该手机号未注册", JsonParser.parse(server.post("login_user", "phone", "13800000002", "pwd",
				Encryptor.encrypt("123456"))).get("msg"));
		type(second, R.id.et_check, code);
		click(second, R.id.tv_submit);
		idleUntil(second::isFinishing, 10000);
		assertEquals("注册成功", toast());
		// The second screen's result code and intent are handed to RegActivity by hand, and
		// RegActivity must finish on receiving them.
		shadowOf(reg).receiveResult(new Intent(reg, RegSecondActivity.class), shadowOf(second).getResultCode(),
				shadowOf(second).getResultIntent());
		assertTrue(reg.isFinishing());

		// The login screen opened first is still there for the new account.
		type(login, R.id.et_phone, "13800000002");
		type(login, R.id.et_password, "123456");
		click(login, R.id.tv_submit);
		idleUntil(login::isFinishing, 10000);
		assertEquals("13800000002", MyApplication.userInfo.getPhone());
	}

	/**
	 * Reset refuses a submit before a code is requested and a code request without an ID; an
	 * unknown number is refused and the code button stays disabled for 60 seconds; after a wrong
	 * code the screen stays open, and the right code lets the new password log in.
	 */
	@Test
	public void resetPasswordNeedsTheSmsCodeThenTheNewPasswordLogsIn() {
		register("13800000004", "123456");
		Activity login = openLogin(startApp());
		click(login, R.id.tv_forget_password);
		ForgetPasswordActivity forget = next(login);

		type(forget, R.id.et_phone, "13800000005");
		click(forget, R.id.tv_submit);
		assertEquals("请点击获取获取验证码", toast());
		click(forget, R.id.tv_get_check_num);
		assertEquals("请输入正确的身份证号", toast());
		type(forget, R.id.et_shenfen, "310101199001011234");
		click(forget, R.id.tv_get_check_num);
		awaitToast("该手机号未注册");
		// idleFor moves Robolectric's main-looper clock 60 seconds ahead without real waiting,
		// re-enabling the button.
		assertFalse(forget.findViewById(R.id.tv_get_check_num).isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(forget.findViewById(R.id.tv_get_check_num).isClickable());
		type(forget, R.id.et_phone, "13800000004");
		click(forget, R.id.tv_get_check_num);
		awaitToast("验证码发送成功");
		String code = server.smsCode("13800000004");

		// Mismatched passwords are reported ahead of the wrong code.
		type(forget, R.id.et_check, code + "1");
		type(forget, R.id.et_password, "654321");
		type(forget, R.id.et_password_again, "654320");
		click(forget, R.id.tv_submit);
		assertEquals("两次密码不一致", toast());
		type(forget, R.id.et_password_again, "654321");
		click(forget, R.id.tv_submit);
		awaitToast("验证码错误");
		assertFalse(forget.isFinishing());
		// A direct login with the old password still gets code "0" after the failed reset.
		assertEquals("0", JsonParser.parse(server.post("login_user", "phone", "13800000004", "pwd",
				Encryptor.encrypt("123456"))).get("code"));
		type(forget, R.id.et_check, code);
		click(forget, R.id.tv_submit);
		idleUntil(forget::isFinishing, 10000);
		assertEquals("密码重置成功", toast());

		type(login, R.id.et_phone, "13800000004");
		type(login, R.id.et_password, "654321");
		click(login, R.id.tv_submit);
		idleUntil(login::isFinishing, 10000);
		assertEquals("13800000004", MyApplication.userInfo.getPhone());
	}

	/**
	 * The right menu opens the user notice and, through settings, the change-password form, which
	 * checks the old password is given, the new ones match and the old one is right; success logs
	 * out and starts MainActivity.
	 */
	@Test
	public void rightMenuShowsTheUserNoticeAndChangingThePasswordNeedsTheOldOne() {
		register("13800000007", "123456");
		MainActivity main = startApp();
		login(main, "13800000007", "123456");
		click(main, R.id.fl_right);
		click(main, R.id.tv_user);
		Activity notice = next(main);
		assertEquals("用户须知", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());

		click(main, R.id.ll_set);
		Activity settings = next(main);
		click(settings, R.id.ll_update_password);
		Activity change = next(settings);
		click(change, R.id.tv_submit);
		assertEquals("原密码不能为空", toast());
		type(change, R.id.et_old_password, "111111");
		type(change, R.id.et_new_passowrd, "654321");
		type(change, R.id.et_again_password, "654320");
		click(change, R.id.tv_submit);
		assertEquals("两次输入密码不一致", toast());
		type(change, R.id.et_again_password, "654321");
		click(change, R.id.tv_submit);
		awaitToast("原密码错误");
		type(change, R.id.et_old_password, "123456");
		click(change, R.id.tv_submit);
		awaitToast("密码修改成功，请重新登录");
		assertNull(MyApplication.userInfo);
		assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

		// Logged out now, so openLogin works; only the new password is accepted.
		Activity login = openLogin(main);
		type(login, R.id.et_phone, "13800000007");
		type(login, R.id.et_password, "123456");
		click(login, R.id.tv_submit);
		awaitToast("密码错误");
		type(login, R.id.et_password, "654321");
		click(login, R.id.tv_submit);
		idleUntil(login::isFinishing, 10000);
		assertEquals("13800000007", MyApplication.userInfo.getPhone());
	}

	/**
	 * Back on the main screen asks in an AlertDialog; confirming logs out and finishes
	 * MainActivity.
	 */
	@Test
	public void backOnTheMainScreenAsksThenLogsOutAndFinishes() {
		register("13800000006", "123456");
		MainActivity main = startApp();
		login(main, "13800000006", "123456");
		// Down and up are both sent, as a real back press delivers them.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the confirm button posted before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(MyApplication.userInfo);
		assertTrue(main.isFinishing());
	}
}
