/*
 * Scrolls the city list to the first row of the touched letter's section, looking up the position
 * in the adapter by the letter's first character.
 */
package com.obleria.product.activity.home;

import com.obleria.product.sortlistview.SideBar;

class SideBarTouchListener implements SideBar.OnTouchingLetterChangedListener {
    final ShaiXuanChooseCityActivity activity;

    SideBarTouchListener(ShaiXuanChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = activity.adapter.getPositionForSection(letter.charAt(0));
        activity.cityListView.setSelection(position);
    }
}
