/*
 * A ViewPager that only passes its two constructors through to the support-library class and
 * changes none of its behaviour.
 */
package com.obleria.product.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页外层的ViewPager，承载首页、发布、技能三页(首页里的广告栏是另一个ViewPager)
 */
public class ParentViewPager extends ViewPager {

	public ParentViewPager(Context context) {
		super(context);
	}

	public ParentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
