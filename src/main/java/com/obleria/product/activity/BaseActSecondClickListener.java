package com.obleria.product.activity;

import android.view.View;

/**
 * Forwards a click to act.onSecondAction(). The clicked view is ignored.
 */
class BaseActSecondClickListener implements View.OnClickListener {
    final BaseAct act;

    BaseActSecondClickListener(BaseAct baseact) {
        act = baseact;
    }

    public void onClick(View view) {
        act.onSecondAction();
    }
}
