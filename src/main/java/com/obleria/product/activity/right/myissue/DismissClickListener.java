/*
 * Closes CheckPayActivity's pick dialog when cancel is tapped, sending no request.
 */
package com.obleria.product.activity.right.myissue;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final CheckPayActivity activity;
	private final Dialog dialog;

	DismissClickListener(CheckPayActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
