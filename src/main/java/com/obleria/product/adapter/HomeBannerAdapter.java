/*
 * Pages through home-screen banners in a ViewPager, inflating one ac_bunner_detail image per
 * banner map. Each page loads its imgName from the server's version folder with ex_ic_bunner as
 * the placeholder. Pages are added at index 0 and removed on destroy, and no state is saved or
 * restored.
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
 * 用于 首页广告栏的 轮播 适配器
 */
public class HomeBannerAdapter extends PagerAdapter {
	private Context context;
	/**
	 * The list is held by reference, and getCount reads its current size each time.
	 */
	private ArrayList bannerList;

	@Override
	public int getCount() {
		return bannerList.size();
	}

	public HomeBannerAdapter(Context context, ArrayList bannerList) {
		this.context = context;
		this.bannerList = bannerList;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Pages are matched by identity because instantiateItem returns the inflated view as its
		// key.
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
		// Inflating against the container with attachToRoot false gives the view the container's
		// layout params, while the explicit addView below does the attaching.
		View view = LayoutInflater.from(context).inflate(R.layout.ac_bunner_detail, container, false);
		ImageView iv = (ImageView) view.findViewById(R.id.iv);
		iv.setScaleType(ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage("http://203.0.113.10:80/version/" + ((HashMap) bannerList.get(position)).get("imgName"), 
				iv, MyApplication.getInstance().createDisplayOptions(R.drawable.ex_ic_bunner)); 
		((ViewPager) container).addView(view, 0);
		return view;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
