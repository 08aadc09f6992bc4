package com.obleria.product.activity;

import android.view.View;

/**
 * Forwards a click to act.onSecLeftClick(). The clicked view is ignored.
 */
class BaseActSecLeftClickListener implements View.OnClickListener {
    final BaseActivity act;

    BaseActSecLeftClickListener(BaseActivity baseact) {
        act = baseact;
    }

    public void onClick(View view) {
        act.onSecLeftClick();
    }
}
