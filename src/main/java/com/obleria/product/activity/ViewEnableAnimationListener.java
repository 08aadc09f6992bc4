/*
 * Disables the given view while an animation runs and enables it again when the animation ends, so
 * it takes no clicks mid-animation; repeats leave it disabled.
 */
package com.obleria.product.activity;

import android.view.View;
import android.view.animation.Animation;

class ViewEnableAnimationListener implements Animation.AnimationListener {

    private final View view;

    ViewEnableAnimationListener(View view) {
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        view.setEnabled(true);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        view.setEnabled(false);
    }
}
