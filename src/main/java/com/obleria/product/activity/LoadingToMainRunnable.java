/*
 * Opens MainActivity and then finishes the loading activity, so Back from the main screen does not
 * return to it.
 */
package com.obleria.product.activity;

import android.content.Intent;

class LoadingToMainRunnable implements Runnable {
	
	final LoadingActivity activity;

	LoadingToMainRunnable(LoadingActivity loadingactivity) {
		activity = loadingactivity;
	}

	public void run() {
		final Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
