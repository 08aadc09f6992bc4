package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

/**
 * Asks the adapter's handler to open a row's details: what 2, with arg1 set to the position
 * captured at bind time.
 */
class DetailsClickListener implements View.OnClickListener {

    final MessageAdapter outer;
    private final int position;

    DetailsClickListener(MessageAdapter adapter, int position) {
        outer = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Message message1 = outer.handler.obtainMessage();
        message1.what = 2;
        message1.arg1 = position;
        outer.handler.sendMessage(message1);
    }
}
