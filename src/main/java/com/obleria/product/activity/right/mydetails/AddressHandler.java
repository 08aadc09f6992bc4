/*
 * Message handler for AddressManagerActivity. A message with what 0 opens the delete dialog for
 * the list position carried in arg1; every other value, including 1, is ignored.
 */
package com.obleria.product.activity.right.mydetails;

import android.os.Handler;
import android.os.Message;

class AddressHandler extends Handler {
	final AddressManagerActivity activity;

	AddressHandler(AddressManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showDeleteDialog(msg.arg1);
			break;
		default:
			break;
		}
	}
}
