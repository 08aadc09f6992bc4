package com.obleria.product.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog without changing any release field.
 */
class CancelDialogListener implements View.OnClickListener {
	private final Dialog dialog;
	final ReleaseFragment releaseFragment;

	CancelDialogListener(ReleaseFragment releaseFragment2, Dialog dialog2) {
		releaseFragment = releaseFragment2;
		dialog = dialog2;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
