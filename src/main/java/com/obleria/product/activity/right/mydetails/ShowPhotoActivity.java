/*
 * Shows a user's first photo in a zoom view. It reads the serialized map in the "item" extra and
 * the "uid" extra, and gathers the non-empty pic1 to pic3 names into a list. It then loads pic1
 * from the image server's per-user path into the zoom image view.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowPhotoActivity extends Activity {

	private ViewPager viewPager;
	private ArrayList photoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zoom_image_layout);
		loadPhotos();
	}

	public void loadPhotos() {
		photoList = new ArrayList();
		viewPager = (ViewPager) findViewById(R.id.view_pager);

		// The "item" extra must be present; without it the map is null and the lookups below
		// throw.
		HashMap item = (HashMap) getIntent().getSerializableExtra("item");
		String pic1 = BaseActivity.toSafeString(item.get("pic1"));
		
		String pic2 = BaseActivity.toSafeString(item.get("pic2"));
		String pic3 = BaseActivity.toSafeString(item.get("pic3"));
		String id = getIntent().getStringExtra("uid");
		// Names are kept in pic1, pic2, pic3 order and empty ones are skipped, so an item with
		// only pic1 and pic3 gives a two-entry list.
		if (!BaseActivity.isEmptyString(pic1)) {
			photoList.add(pic1);
		}
		
		if (!BaseActivity.isEmptyString(pic2)) {
			photoList.add(pic2);
		}
		
		if (!BaseActivity.isEmptyString(pic3)) {
			photoList.add(pic3);
		}
		
		ImageView photoView = (ImageView) findViewById(R.id.zoom_image_view);
		// The URL ends in /images/<uid>/<pic1>, so uid 7 and pic1 a.jpg give .../images/7/a.jpg;
		// the display options are built from the background color resource.
		ImageLoader.getInstance().displayImage(
				"http://203.0.113.10:"
						+ 80
						+ "/images/" + id + "/"
						+ pic1, photoView,
				MyApplication.getInstance().createDisplayOptions(R.color.background));
	}
}
