/*
 * Handles the dialog's gallery option. It closes the dialog and asks the system for any image, and
 * the result reaches ReleaseFragment under REQUEST_GALLERY.
 */
package com.obleria.product.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class PickPhotoListener implements View.OnClickListener {
	private final Dialog dialog;
	final ReleaseFragment releaseFragment;

	PickPhotoListener(ReleaseFragment releaseFragment, Dialog dialog) {
		this.releaseFragment = releaseFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 从相册选择，结果在onActivityResult中裁剪
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		releaseFragment.startActivityForResult(intent, ReleaseFragment.REQUEST_GALLERY);
	}
}
