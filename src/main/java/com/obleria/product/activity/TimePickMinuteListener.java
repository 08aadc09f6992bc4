/*
 * Keeps a single selection in the minute wheel of TimePickActivity. On each selection every map in
 * timeItems gets "isCheck", true only at the selected position, and the adapter redraws. When
 * nothing is selected, nothing happens.
 */
package com.obleria.product.activity;

import android.view.View;

import java.util.HashMap;

class TimePickMinuteListener implements com.obleria.product.view.tool.TosAdapterView.OnItemSelectedListener {

	final TimePickActivity activity;

	TimePickMinuteListener(TimePickActivity timepickactivity) {
		activity = timepickactivity;
	}

	public void onItemSelected(com.obleria.product.view.tool.TosAdapterView parent, View view, int position, long id) {
		for (int i = 0; i < activity.timeItems.size(); i++) {
			HashMap hashmap = (HashMap) activity.timeItems.get(i);
			if (i == position) {
				hashmap.put("isCheck", true);
			} else {
				hashmap.put("isCheck", false);
			}
		}

		// Redraws rows with the new flags. For example, selecting position 2 sets index 2 true and
		// every other index false.
		activity.timeAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onNothingSelected(
			com.obleria.product.view.tool.TosAdapterView parent) {
		
	}
}
