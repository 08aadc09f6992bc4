package com.obleria.product.activity.task;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ReleaseDetailActivity activity;

    PageChangeListener(ReleaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        activity
                .positionView.setText((i+1) + "/" + activity.bannerImages.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
