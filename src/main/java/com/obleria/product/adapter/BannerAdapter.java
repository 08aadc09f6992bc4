/*
 * Pages through a poster's pictures in a ViewPager, one inflated ac_bunner_detail image per entry.
 * Each entry is a map whose img value is appended, after sendId as the folder, to a fixed server
 * path. ImageLoader then loads it with ex_ic_bunner as the placeholder option.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用于 适配轮播 适配器
 */
public class BannerAdapter extends PagerAdapter {
	private Context context;
	/**
	 * The list is kept by reference, so getCount tracks later additions to the caller's list.
	 */
	private ArrayList imageList;
	private String sendId;
	
	public BannerAdapter(Context context, ArrayList imageList, String sendId) {
		this.context = context;
		this.sendId = sendId;
		this.imageList = imageList;
	}

	@Override
	public int getCount() {
		return imageList.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself, so identity is the match test.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void startUpdate(View arg0) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.ac_bunner_detail, container, false);
		ImageView iv = (ImageView) view.findViewById(R.id.iv);
		iv.setScaleType(ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage("http://203.0.113.10:80/images/" + sendId + "/" + ((HashMap) imageList.get(position)).get("img"), 
				iv, MyApplication.getInstance().createDisplayOptions(R.drawable.ex_ic_bunner)); 
		((ViewPager) container).addView(view, 0);
		return view;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null here, together with the empty restoreState, means no page state survives
		// recreation.
		return null;
	}
}
