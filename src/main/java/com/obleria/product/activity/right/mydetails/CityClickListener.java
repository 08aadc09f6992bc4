/*
 * Completes the two-step city choice. A tap on a city row stores its CitySort and CityName on
 * ChooseCityActivity. It then returns them, along with the province picked through
 * ProvinceClickListener, as the proId, proName, cityId and cityName extras, and closes the screen.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obleria.product.activity.BaseActivity;

class CityClickListener implements AdapterView.OnItemClickListener {

    final ChooseCityActivity activity;

    CityClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedCityId = BaseActivity.toSafeString(
                activity.cityAdapter.getMap(position).get("CitySort")
        );
        activity.selectedCityName = BaseActivity.toSafeString(
                activity.cityAdapter.getMap(position).get("CityName")
        );

        Intent data = new Intent();
        // provinceId and provinceName are the values set by the last province tap.
        data.putExtra("proId", activity.provinceId);
        data.putExtra("proName", activity.provinceName);
        data.putExtra("cityId", activity.selectedCityId);
        data.putExtra("cityName", activity.selectedCityName);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
