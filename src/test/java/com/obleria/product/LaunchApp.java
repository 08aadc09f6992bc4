package com.obleria.product;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.obleria.product.activity.MainActivity;

import org.junit.Test;


/**
 * Not a test: the README's start. Starts the stand-in server with one user and one task near the
 * configured location, launches the app's launcher and prints what the main screen and its menus show.
 * Run with: mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class LaunchApp extends AppTestBase {

	@Test
	public void launch() {
		publish(register("13900000001", "123456"), "家里打扫");
		MainActivity main = startApp();
		// lets the home requests (banners, types, nearby tasks) answer
		long until = System.currentTimeMillis() + 3000;
		idleUntil(() -> System.currentTimeMillis() > until, 5000);
		System.out.println("=== " + main.getClass().getSimpleName() + " ===");
		dump(main.getWindow().getDecorView(), "", false);
		click(main, R.id.fl_right);
		System.out.println("=== top-right opens " + next(main).getClass().getSimpleName() + " ===");
	}

	private static void dump(View v, String indent, boolean hidden) {
		String mark = hidden || v.getVisibility() != View.VISIBLE ? " (hidden)" : "";
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(indent + ((TextView) v).getText() + mark);
		if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null)
			System.out.println(indent + "[pager of " + ((ViewPager) v).getAdapter().getCount() + " pages]" + mark);
		if (v instanceof AdapterView && ((AdapterView) v).getAdapter() != null && !(v instanceof GridView))
			for (int i = 0; i < ((AdapterView) v).getAdapter().getCount(); i++)
				if (((AdapterView) v).getAdapter().getItem(i) != null)
					System.out.println(indent + "- " + ((AdapterView) v).getAdapter().getItem(i) + mark);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				dump(((ViewGroup) v).getChildAt(i), indent + "  ", !mark.isEmpty());
	}
}
