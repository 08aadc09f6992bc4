/*
 * Camera option in a SkillsAddActivity dialog: it closes the dialog, then launches the system
 * image-capture activity for a result.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

// 相机
class CameraOptionClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final SkillsAddActivity activity;

	CameraOptionClickListener(SkillsAddActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// REQUEST_IMAGE_BITMAP marks this capture when its result comes back to the activity.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// No EXTRA_OUTPUT is set, so the camera returns a small bitmap in the result data instead
		// of writing a file.
		activity.startActivityForResult(intent, SkillsAddActivity.REQUEST_IMAGE_BITMAP);
	}

}
