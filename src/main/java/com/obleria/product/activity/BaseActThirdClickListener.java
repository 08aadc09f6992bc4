package com.obleria.product.activity;

import android.view.View;

/**
 * Forwards a click to act.onThirdAction(). The clicked view is ignored.
 */
class BaseActThirdClickListener implements View.OnClickListener {
    final BaseActivity act;

    BaseActThirdClickListener(BaseActivity baseact) {
        act = baseact;
    }

    public void onClick(View view) {
        act.onThirdAction();
    }
}
