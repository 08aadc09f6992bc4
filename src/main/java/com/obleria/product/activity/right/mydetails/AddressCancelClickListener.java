/*
 * Click handler that closes the dialog it was given; the address list and the activity's other
 * state are left unchanged.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Dialog;
import android.view.View;

class AddressCancelClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final AddressManagerActivity activity;

	AddressCancelClickListener(AddressManagerActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}

}
