/*
 * Hosts the three-page pager and bottom tab bar, keeping both in step through currentPage and
 * updateTabs whether the page changes by a tab tap, a swipe or setCurrent. initViews publishes
 * this instance through four static fields, so the static getters return null until a view has
 * been created and afterwards return the latest one. updateCity and refrushList both end in
 * startLoading, which reuses one IndexPage loader built on first use. The two header buttons only
 * send messages 2 and 3 to the handler given at construction.
 */
package com.obleria.product.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.adapter.HomePagerAdapter;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.listener.ViewPagerCurrentListener;
import com.obleria.product.view.ParentViewPager;

import task.FindCarousels;
import task.IndexPage;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ValidFragment")
public class MainFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, MainActivity.ShowBallsListener, MainActivity.UpdateListener, ReleaseFragment.ReleaseFinishListener, ViewPagerCurrentListener {
	private LinearLayout homeLayout;
	private LinearLayout releaseLayout;
	private LinearLayout mainLayout;
	private View[] bottomViews;
	private TextView[] bottomTexts;
	private ParentViewPager viewPager;
	private int currentPage = 0;
	private ImageView homeIcon;
	private ImageView releaseIcon;
	private ImageView mainIcon;
	/**
	 * These static fields let other classes reach the live instance without a reference; each is
	 * overwritten by every initViews call.
	 */
	private static ViewPagerCurrentListener currentListener;
	private TextView cityText;

	private static MainActivity.UpdateListener updateListener;

	private Handler handler;
	private IndexPage listLoader;
	private FindCarousels bannerLoader;
	private static ReleaseFragment.ReleaseFinishListener releaseFinishListener;
	Context context;
	private ImageView dotImage;
	private static MainActivity.ShowBallsListener showBallsListener;
	private TextView titleText;

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	/**
	 * Used when the system restores the fragment; MainActivity's onCreate then replaces it with one
	 * built by the constructor below.
	 */
	public MainFragment() {
	}

	public MainFragment(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_main, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		// Index i of both arrays matches pager page i (0 home, 1 release, 2 main), which is what
		// updateTabs relies on.
		bottomViews = new View[3];
		bottomTexts = new TextView[3];

		view.findViewById(R.id.fl_left).setOnClickListener(this);
		view.findViewById(R.id.fl_right).setOnClickListener(this);
		viewPager = (ParentViewPager) view.findViewById(R.id.vp_parent);
		homeLayout = (LinearLayout) view.findViewById(R.id.ll_home);
		releaseLayout = (LinearLayout) view.findViewById(R.id.ll_release);
		mainLayout = (LinearLayout) view.findViewById(R.id.ll_main);
		cityText = (TextView) view.findViewById(R.id.tv_city);
		titleText = (TextView) view.findViewById(R.id.tv_title);
		bottomViews[0] = view.findViewById(R.id.iv_buttom_home);
		bottomViews[1] = view.findViewById(R.id.iv_buttom_release);
		bottomViews[2] = view.findViewById(R.id.iv_buttom_main);
		homeIcon = (ImageView) view.findViewById(R.id.iv_bottom_home_icon);
		dotImage = (ImageView) view.findViewById(R.id.iv_dian);
		releaseIcon = (ImageView) view.findViewById(R.id.iv_buttom_release_icon);
		mainIcon = (ImageView) view.findViewById(R.id.iv_buttom_main_icon);
		bottomTexts[0] = (TextView) view.findViewById(R.id.tv_bottom_home);
		bottomTexts[1] = (TextView) view.findViewById(R.id.tv_bottom_release);
		bottomTexts[2] = (TextView) view.findViewById(R.id.tv_bottom_main);

		homeLayout.setOnClickListener(this);
		releaseLayout.setOnClickListener(this);
		mainLayout.setOnClickListener(this);
		HomePagerAdapter adapter = new HomePagerAdapter(getActivity().getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		updateListener = this;
		releaseFinishListener = this;
		currentListener = this;
		showBallsListener = this;

		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_home:

			// The guard skips redundant work; only the home and main tabs hide the keyboard, while
			// the release tab keeps it open.
			if (currentPage != 0) {
				// 隐藏软键盘
				BaseActivity.hideKeyboard(getActivity());
				currentPage = 0;
				updateTabs();
			}

			break;
		case R.id.ll_release:
			if (currentPage != 1) {
				currentPage = 1;
				updateTabs();
			}
			break;
		case R.id.ll_main:
			if (currentPage != 2) {
				// 隐藏软键盘
				BaseActivity.hideKeyboard(getActivity());
				currentPage = 2;
				updateTabs();
			}
			break;
		case R.id.fl_left:
			handler.sendEmptyMessage(2);
			break;
		case R.id.fl_right:
			handler.sendEmptyMessage(3);
			break;
		}
	}

	private void updateTabs() {
		// A tap sets currentPage before this call, so a later onPageSelected for the same position
		// writes the same value and redraws the same state.
		viewPager.setCurrentItem(currentPage);
		switch (currentPage) {
		case 0:
			homeIcon.setImageResource(R.drawable.ic_home_check);
			releaseIcon.setImageResource(R.drawable.ic_release);
			mainIcon.setImageResource(R.drawable.ic_title);
			break;

		case 1:
			homeIcon.setImageResource(R.drawable.ic_home);
			releaseIcon.setImageResource(R.drawable.ic_release_check);
			mainIcon.setImageResource(R.drawable.ic_title);
			break;
		case 2:
			homeIcon.setImageResource(R.drawable.ic_home);
			releaseIcon.setImageResource(R.drawable.ic_release);
			mainIcon.setImageResource(R.drawable.ic_title_check);
			break;
		}

		// Highlights only the tab equal to currentPage; a value outside 0 to 2 leaves the icons
		// unchanged and greys out every tab.
		for (int i = 0; i < bottomViews.length; i++) {
			if (i == currentPage) {
				bottomViews[i].setVisibility(View.VISIBLE);
				bottomTexts[i].setTextColor(getResources().getColor(R.color.orange));
			} else {
				bottomTexts[i].setTextColor(getResources().getColor(R.color.middle_black));
				bottomViews[i].setVisibility(View.INVISIBLE);
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public static MainActivity.UpdateListener getUpdateListener() {

		return updateListener;

	}

	@Override
	public void updateCity(String city) {
		// Looks up the code for the given city name; when no row matches, cityCode keeps its
		// previous value while the label and the reload still happen.
		ArrayList<HashMap> result = MyApplication.getInstance().getAllCities();
		for (HashMap map : result) {
			if (map.get("CityName").equals(city)) {
				MyApplication.cityCode = BaseActivity.toSafeString(map.get("CitySort"));
				break;
			}
		}
		cityText.setText(city);

		startLoading();
	}

	private void startLoading() {
		// The loader and its data listener are created once, so later reloads reuse the context
		// held on first use.
		if (listLoader == null) {
			listLoader = new IndexPage(context, createDataListener());
		}
		listLoader.getIndexPage();
	}

	/**
	 * 产生数据回调
	 * 
	 * @return
	 */
	private OnDataGetListener createDataListener() {
		return new MainListDataListener(this);
	}

	@Override
	public void updateTitle(String text) {
		titleText.setText(text);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		this.currentPage = position;
		updateTabs();
		// Returning to home always reloads the index list and clears the title; only the release
		// page keeps the keyboard open.
		if (position == 0) {
			startLoading();
			titleText.setText("");
			BaseActivity.hideKeyboard(getActivity());
		} else if (position == 1) {
			titleText.setText("发布");
		} else {
			titleText.setText("技能");
			BaseActivity.hideKeyboard(getActivity());
		}
	}

	public static ReleaseFragment.ReleaseFinishListener getReleaseFinishListener() {
		return releaseFinishListener;
	}

	@Override
	public void refrushList() {
		startLoading();
	}

	/**
	 * Callback pair delivering a plain list and a list of banner maps.
	 */
	public interface GetList {
		public void list(ArrayList list);

		public void bunnerlist(ArrayList<HashMap> list);
	}

	@Override
	public void setCurrent(int position) {
		// Calls from other pages redraw the tabs only on a real change.
		if (currentPage != position) {
			currentPage = position;
			updateTabs();
		}
	}

	public static ViewPagerCurrentListener getCurrentListener() {
		return currentListener;
	}

	public static MainActivity.ShowBallsListener getShowBallsListener() {
		return showBallsListener;
	}

	@Override
	public void showBalls(HashMap ballNum) {
		if (ballNum != null) {
			// Compares with the string "0", so {size1:"0", size2:"2", size3:"0"} shows the dot,
			// and a missing key also shows it because "0".equals(null) is false.
			if ("0".equals(ballNum.get("size1")) && "0".equals(ballNum.get("size2")) && "0".equals(ballNum.get("size3"))) {
				dotImage.setVisibility(View.GONE);
			} else {
				dotImage.setVisibility(View.VISIBLE);
			}
		} else {
			dotImage.setVisibility(View.GONE);
		}
	}
}
