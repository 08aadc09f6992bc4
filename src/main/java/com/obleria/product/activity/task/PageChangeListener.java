/*
 * Keeps the banner's position label in step with the pager: each selected page writes its 1-based
 * number over the count of bannerImages, e.g. position 0 with 3 images shows "1/3".
 */
package com.obleria.product.activity.task;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ReleaseDetailActivity activity;

    PageChangeListener(ReleaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity
                .positionView.setText((position+1) + "/" + activity.bannerImages.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
