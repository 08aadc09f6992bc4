/*
 * Opens SecondTypeActivity for the category tapped in the home type grid. The tapped item's map
 * comes from the fragment's typeAdapter.
 */
package com.obleria.product.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.SecondTypeActivity;

class HomeTypeClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment homeFragment;

	HomeTypeClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Sends the category's "name" as "title" and its "id" as "farMold", both converted with
		// BaseActivity.asString.
		Bundle data = new Bundle();
		// The same position is looked up twice, once per key; both reads must hit the same item,
		// so the adapter must not change between them.
		data.putString(
				"title",
				BaseActivity.toSafeString(homeFragment.typeAdapter.getItemMap(position)
						.get("name")));
		data.putString(
				"farMold",
				BaseActivity.toSafeString(homeFragment.typeAdapter.getItemMap(position).get("id")));
		// The bundle keys "title" and "farMold" are what the opened activity receives.
		BaseActivity.launchActivityWithBundle(homeFragment.getActivity(), SecondTypeActivity.class,
				data);
	}
}
