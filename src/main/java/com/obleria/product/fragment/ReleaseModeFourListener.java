/*
 * Sets the release fragment's payType to 4, refreshes the pay view so it shows the choice, then
 * closes the picker dialog.
 */
package com.obleria.product.fragment;

import android.app.Dialog;
import android.view.View;

class ReleaseModeFourListener implements View.OnClickListener {
	private final Dialog dialog;
	final ReleaseFragment releaseFragment;

	ReleaseModeFourListener(ReleaseFragment releaseFragment, Dialog dialog) {
		this.releaseFragment = releaseFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		releaseFragment.payType = 4;
		releaseFragment.refreshPayView();
		dialog.dismiss();
	}
}
