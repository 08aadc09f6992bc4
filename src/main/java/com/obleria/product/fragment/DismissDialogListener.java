/*
 * Closes the dialog passed to it when its view is clicked; the held release fragment is not
 * touched.
 */
package com.obleria.product.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Same behaviour as the cancel listener; it is kept as a separate class per button.
 */
class DismissDialogListener implements View.OnClickListener {
	private final Dialog dialog;
	final ReleaseFragment releaseFragment;

	DismissDialogListener(ReleaseFragment releaseFragment, Dialog dialog) {
		this.releaseFragment = releaseFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
