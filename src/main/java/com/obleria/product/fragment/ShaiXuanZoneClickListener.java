/*
 * Applies a tapped zone as the filter: the first entry clears zoneId, and any other entry supplies
 * its ZoneID. The results are then cleared and requested again with the other current filters, the
 * loading dialog is shown and the zone panel is closed.
 */
package com.obleria.product.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MainActivity;

import java.util.HashMap;

class ShaiXuanZoneClickListener implements AdapterView.OnItemClickListener {
    final ShaiXuanFragment shaiXuanFragment;
    ShaiXuanZoneClickListener(ShaiXuanFragment shaiXuanFragment) {
        this.shaiXuanFragment = shaiXuanFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        shaiXuanFragment.zoneAdapter.getMap(position);
        // Position 0 is the "all" entry that showAddressPanel adds first, so it maps to an empty
        // zoneId without reading its map.
        if (position == 0) {
            shaiXuanFragment.zoneId = "";
        } else {
            HashMap zoneAddress = shaiXuanFragment.zoneAdapter.getMap(position);
            shaiXuanFragment.zoneId = BaseActivity.toSafeString(zoneAddress.get("ZoneID"));
        }
        // Cleared before the request because ShaiXuanDataListener appends rows to releaseList.
        shaiXuanFragment.releaseList.clear();
        shaiXuanFragment.releaseAdapter.notifyDataSetChanged();
        shaiXuanFragment.dataRequest.getIndexPageByFilter(shaiXuanFragment.cityId, "", shaiXuanFragment.zoneId, shaiXuanFragment.selectedDate,
                shaiXuanFragment.moldId, shaiXuanFragment.pageIndex);
        MainActivity.getShowDialogListener().showDialog();
        shaiXuanFragment.hideAddressPanel();
    }
}
