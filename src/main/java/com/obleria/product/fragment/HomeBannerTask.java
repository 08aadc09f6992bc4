/*
 * Moves the home banner pager forward by one page, wrapping from the last banner back to the
 * first. It marks the matching indicator dot, then reposts homeFragment.bannerSwitcher on
 * homeFragment.handler after bannerDelay, so the rotation keeps repeating.
 */
package com.obleria.product.fragment;

import com.obleria.product.R;

class HomeBannerTask implements Runnable {
    final HomeFragment homeFragment;
    HomeBannerTask(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    @Override
    public void run() {
        //轮播图片
        int currentItem = homeFragment.bannerPager.getCurrentItem();
        //切换图片
        if (currentItem == homeFragment.banners.size() - 1) {
            // With three banners, item 2 wraps to 0, while items 0 and 1 step to 1 and 2.
            currentItem = 0;
        } else {
            currentItem++;
        }
        //显示小圆点
        for (int i = 0; i < homeFragment.indicatorViews.length; i++) {
            // Dot i is selected only when i equals the target page, so indicatorViews must be
            // ordered like the pages.
            if (currentItem == i) {
                homeFragment.indicatorViews[i].setImageResource(R.drawable.vp_selected);
            } else {
                homeFragment.indicatorViews[i].setImageResource(R.drawable.vp_default);
            }
        }
        //图片切换
        homeFragment.bannerPager.setCurrentItem(currentItem);
        //延迟切换下一张图片
        homeFragment.handler.postDelayed(homeFragment.bannerSwitcher, homeFragment.bannerDelay);
    }
}
