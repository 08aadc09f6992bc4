package com.obleria.product.activity;

import android.view.View;

/**
 * Forwards a click to act.goBack(). The clicked view is ignored.
 */
class BaseActBackClickListener implements View.OnClickListener {

    final BaseAct act;

    BaseActBackClickListener(BaseAct baseact) {
        act = baseact;
    }

    public void onClick(View view) {
        act.goBack();
    }
}
