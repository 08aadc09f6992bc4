/*
 * Reacts to a tap on an address row; the row's map is read from the adapter, and activity.type
 * selects what happens next.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final AddressManagerActivity activity;

	AddressItemClickListener(AddressManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HashMap<String, Object> item = activity.adapter
				.getItemMap(position);
		// Type 0 opens AddAddressActivity for a result with request code 1, passing the row map as
		// "item". Any other type returns the row as the "item" extra with RESULT_OK and closes
		// this page.
		if (activity.type == 0) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("item", item);
			activity.openPageForResultWithBundle(AddAddressActivity.class, 1, bundle);

		} else {
			Intent intent = new Intent();
			intent.putExtra("item", item);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}

	}

}
