/*
 * Sets payType to 3, refreshes the pay view so it shows the choice, then closes the picker dialog.
 */
package com.obleria.product.fragment;

import android.app.Dialog;
import android.view.View;

class ReleaseModeThreeListener implements View.OnClickListener {
	private final Dialog dialog;
	final ReleaseFragment releaseFragment;

	ReleaseModeThreeListener(ReleaseFragment releaseFragment, Dialog dialog) {
		this.releaseFragment = releaseFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		releaseFragment.payType = 3;
		releaseFragment.refreshPayView();
		dialog.dismiss();
	}
}
