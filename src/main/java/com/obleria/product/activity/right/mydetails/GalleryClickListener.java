/*
 * Gallery option of the photo-source dialog. It closes the dialog and then has the activity's
 * imagePicker pick an image from the gallery, as CameraClickListener does for the camera.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Dialog;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {

    final MyDetailsActivity activity;
    private final Dialog dialog;

    GalleryClickListener(MyDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.imagePicker.pickFromGallery();
    }
}
