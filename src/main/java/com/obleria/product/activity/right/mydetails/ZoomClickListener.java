/*
 * Adapts ZoomImageView's click callback so that a tap on the image closes ViewImageActivity.
 */
package com.obleria.product.activity.right.mydetails;

import com.obleria.product.view.ZoomImageView;

class ZoomClickListener implements ZoomImageView.OnViewClickListener {
	final ViewImageActivity activity;

	ZoomClickListener(ViewImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		activity.finish();

	}

}
