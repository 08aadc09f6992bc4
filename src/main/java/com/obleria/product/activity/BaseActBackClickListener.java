package com.obleria.product.activity;

import android.view.View;

/**
 * Forwards a click to act.onBackClick(). The clicked view is ignored.
 */
class BaseActBackClickListener implements View.OnClickListener {

    final BaseActivity act;

    BaseActBackClickListener(BaseActivity baseact) {
        act = baseact;
    }

    public void onClick(View view) {
        act.onBackClick();
    }
}
