/*
 * Pages through a list of image names in a ViewPager, loading each from the server's images path
 * under imageFolder into zoom_image_view. Pages are appended to the container on creation and
 * removed on destroy. Each page's view serves as its own key.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;

import java.util.ArrayList;

/**
 * 用于 发布任务详情 图片浏览器 适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

	private ArrayList imageNames;
	private Context context;
	private String imageFolder;

	public ViewPagerAdapter(Context context, ArrayList imageNames, String imageFolder) {
		this.context = context;
		this.imageNames = imageNames;
		this.imageFolder = imageFolder;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.zoom_image_layout, null);
		ImageView zoomImageView = (ImageView) view.findViewById(R.id.zoom_image_view);
		// Each entry of imageNames must be a String, because it is cast before being joined after
		// the folder.
		ImageLoader.getInstance().displayImage("http://203.0.113.10:80/images/" + imageFolder + "/" +  (String) imageNames.get(position), zoomImageView);
		container.addView(view);
		return view;
	}

	@Override
	public int getCount() {
		return imageNames.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
