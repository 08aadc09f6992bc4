/*
 * Stand-in for the SlidingMenu library's SlidingFragmentActivity in this build.
 * A support FragmentActivity whose window root is one SlidingMenu: setContentView puts the layout
 * in the content frame, setBehindContentView in the left menu frame, and
 * getSlidingMenu().setSecondaryMenu(layout) in the right menu frame. All three are real views in
 * the window, so fragments can be added to containers inside any of them.
 * toggle/showContent/showMenu/showSecondaryMenu pass to the SlidingMenu.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(getSlidingMenu());
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(inflate(layoutResID), null);
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, null);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		getSlidingMenu().setContent(view, params);
	}

	public void setBehindContentView(int layoutResID) {
		setBehindContentView(inflate(layoutResID));
	}

	public void setBehindContentView(View view) {
		getSlidingMenu().setMenu(view);
	}

	private View inflate(int layoutResID) {
		return LayoutInflater.from(this).inflate(layoutResID, new FrameLayout(this), false);
	}

	public SlidingMenu getSlidingMenu() {
		if (slidingMenu == null) {
			slidingMenu = new SlidingMenu(this);
		}
		return slidingMenu;
	}

	public void toggle() {
		getSlidingMenu().toggle();
	}

	public void showContent() {
		getSlidingMenu().showContent();
	}

	public void showMenu() {
		getSlidingMenu().showMenu();
	}

	public void showSecondaryMenu() {
		getSlidingMenu().showSecondaryMenu();
	}
}
