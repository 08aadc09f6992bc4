/*
 * Sends the tapped city back to whoever started ShaiXuanChooseCityActivity. The adapter's model at
 * that position is returned with RESULT_OK in the extras "cityName" and "cityId", and then the
 * picker closes.
 */
package com.obleria.product.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obleria.product.sortlistview.CityModel;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final ShaiXuanChooseCityActivity activity;

    CityItemClickListener(ShaiXuanChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0) {
            CityModel model = activity.adapter.getCity(position);
            System.out.println(model.toString());
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.putExtra("cityName", model.getName());
            // cityId carries the model's sort value, which loadCities fills from each city's
            // CitySort field.
            intent.putExtra("cityId", model.getSort());
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
