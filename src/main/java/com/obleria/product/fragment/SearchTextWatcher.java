/*
 * Filters the side menu's city list on each change to the search box's text.
 */
package com.obleria.product.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	final LeftMenuFragment leftMenuFragment;

	SearchTextWatcher(LeftMenuFragment leftMenuFragment) {
		this.leftMenuFragment = leftMenuFragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every keystroke with the full current text, so an empty box passes an empty
		// string.
		leftMenuFragment.filterCities(s.toString());
	}

	/**
	 * Only onTextChanged acts; the other two callbacks are left empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
