/*
 * Handles the dialog's camera option. It closes the dialog and starts the camera, writing the
 * photo to ReleaseFragment.cameraFile, and the result arrives under REQUEST_CAMERA.
 */
package com.obleria.product.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

class TakePhotoListener implements View.OnClickListener {
	private final Dialog dialog;
	final ReleaseFragment releaseFragment;

	TakePhotoListener(ReleaseFragment releaseFragment, Dialog dialog) {
		this.releaseFragment = releaseFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 拍照，照片写入cameraFile，结果在onActivityResult中裁剪
		dialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the photo is saved to that file rather than returned in the
		// intent. cameraFile must be non-null when the user clicks, or Uri.fromFile throws.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(releaseFragment.cameraFile));
		releaseFragment.startActivityForResult(intent, ReleaseFragment.REQUEST_CAMERA);
	}
}
