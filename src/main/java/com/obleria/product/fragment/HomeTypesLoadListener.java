/*
 * Handles the home category response. It saves the raw response under "home_types" in the
 * fragment's preferences. It then shows the "mold" list in the type grid, with a column count
 * picked from the list's size.
 */
package com.obleria.product.fragment;

import android.content.SharedPreferences;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

class HomeTypesLoadListener implements OnDataGetListener {
	final HomeFragment homeFragment;
	/**
	 * The last list that was shown; it is replaced on each successful load.
	 */
	private ArrayList<HashMap<String, Object>> types;

	HomeTypesLoadListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onSucess(String data) {
		// 保存返回的数据
		SharedPreferences.Editor config = homeFragment.preferences.edit();
		config.putString("home_types", data);
		// commit writes synchronously, so the cached copy is stored before the grid is updated.
		config.commit();

		HashMap<String, Object> map = JsonParser.parse(data);
		types = (ArrayList<HashMap<String, Object>>) map.get("mold");
		// If "mold" is missing, the grid keeps its old columns and items.
		if (types != null) {
			// The column count keeps rows full. 8 items give 2 rows of 4, 9 give 3 rows of 3 and
			// 10 give 2 rows of 5; any other count falls back to 4 columns.
			if (types.size() == 8) {
				homeFragment.typeGrid.setNumColumns(4);
			} else if (types.size() == 9) {
				homeFragment.typeGrid.setNumColumns(3);
			} else if (types.size() == 10) {
				homeFragment.typeGrid.setNumColumns(5);
			} else {
				homeFragment.typeGrid.setNumColumns(4);
			}
			homeFragment.typeAdapter.setItems(types);
			homeFragment.typeAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(String msg) {
		BaseActivity.showToast(homeFragment.getActivity(), msg);
	}
}
