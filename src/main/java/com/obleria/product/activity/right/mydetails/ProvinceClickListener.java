/*
 * First step of the city choice in ChooseCityActivity. A tap on a province marks only that row as
 * checked and records its ProSort and ProName as the chosen province. It then replaces the city
 * list with that province's child list.
 */
package com.obleria.product.activity.right.mydetails;

import android.view.View;
import android.widget.AdapterView;

import com.obleria.product.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

class ProvinceClickListener implements AdapterView.OnItemClickListener {

    final ChooseCityActivity activity;

    ProvinceClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row is rewritten, so exactly one province has isCheck true after the loop.
        for (int i = 0; i < activity.provinces.size(); i++) {
            if (i == position) {
                activity.provinces.get(i).put("isCheck", true);
            } else {
                activity.provinces.get(i).put("isCheck", false);
            }
        }

        activity.provinceId = BaseActivity.toSafeString(
                activity.provinceAdapter.getMap(position).get("ProSort")
        );
        activity.provinceName = BaseActivity.toSafeString(
                activity.provinceAdapter.getMap(position).get("ProName")
        );

        activity.provinceAdapter.notifyDataSetChanged();
        // child holds this province's cities, and the cast requires it to be an ArrayList.
        activity.cities = (ArrayList<HashMap>) activity.provinces.get(position).get("child");
        activity.cityAdapter.setItems(activity.cities);
        activity.cityAdapter.notifyDataSetChanged();
    }
}
