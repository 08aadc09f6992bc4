/*
 * Sets sexType to 2, refreshes the sex text so it shows the choice, then closes the picker dialog.
 */
package com.obleria.product.fragment;

import android.app.Dialog;
import android.view.View;

class ReleaseTypeTwoListener implements View.OnClickListener {
	private final Dialog dialog;
	final ReleaseFragment releaseFragment;

	ReleaseTypeTwoListener(ReleaseFragment releaseFragment, Dialog dialog) {
		this.releaseFragment = releaseFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		releaseFragment.sexType = 2;
		releaseFragment.refreshSexText();
		dialog.dismiss();
	}
}
