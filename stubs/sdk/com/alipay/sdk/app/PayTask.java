/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask) in this build.
 * No payment is made. pay(orderInfo) answers in Alipay's result form
 * "resultStatus={4000};result={};memo={订单支付失败}", a status that is not 9000 (paid), and
 * checkAccountIfExist() answers false.
 * Test hook: PayTask.answerForTests(result, accountExists) makes every later pay() return
 * `result` and checkAccountIfExist() return `accountExists` (e.g. "resultStatus={9000};
 * result={...};memo={}" for a paid order); answerForTests(null, false) restores the default.
 * Only a test calls it; the app never does.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static final String UNPAID = "resultStatus={4000};result={};memo={订单支付失败}";

	private static volatile String testResult;
	private static volatile boolean testAccountExists;

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	public static void answerForTests(String result, boolean accountExists) {
		testResult = result;
		testAccountExists = accountExists;
	}

	public String pay(String orderInfo) {
		String result = testResult;
		return result != null ? result : UNPAID;
	}

	public boolean checkAccountIfExist() {
		return testAccountExists;
	}
}
