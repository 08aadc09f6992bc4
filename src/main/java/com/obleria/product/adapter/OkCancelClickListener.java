package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

/**
 * Sends message 3 to the adapter's handler with the row position in arg1. The handler decides what
 * that does.
 */
class OkCancelClickListener implements android.view.View.OnClickListener {
    final MyWaitFinishAdapter adapter;
    private final int position;

    OkCancelClickListener(MyWaitFinishAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message msg = this.adapter.handler.obtainMessage();
        msg.what = 3;
        msg.arg1 = this.position;
        this.adapter.handler.sendMessage(msg);
    }
}
