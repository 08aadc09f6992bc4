/*
 * Keeps the banner indicator dots in step with the pager. When a page is selected, the dot at the
 * pager's current item gets the selected image and every other dot gets the default one. Scroll
 * callbacks do nothing.
 */
package com.obleria.product.fragment;

import android.support.v4.view.ViewPager;

import com.obleria.product.R;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment homeFragment;
    HomePageChangeListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
        // The dots may not exist yet when a page is selected, so they are only updated once
        // indicatorViews is set.
        if (homeFragment.indicatorViews != null) {
            int currentItem = homeFragment.bannerPager.getCurrentItem();
            for (int i = 0; i < homeFragment.indicatorViews.length; i++) {
                if (currentItem == i) {
                    homeFragment.indicatorViews[i].setImageResource(R.drawable.vp_selected);
                } else {
                    homeFragment.indicatorViews[i].setImageResource(R.drawable.vp_default);
                }
            }
        }
    }
}
