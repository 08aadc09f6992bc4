package com.obleria.product.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Sets payType to 2 and refreshes the pay view before closing the chooser dialog.
 */
class ReleaseModeTwoListener implements View.OnClickListener {
	private final Dialog dialog;
	final ReleaseFragment releaseFragment;

	ReleaseModeTwoListener(ReleaseFragment releaseFragment2, Dialog dialog2) {
		releaseFragment = releaseFragment2;
		dialog = dialog2;
	}

	@Override
	public void onClick(View v) {
		releaseFragment.payType = 2;
		releaseFragment.refreshPayView();
		dialog.dismiss();
	}
}
