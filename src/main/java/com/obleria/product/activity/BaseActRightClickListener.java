package com.obleria.product.activity;

import android.view.View;

/**
 * Forwards a click to act.onRightClick(). The clicked view is ignored.
 */
class BaseActRightClickListener implements View.OnClickListener {
    final BaseActivity act;

    BaseActRightClickListener(BaseActivity baseact) {
        act = baseact;
    }

    public void onClick(View view) {
        act.onRightClick();
    }
}
