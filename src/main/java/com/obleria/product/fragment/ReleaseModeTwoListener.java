/*
 * Sets payType to 2, refreshes the pay view so it shows the choice, then closes the picker dialog.
 */
package com.obleria.product.fragment;

import android.app.Dialog;
import android.view.View;

class ReleaseModeTwoListener implements View.OnClickListener {
	private final Dialog dialog;
	final ReleaseFragment releaseFragment;

	ReleaseModeTwoListener(ReleaseFragment releaseFragment, Dialog dialog) {
		this.releaseFragment = releaseFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		releaseFragment.payType = 2;
		releaseFragment.refreshPayView();
		dialog.dismiss();
	}
}
