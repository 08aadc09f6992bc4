/*
 * Turns a tap on an area row into this screen's result. It reads ZoneID and ZoneName from the
 * adapter row at the tapped position, returns them as the areaId and areaName extras with
 * RESULT_OK, and then closes ChooseQuActivity.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obleria.product.activity.BaseActivity;

class AreaClickListener implements AdapterView.OnItemClickListener {

    final ChooseQuActivity activity;

    AreaClickListener(ChooseQuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("areaId", BaseActivity.toSafeString(
                activity.areaAdapter.getMap(position).get("ZoneID")));
        data.putExtra("areaName", BaseActivity.toSafeString(
                activity.areaAdapter.getMap(position).get("ZoneName")));
        // The result is set before finish() so that the caller receives it.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
