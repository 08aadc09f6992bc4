/*
 * Handles a tap on a row of the side menu's city list. It reads the tapped city from the
 * fragment's adapter and stores its name and sort value as the app-wide current city. It tells the
 * main fragment's update listener, if one is registered, and then posts message 2 to the side
 * menu's handler.
 */
package com.obleria.product.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.obleria.product.activity.MyApplication;
import com.obleria.product.sortlistview.CityModel;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final LeftMenuFragment leftMenuFragment;

	CityItemClickListener(LeftMenuFragment leftFragment) {
		leftMenuFragment = leftFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Negative positions are skipped, so the shared city fields and the handler are left
		// untouched.
		if (position >= 0) {
			CityModel city = leftMenuFragment.cityAdapter.getCity(position);
			MyApplication.currentCity = city.getName();
			// The city's sort value is stored as the city code, so it must match what later
			// requests expect.
			MyApplication.cityCode = city.getSort();
			// The listener is static and may be absent, for example before the main fragment
			// registers it; without it only the stored fields change.
			if (MainFragment.getUpdateListener() != null) {
				MainFragment.getUpdateListener().updateCity(
						MyApplication.currentCity);
			}
			leftMenuFragment.messageHandler.sendEmptyMessage(2);
		}
	}
}
