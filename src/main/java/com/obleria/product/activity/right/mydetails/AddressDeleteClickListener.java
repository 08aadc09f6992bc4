/*
 * Confirms deletion of the address at a fixed list position. It reads that row's "id" from the
 * adapter and sends it through DeleteAddress, with an AddressDeleteListener bound to the same
 * position. It then sends message 0 to the activity's handler and closes the dialog.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Dialog;
import android.view.View;

import api.DeleteAddress;

class AddressDeleteClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final AddressManagerActivity activity;
	private final int position;

	AddressDeleteClickListener(AddressManagerActivity activity, int position,
			Dialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		new DeleteAddress(activity.context,
				activity.createDeleteListener(position))
				.deleteAddress(AddressManagerActivity.toSafeString(activity.adapter.getItemMap(
						position).get("id")));
		activity.handler.sendEmptyMessage(0);
		dialog.dismiss();

	}
}
