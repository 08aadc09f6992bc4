package com.obleria.product.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obleria.product.activity.BaseAct;
import com.obleria.product.activity.SecondTypeActivity;

/**
 * Opens SecondTypeActivity for the tapped category in the home fragment's type grid.
 */
class HomeTypeClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment homeFragment;

	HomeTypeClickListener(HomeFragment homeFragment2) {
		homeFragment = homeFragment2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Sends the category's "name" as "title" and its "id" as "farMold", both converted with
		// BaseAct.asString.
		Bundle data = new Bundle();
		data.putString(
				"title",
				BaseAct.asString(homeFragment.typeAdapter.getItemMap(position)
						.get("name")));
		data.putString(
				"farMold",
				BaseAct.asString(homeFragment.typeAdapter.getItemMap(position).get("id")));
		BaseAct.startActivity(homeFragment.getActivity(), SecondTypeActivity.class,
				data);
	}
}
