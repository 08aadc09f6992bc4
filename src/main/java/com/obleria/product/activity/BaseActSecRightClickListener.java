package com.obleria.product.activity;

import android.view.View;

/**
 * Forwards a click to act.onSecRightClick(). The clicked view is ignored.
 */
class BaseActSecRightClickListener implements View.OnClickListener {

    final BaseActivity act;

    BaseActSecRightClickListener(BaseActivity baseact) {
        act = baseact;
    }

    public void onClick(View view) {
        act.onSecRightClick();
    }
}
