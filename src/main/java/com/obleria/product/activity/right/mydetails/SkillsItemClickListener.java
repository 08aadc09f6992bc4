/*
 * Opens SkillsAddActivity for the tapped skill, passing that list entry as the "item" extra with
 * request code 1.
 */
package com.obleria.product.activity.right.mydetails;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SkillsItemClickListener implements AdapterView.OnItemClickListener {
	final SkillsManagerActivity activity;

	SkillsItemClickListener(SkillsManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// The entry is cast to Serializable, so every element of skills must implement it or the
		// cast throws a ClassCastException.
		bundle.putSerializable("item", (Serializable) activity.skills.get(position));
		activity.openPageForResultWithBundle(SkillsAddActivity.class, 1, bundle);

	}

}
