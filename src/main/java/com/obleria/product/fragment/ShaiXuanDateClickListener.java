/*
 * Handles a tap on a calendar day in ShaiXuanFragment. It checks that day alone, stores its year,
 * month and day on the fragment and builds selectedDate. It then clears the results, requests them
 * with the other current filters and pageIndex, shows the loading dialog and closes the time
 * panel.
 */
package com.obleria.product.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MainActivity;

import java.util.HashMap;

class ShaiXuanDateClickListener implements AdapterView.OnItemClickListener {
    final ShaiXuanFragment shaiXuanFragment;
    ShaiXuanDateClickListener(ShaiXuanFragment shaiXuanFragment) {
        this.shaiXuanFragment = shaiXuanFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap calendarMap = shaiXuanFragment.calendarAdapter.getItemMap(position);
        // The blank padding cells before day 1 have no name, so taps on them are ignored.
        if (!BaseActivity.isEmptyString(BaseActivity.toSafeString(calendarMap.get("name")))) {
            int i = 0;
            // Only the tapped cell gets isCheck true; every other cell is reset to false.
            while (i < shaiXuanFragment.calendarAdapter.getItems().size()) {
                if (i == position) {
                    ((HashMap) shaiXuanFragment.calendarAdapter.getItems().get(i)).put("isCheck", true);
                } else {
                    ((HashMap) shaiXuanFragment.calendarAdapter.getItems().get(i)).put("isCheck", false);
                }
                i = i + 1;
            }
            shaiXuanFragment.year = BaseActivity.toSafeString(calendarMap.get("year"));
            shaiXuanFragment.month = BaseActivity.toSafeString(calendarMap.get("month"));
            shaiXuanFragment.day = BaseActivity.toSafeString(calendarMap.get("name"));
            // The month is zero-based as Calendar stores it, so one is added. Month 11 and day 7
            // give "<year>-12-7", with no zero padding.
            shaiXuanFragment.selectedDate = new StringBuilder(String.valueOf(shaiXuanFragment.year)).append("-")
                    .append(BaseActivity.toSafeInt(shaiXuanFragment.month) + 1).append("-").append(shaiXuanFragment.day).toString();
            shaiXuanFragment.calendarAdapter.notifyDataSetChanged();
            // Cleared first because ShaiXuanDataListener appends to releaseList.
            shaiXuanFragment.releaseList.clear();
            shaiXuanFragment.releaseAdapter.notifyDataSetChanged();
            shaiXuanFragment.dataRequest.getIndexPageByFilter(shaiXuanFragment.cityId, "", shaiXuanFragment.zoneId, shaiXuanFragment.selectedDate,
                    shaiXuanFragment.moldId, shaiXuanFragment.pageIndex);
            MainActivity.getShowDialogListener().showDialog();
            shaiXuanFragment.hideTimePanel();
        }
    }
}
