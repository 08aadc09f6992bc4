package com.obleria.product.activity;

import android.view.View;

/**
 * Forwards a click to act.onFourthAction(). The clicked view is ignored.
 */
class BaseActFourthClickListener implements View.OnClickListener {

    final BaseActivity act;

    BaseActFourthClickListener(BaseActivity baseact) {
        act = baseact;
    }

    public void onClick(View view) {
        act.onFourthAction();
    }
}
