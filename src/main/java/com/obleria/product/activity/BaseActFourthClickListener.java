package com.obleria.product.activity;

import android.view.View;

/**
 * Forwards a click to act.onFourthAction(). The clicked view is ignored.
 */
class BaseActFourthClickListener implements View.OnClickListener {

    final BaseAct act;

    BaseActFourthClickListener(BaseAct baseact) {
        act = baseact;
    }

    public void onClick(View view) {
        act.onFourthAction();
    }
}
