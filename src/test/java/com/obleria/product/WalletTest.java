/*
 * Exercises the wallet screens reached from the side menu: balance, pay password setup, recharge,
 * withdraw, deal records, password change and reset, and points. login seeds the account on the
 * server. It registers 13900000001 and reads the accountid. When a pay password is given, it also
 * stores that password encrypted with Encryptor and recharges 100, so those tests start from
 * 100.00. Password screens are driven through their on-screen digit keys: enter taps a password
 * box, then keys taps one key per digit. returnTo hands a finished password screen's result back
 * to its caller. Balances are checked on screen and against self_account on the server.
 */
package com.obleria.product;

import static com.obleria.product.ProfileTest.returnTo;
import static com.obleria.product.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.right.mydetails.ChongzhiActivity;
import com.obleria.product.activity.right.mydetails.DealRecondActivity;
import com.obleria.product.activity.right.mydetails.MyMoneyActivity;
import com.obleria.product.activity.right.mydetails.ScroPasswordActivity;
import com.obleria.product.activity.right.mydetails.SetPasswordActivity;
import com.obleria.product.activity.right.mydetails.TiXianActivity;
import com.obleria.product.activity.right.mydetails.TiXianNextActivity;
import com.obleria.product.activity.right.mydetails.UpdatePayPasswordActivity;
import com.obleria.product.util.Encryptor;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The wallet: balance, pay password, recharge through Alipay, withdraw, deal records, pay password change and reset, points. */
public class WalletTest extends AppTestBase {
	/**
	 * Digit keypad ids, where index i is the key for digit i; keys maps the character '7' to index
	 * 7 and so to R.id.tv_7.
	 */
	private static final int[] KEYS = {R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6,
			R.id.tv_7, R.id.tv_8, R.id.tv_9};
	private MainActivity main;
	/**
	 * Set by login from register; used for the self_account balance and state checks.
	 */
	private String uid;
	/**
	 * Read from self_account in login; the recharge and password calls go to this account, and the
	 * forgot-password intents must carry it.
	 */
	private String accountId;

	@Test
	public void withoutAPayPasswordTheBalanceAsksForOneFirst() {
		MyMoneyActivity money = openWallet(null);
		// With no pay password stored, opening the balance toasts a prompt and starts
		// SetPasswordActivity, which next(money) then takes.
		assertEquals("您的账户未设置密码，为了您的财产安全，请设置密码", toast());
		assertEquals("0.00", text(money, R.id.tv_money));
		// The account number is "DDB" followed by the registered phone.
		assertEquals("DDB13900000001", text(money, R.id.tv_num));
		SetPasswordActivity set = next(money);
		enter(set, R.id.pv_frist, "123456");
		// After the first box is full, these keys fill the confirm entry; "654321" differs from
		// "123456", so it is refused.
		keys(set, "654321");
		assertEquals("两次密码不同", toast());
		// Six deletes clear the six-digit confirm entry before retyping it.
		for (int i = 0; i < 6; i++) click(set, R.id.iv_del);
		keys(set, "123456");
		awaitToast("支付密码设置成功");
		returnTo(money, set);
		click(money, R.id.fl_right);
		assertEquals(View.VISIBLE, money.findViewById(R.id.ll_more).getVisibility());
		// pwd_state "1" on the server confirms that the pay password was stored.
		assertEquals("1", field(server.post("self_account", "uid", uid), "pwd_state"));
	}

	@Test
	public void rechargeAnsweredUnpaidLeavesTheBalanceAndAPaidOneIsCredited() {
		MyMoneyActivity money = openWallet("123456");
		click(money, R.id.tv_chongzhi);
		ChongzhiActivity recharge = next(money);
		String before = toast();
		click(recharge, R.id.tv_submit);
		// Submitting with no amount must not start a payment; after 300 ms the last toast is still
		// the one from before.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(before, toast());
		type(recharge, R.id.et_money, "50");
		click(recharge, R.id.tv_submit);
		// With no test answer set, PayTask reports the payment as unpaid, and the balance stays at
		// the 100.00 seeded by login.
		awaitToast("支付失败");
		assertEquals("100.00", field(server.post("self_account", "uid", uid), "balance"));
		try {
			// resultStatus 9000 is answered as a paid order. The finally block clears the answer
			// so later tests get the unpaid default again.
			PayTask.answerForTests("resultStatus={9000};result={};memo={}", false);
			click(recharge, R.id.tv_submit);
			awaitToast("充值成功");
		} finally {
			PayTask.answerForTests(null, false);
		}
		// 100.00 plus the 50 recharged gives 150.00.
		assertEquals("150.00", field(server.post("self_account", "uid", uid), "balance"));
	}

	@Test
	public void withdrawChecksTheFormAndThePayPasswordThenShowsTheReceipt() {
		MyMoneyActivity money = openWallet("123456");
		click(money, R.id.tv_tixian);
		TiXianActivity withdraw = next(money);
		assertEquals("100.00", text(withdraw, R.id.tv_yue));
		// The form is checked in order: amount, Alipay account, then Alipay name.
		click(withdraw, R.id.tv_submit);
		assertEquals("请输入提现金额", toast());
		type(withdraw, R.id.et_tixian, "500");
		click(withdraw, R.id.tv_submit);
		assertEquals("请输入支付宝帐号", toast());
		type(withdraw, R.id.et_zhifubao, "zfb@example.com");
		click(withdraw, R.id.tv_submit);
		assertEquals("请输入支付宝名称", toast());
		type(withdraw, R.id.et_zhifubao_name, "张三");
		payWith(withdraw, "111111");
		awaitToast("支付密码错误");
		payWith(withdraw, "123456");
		// With the right password, 500 is refused because only 100.00 is available.
		awaitToast("余额不足");
		type(withdraw, R.id.et_tixian, "30");
		payWith(withdraw, "123456");
		idleUntil(() -> shadowOf(withdraw).peekNextStartedActivity() != null, 10000);
		TiXianNextActivity receipt = next(withdraw);
		assertTrue(receipt.getIntent().getStringExtra("details").contains("提现金额：30.00元"));
		// 100.00 minus the 30 withdrawn leaves 70.00 on the server.
		assertEquals("70.00", field(server.post("self_account", "uid", uid), "balance"));
		// Resuming the balance screen refreshes it from the server, so it shows 70.00 too.
		new Instrumentation().callActivityOnResume(money); // back on 我的余额
		idleUntil(() -> "70.00".equals(text(money, R.id.tv_money)), 10000);

		click(withdraw, R.id.tv_submit);
		ScroPasswordActivity pay = next(withdraw);
		click(pay, R.id.tv_get_back);
		// The pay screen's forgot-password link passes on the account id it was given.
		assertEquals(accountId, shadowOf(pay).getNextStartedActivity().getStringExtra("accountid"));
	}

	@Test
	public void dealRecordsListAndRefreshWithoutDuplicates() {
		MyMoneyActivity money = openWallet("123456");
		// Together with the 100 recharged by login, this gives two deal records.
		server.post("account_recharge", "accountid", accountId, "price", "20");
		click(money, R.id.fl_right);
		click(money, R.id.tv_deal_details);
		assertEquals(View.GONE, money.findViewById(R.id.ll_more).getVisibility());
		DealRecondActivity records = next(money);
		ListView list = (ListView) records.findViewById(R.id.lv);
		idleUntil(() -> list.getAdapter().getCount() == 2, 10000);
		// A refresh must replace the rows, not append them, so the count stays at 2.
		records.onRefreshData(); // what a pull-down on the list calls
		idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
		assertEquals(2, list.getAdapter().getCount());
		// Row 0 shows the later recharge, signed and with two decimals: "+20.00".
		assertEquals("+20.00", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_money)).getText().toString());
	}

	@Test
	public void payPasswordIsChangedAfterItsChecksAndAForgottenOneReset() {
		MyMoneyActivity money = openWallet("123456");
		click(money, R.id.fl_right);
		// Choosing a menu entry also hides the ll_more menu.
		click(money, R.id.tv_password_manager);
		Activity manager = next(money);
		click(manager, R.id.ll_update);
		UpdatePayPasswordActivity update = next(manager);
		assertEquals("修改支付密码", text(update, R.id.tv_title));
		// The change form is checked in order: old password, new password, then that both new
		// entries match.
		click(update, R.id.tv_submit);
		assertEquals("请输入旧密码", toast());
		enter(update, R.id.pv_frist, "123456");
		click(update, R.id.tv_submit);
		assertEquals("请输入新密码", toast());
		enter(update, R.id.pv_second, "222222");
		enter(update, R.id.pv_third, "333333");
		click(update, R.id.tv_submit);
		assertEquals("两次密码不相同", toast());
		// Focus the third box first, so the deletes and keys go to it.
		click(update, R.id.pv_third);
		for (int i = 0; i < 6; i++) click(update, R.id.iv_del);
		keys(update, "222222");
		click(update, R.id.tv_submit);
		awaitToast("支付密码修改成功");
		assertTrue(update.isFinishing());

		click(manager, R.id.ll_get_back);
		Activity check = next(manager);
		click(check, R.id.tv_submit);
		// The reset path first checks the login account and password, in that order.
		assertEquals("请输入帐号", toast());
		type(check, R.id.et_phone, "13900000001");
		click(check, R.id.tv_submit);
		assertEquals("请输入密码", toast());
		type(check, R.id.et_password, "654321");
		click(check, R.id.tv_submit);
		awaitToast("密码错误");
		type(check, R.id.et_password, "123456");
		click(check, R.id.tv_submit);
		idleUntil(check::isFinishing, 10000);
		UpdatePayPasswordActivity reset = next(check);
		assertEquals("重新设置密码", text(reset, R.id.tv_title));
		// The reset variant of UpdatePayPasswordActivity hides the old-password row and asks only
		// for the new password twice.
		assertEquals(View.GONE, reset.findViewById(R.id.ll_old_password).getVisibility());
		enter(reset, R.id.pv_second, "333333");
		enter(reset, R.id.pv_third, "333333");
		click(reset, R.id.tv_submit);
		awaitToast("支付密码设置成功");
		assertTrue(reset.isFinishing());
		// The server accepts an update_pwd call that gives "333333" as both pwd and pwd1, and this
		// is taken to show that the reset stored 333333.
		assertTrue(server.post("update_pwd", "accountId", accountId, "pwd", Encryptor.encrypt("333333"),
				"pwd1", Encryptor.encrypt("333333")).contains("\"code\":\"0\""));
	}

	@Test
	public void pointsAreBoughtWithThePayPassword() {
		login("123456");
		click(main, R.id.fl_right);
		click(main, R.id.ll_my_sec);
		Activity score = next(main);
		// A fresh account starts with 0 points.
		idleUntil(() -> "0".equals(text(score, R.id.tv_my_sec)), 10000);
		click(score, R.id.tv_submit);
		assertEquals("请输入充值金额", toast());
		type(score, R.id.et_money, ".");
		// An amount of "." alone is treated like empty input, so no points are shown.
		assertEquals("0", text(score, R.id.tv_sec)); // no amount yet, as for blank text
		type(score, R.id.et_money, "30");
		// An amount of 30 is shown as 3.0 in tv_sec.
		assertEquals("3.0", text(score, R.id.tv_sec));
		click(score, R.id.tv_submit);
		ScroPasswordActivity pay = next(score);
		// The account id is handed to the password screen for its forgot-password link.
		assertEquals(accountId, pay.getIntent().getStringExtra("accountid")); // for its 忘记密码
		enter(pay, R.id.pv_frist, "123456");
		returnTo(score, pay);
		awaitToast("积分充值成功");
		assertEquals("30", text(score, R.id.tv_my_sec));
		// The 30 paid for the points comes out of the 100.00 balance, leaving 70.00.
		assertEquals("70.00", field(server.post("self_account", "uid", uid), "balance"));
	}

	/** Registers and logs in; with a pay password the server also sets it and credits 100.00. Then opens 我的余额. */
	private MyMoneyActivity openWallet(String payPassword) {
		login(payPassword);
		click(main, R.id.fl_right);
		click(main, R.id.ll_my_money);
		MyMoneyActivity money = next(main);
		idleUntil(() -> !text(money, R.id.tv_money).isEmpty(), 10000);
		return money;
	}

	private void login(String payPassword) {
		uid = register("13900000001", "123456");
		accountId = field(server.post("self_account", "uid", uid), "accountid");
		// null skips both the pay password and the recharge, so the balance starts at 0.00 and no
		// pay password is set.
		if (payPassword != null) {
			server.post("accountPwd_set", "accountId", accountId, "pwd", Encryptor.encrypt(payPassword));
			server.post("account_recharge", "accountid", accountId, "price", "100");
		}
		main = startApp();
		login(main, "13900000001", "123456");
	}

	/** Submits the withdraw form and enters the pay password on ScroPasswordActivity. */
	private static void payWith(TiXianActivity withdraw, String password) {
		click(withdraw, R.id.tv_submit);
		ScroPasswordActivity pay = next(withdraw);
		enter(pay, R.id.pv_frist, password);
		assertTrue(pay.isFinishing());
		returnTo(withdraw, pay);
	}

	private static void enter(Activity activity, int box, String digits) {
		click(activity, box);
		keys(activity, digits);
	}

	/**
	 * Each character must be a digit, since it is used directly as an index into KEYS.
	 */
	private static void keys(Activity activity, String digits) {
		for (char c : digits.toCharArray()) click(activity, KEYS[c - '0']);
	}
}
