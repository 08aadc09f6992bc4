/*
 * Keeps a single selection in the hour wheel of TimePickActivity. On each selection every map in
 * hourItems gets "isCheck", true only at the selected position, and the adapter redraws. When
 * nothing is selected, nothing happens.
 */
package com.obleria.product.activity;

import android.view.View;

import java.util.HashMap;

class TimePickHourListener implements com.obleria.product.view.tool.TosAdapterView.OnItemSelectedListener {

	final TimePickActivity activity;

	TimePickHourListener(TimePickActivity timepickactivity) {
		activity = timepickactivity;
	}

	public void onItemSelected(com.obleria.product.view.tool.TosAdapterView parent, View view, int position, long id) {
		for (int i = 0; i < activity.hourItems.size(); i++) {
			HashMap hashmap = (HashMap) activity.hourItems.get(i);
			if (i == position) {
				hashmap.put("isCheck", true);
			} else {
				hashmap.put("isCheck", false);
			}
		}

		// Redraws rows with the new flags. For example, selecting position 2 sets index 2 true and
		// every other index false.
		activity.hourAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onNothingSelected(
			com.obleria.product.view.tool.TosAdapterView parent) {
		
	}
}
