/*
 * Dialog button handler that logs out. It clears the global user info, the cached home, release
 * and filter fragment instances, and the static MainActivity reference, then finishes the
 * activity.
 */
package com.obleria.product.activity;

import android.content.DialogInterface;

import com.obleria.product.fragment.HomeFragment;
import com.obleria.product.fragment.ReleaseFragment;
import com.obleria.product.fragment.ShaiXuanFragment;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LogoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyApplication.userInfo = null;
        HomeFragment.clearInstance();
        ReleaseFragment.clearInstance();
        ShaiXuanFragment.clearInstance();
        MainActivity.instance = null;
        // With the dialog dropped, the next message 0 to MainHandler builds a fresh progress
        // dialog.
        activity.progressDialog = null;

        activity.finish();
    }
}
