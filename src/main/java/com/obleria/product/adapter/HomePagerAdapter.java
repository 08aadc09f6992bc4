/*
 * Supplies the home ViewPager with three fragments in a fixed order: HomeFragment at position 0,
 * ReleaseFragment at 1 and ShaiXuanFragment at 2, each taken from its getInstance.
 */
package com.obleria.product.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obleria.product.fragment.HomeFragment;
import com.obleria.product.fragment.ReleaseFragment;
import com.obleria.product.fragment.ShaiXuanFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于 首页主界面的 ViewPager 适配器
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

	/**
	 * The field is declared as a raw List, hence the cast in getItem.
	 */
	List fragments = new ArrayList<Fragment>();
	
	public HomePagerAdapter(FragmentManager fm) {
		super(fm);
		fragments.add(HomeFragment.getInstance());
		fragments.add(ReleaseFragment.getInstance());
		fragments.add(ShaiXuanFragment.getInstance());
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		// The count is always 3, since only the constructor adds fragments.
		return fragments.size();
	}
}
