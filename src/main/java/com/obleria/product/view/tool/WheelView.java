package com.obleria.product.view.tool;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 滚轮选择器
 */
public class WheelView extends TosAdapterView {

	/**
	 * 是否循环滚动
	 */
	private boolean scrollCycle;

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollCycle(boolean scrollCycle) {
		this.scrollCycle = scrollCycle;
	}
}
