/*
 * Ties ViewImageActivity's progress bar to the Universal Image Loader callbacks. The image view is
 * hidden and the spinner shown while loading, and the two are swapped back when loading completes.
 */
package com.obleria.product.activity.right.mydetails;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
	final ViewImageActivity activity;

	ImageLoadListener(ViewImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {
		activity.imageView.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);

	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		// On failure the listener only prints to standard output, so the spinner stays visible and
		// the image view stays hidden.
		System.out
				.println("ViewImageActivity.initView().new ImageLoadingListener() {...}.onLoadingFailed()");

	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		activity.imageView.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);

	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {

	}

}
