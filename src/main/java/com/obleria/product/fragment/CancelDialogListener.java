/*
 * Closes the dialog it was built with when its view is clicked, and does nothing else; the
 * fragment it holds is never used.
 */
package com.obleria.product.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Holds the dialog so that one listener instance closes exactly the dialog whose button it is
 * attached to.
 */
class CancelDialogListener implements View.OnClickListener {
	private final Dialog dialog;
	final ReleaseFragment releaseFragment;

	CancelDialogListener(ReleaseFragment releaseFragment, Dialog dialog) {
		this.releaseFragment = releaseFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
