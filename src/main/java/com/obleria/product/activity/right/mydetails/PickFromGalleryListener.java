package com.obleria.product.activity.right.mydetails;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

// 相册
class PickFromGalleryListener implements View.OnClickListener {
	private final Dialog dialog;
	final SkillsAddActivity activity;

	PickFromGalleryListener(SkillsAddActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The picked image comes back under REQUEST_IMAGE_PATH, resolved to a file path there.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, SkillsAddActivity.REQUEST_IMAGE_PATH);
	}

}
