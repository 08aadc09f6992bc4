/*
 * Inherits all of TosAdapterView's selection behaviour, adding only constructors and a
 * setScrollCycle that changes nothing.
 */
package com.obleria.product.view.tool;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 滚轮选择器
 */
public class WheelView extends TosAdapterView {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 是否循环滚动：本滚轮不循环，设置无效
	 */
	public void setScrollCycle(boolean scrollCycle) {
	}
}
