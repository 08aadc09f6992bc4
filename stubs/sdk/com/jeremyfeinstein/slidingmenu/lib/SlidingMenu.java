/*
 * Stand-in for the SlidingMenu library (jfeinstein10) in this build.
 * One FrameLayout holding three real frames: the content (above), the left menu (behind) and the
 * right menu (secondary). Exactly one of them is VISIBLE at a time; the others are GONE.
 * showMenu/showSecondaryMenu/showContent/toggle switch between them and call the open/close
 * listeners. The look setters (mode, shadows, fade, widths, touch mode) only store their values.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int LEFT_RIGHT = 2;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnCloseListener {
		void onClose();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	private final FrameLayout contentFrame;
	private final FrameLayout menuFrame;
	private final FrameLayout secondaryFrame;
	/** The frame now shown: contentFrame, menuFrame or secondaryFrame. */
	private FrameLayout shown;

	private OnOpenListener openListener;
	private OnOpenedListener openedListener;
	private OnCloseListener closeListener;
	private OnClosedListener closedListener;

	// Stored look settings; the stand-in does not draw or animate with them.
	private int mode = LEFT;
	private int shadowDrawableRes;
	private int secondaryShadowDrawableRes;
	private int shadowWidthRes;
	private int behindOffsetRes;
	private float fadeDegree;
	private boolean fadeEnabled;
	private int fadeMode;
	private int behindWidth;
	private float behindScrollScale;
	private int touchModeAbove;

	public SlidingMenu(Context context) {
		super(context);
		contentFrame = addFrame(context);
		menuFrame = addFrame(context);
		secondaryFrame = addFrame(context);
		show(contentFrame);
	}

	private FrameLayout addFrame(Context context) {
		FrameLayout frame = new FrameLayout(context);
		addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return frame;
	}

	private void show(FrameLayout frame) {
		shown = frame;
		contentFrame.setVisibility(frame == contentFrame ? VISIBLE : GONE);
		menuFrame.setVisibility(frame == menuFrame ? VISIBLE : GONE);
		secondaryFrame.setVisibility(frame == secondaryFrame ? VISIBLE : GONE);
	}

	private static void put(FrameLayout frame, View view, ViewGroup.LayoutParams params) {
		frame.removeAllViews();
		if (view == null) {
			return;
		}
		if (params == null) {
			params = view.getLayoutParams();
		}
		if (params == null) {
			params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		frame.addView(view, params);
	}

	public void setContent(View view, ViewGroup.LayoutParams params) {
		put(contentFrame, view, params);
	}

	public void setMenu(View view) {
		put(menuFrame, view, null);
	}

	public void setSecondaryMenu(View view) {
		put(secondaryFrame, view, null);
	}

	public void setSecondaryMenu(int layoutRes) {
		secondaryFrame.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, secondaryFrame, true);
	}

	public boolean isMenuShowing() {
		return shown != contentFrame;
	}

	public void showMenu() {
		open(menuFrame);
	}

	public void showSecondaryMenu() {
		open(secondaryFrame);
	}

	public void showContent() {
		if (shown == contentFrame) {
			return;
		}
		if (closeListener != null) {
			closeListener.onClose();
		}
		show(contentFrame);
		if (closedListener != null) {
			closedListener.onClosed();
		}
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	private void open(FrameLayout frame) {
		if (shown == frame) {
			return;
		}
		if (openListener != null) {
			openListener.onOpen();
		}
		show(frame);
		if (openedListener != null) {
			openedListener.onOpened();
		}
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		closeListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setShadowDrawable(int resId) {
		shadowDrawableRes = resId;
	}

	public void setSecondaryShadowDrawable(int resId) {
		secondaryShadowDrawableRes = resId;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidthRes = resId;
	}

	public void setBehindOffsetRes(int resId) {
		behindOffsetRes = resId;
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
	}

	public void setFadeMode(int fadeMode) {
		this.fadeMode = fadeMode;
	}

	public void setBehindWidth(int width) {
		behindWidth = width;
	}

	public void setBehindScrollScale(float scale) {
		behindScrollScale = scale;
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}
}
