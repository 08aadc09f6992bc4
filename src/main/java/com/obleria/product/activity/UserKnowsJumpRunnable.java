/*
 * Leaves the notice screen for registration. It starts RegActivity, calls
 * NetworkTypeHelper.markFirstLaunchDone, and finishes UserKnowsActivity so it is not left on the
 * back stack.
 */
package com.obleria.product.activity;

import android.content.Intent;

import com.obleria.product.activity.login.RegActivity;
import com.obleria.product.activity.right.set.NetworkTypeHelper;

class UserKnowsJumpRunnable implements Runnable {

    final UserKnowsActivity activity;

    UserKnowsJumpRunnable(UserKnowsActivity userknowsactivity) {
        activity = userknowsactivity;
    }

    public void run() {
        Intent intent = new Intent(activity, RegActivity.class);
        activity.startActivity(intent);
        NetworkTypeHelper.markFirstLaunchDone(activity);
        activity.finish();
    }
}
