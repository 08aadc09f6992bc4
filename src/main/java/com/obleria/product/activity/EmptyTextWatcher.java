/*
 * Implements TextWatcher with all three callbacks empty, so attaching it reacts to no text change;
 * the stored activity is not read here.
 */
package com.obleria.product.activity;

import android.text.Editable;
import android.text.TextWatcher;

class EmptyTextWatcher implements TextWatcher {

	final EditDemoActivity activity;

	EmptyTextWatcher(EditDemoActivity editdemoactivity) {
		activity = editdemoactivity;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
