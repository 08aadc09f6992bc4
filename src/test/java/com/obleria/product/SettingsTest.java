/*
 * Checks the settings screen opened from the side menu. Its two check boxes write preferences that
 * NetworkTypeHelper reads back. The clear-cache and change-password entries, logout and the about
 * screen's version check are also exercised. The version check runs against the test server, whose
 * latest version the test raises with setLatestVersion. A download dialog is expected only after
 * that; the link it opens is built under the server's /version/ path from the file name alone.
 */
package com.obleria.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.activity.right.set.AboutUsActivity;
import com.obleria.product.activity.right.set.NetworkTypeHelper;
import com.obleria.product.activity.right.set.SetActivity;
import com.obleria.product.activity.right.set.UpdatePasswordActivity;

import org.junit.Test;

/** Settings: the toggles, logging out, about and the version check. */
public class SettingsTest extends OrderTestBase {

	@Test
	public void togglesAreStoredWhereTheAppReadsThemAndLogoutForgetsTheUser() {
		register(EMPLOYER, "123456");
		Activity settings = menu(EMPLOYER, R.id.ll_set);
		assertTrue(settings instanceof SetActivity);
		CheckBox pic = (CheckBox) settings.findViewById(R.id.ll_pic);
		CheckBox update = (CheckBox) settings.findViewById(R.id.ll_wifi);
		// The picture toggle starts unchecked for a fresh account, so a single click turns it on.
		assertFalse(pic.isChecked());
		pic.performClick();
		update.performClick();
		assertTrue(pic.isChecked());
		assertTrue(NetworkTypeHelper.isPicEnabled(settings));
		assertTrue(NetworkTypeHelper.isUpdateEnabled(settings));
		// A second click turns the update toggle off again, and the helper reflects that
		// immediately.
		update.performClick();
		assertFalse(update.isChecked());
		assertFalse(NetworkTypeHelper.isUpdateEnabled(settings));

		click(settings, R.id.ll_cache);
		assertEquals("缓存已清除", toast());
		click(settings, R.id.ll_update_password);
		assertEquals(UpdatePasswordActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		click(settings, R.id.tv_submit); // 退出登录
		assertNull(MyApplication.userInfo);
		SharedPreferences set = settings.getSharedPreferences("set", Context.MODE_PRIVATE);
		// The default of true means a false here was actually written by logout.
		assertFalse(set.getBoolean("auto_login", true));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void aboutShowsTheVersionAndOffersOnlyANewerOne() {
		register(EMPLOYER, "123456");
		Activity settings = menu(EMPLOYER, R.id.ll_set);
		click(settings, R.id.ll_about);
		AboutUsActivity about = next(settings);
		assertEquals("v1.0版本", text(about.getWindow().getDecorView(), R.id.tv_versin));
		click(about, R.id.ll_versin);
		// With the server's default latest version, the installed v1.0 counts as current, so no
		// dialog is offered.
		awaitToast("当前已是最新版本");

		// Version 2 is above the installed one, so the next check should offer a download.
		server.setLatestVersion(2, "ddb_2.apk");
		click(about, R.id.ll_versin);
		// Waits for a showing dialog that has tv_ok, since another dialog may be the latest one
		// while the reply is pending.
		idleUntil(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.tv_ok) != null, 10000);
		assertEquals("有新的版本", text(dialog().getWindow().getDecorView(), R.id.tv_title));
		dialog().findViewById(R.id.tv_ok).performClick();
		Intent download = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The download link is the server address plus "/version/" plus the file name from the
		// version reply.
		assertEquals(server.url() + "/version/ddb_2.apk", download.getDataString());
		server.setLatestVersion(3, "../x.apk"); // the link stays inside /version/
		click(about, R.id.ll_versin);
		idleUntil(() -> dialog().isShowing() && dialog().findViewById(R.id.tv_ok) != null, 10000);
		dialog().findViewById(R.id.tv_ok).performClick();
		assertEquals(server.url() + "/version/x.apk", shadowOf(about).getNextStartedActivity().getDataString());
		click(about, R.id.ll_internet);
		assertEquals("http://www.company.example", shadowOf(about).getNextStartedActivity().getDataString());
	}
}
