/*
 * Cancel option for a MyDetailsActivity dialog: a click only dismisses the dialog passed in and
 * changes nothing else on the activity.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

    final MyDetailsActivity activity;
    private final Dialog dialog;

    DismissClickListener2(MyDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
