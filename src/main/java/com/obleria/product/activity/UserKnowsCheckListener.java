/*
 * Ties the confirm button to the agree box. Checking the box gives the button the active
 * background and makes it clickable; unchecking restores the gray background and makes it
 * unclickable.
 */
package com.obleria.product.activity;

import android.widget.CompoundButton;

import com.obleria.product.R;

class UserKnowsCheckListener implements CompoundButton.OnCheckedChangeListener {

    final UserKnowsActivity activity;

    UserKnowsCheckListener(UserKnowsActivity userknowsactivity) {
        activity = userknowsactivity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.confirmButton.setBackgroundResource(R.drawable.ic_tixian_next);
            activity.confirmButton.setClickable(true);
        } else {
            activity.confirmButton.setBackgroundResource(R.drawable.ic_get_back_gray);
            activity.confirmButton.setClickable(false);
        }
    }
}
