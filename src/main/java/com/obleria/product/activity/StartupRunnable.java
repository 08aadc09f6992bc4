/*
 * Deferred startup work for MainActivity: it loads the banners first, then starts the update
 * check.
 */
package com.obleria.product.activity;

class StartupRunnable implements Runnable {
    final MainActivity activity;

    StartupRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadBanners();
        activity.checkForUpdate();
    }
}
