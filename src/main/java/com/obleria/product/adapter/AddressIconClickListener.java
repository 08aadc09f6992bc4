package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

/**
 * Sends message 0 with the row position in arg1. AddressAdapter's handler must be set before any
 * click.
 */
class AddressIconClickListener implements android.view.View.OnClickListener {
    final AddressAdapter adapter;
    private final int position;

    AddressIconClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message msg = adapter.handler.obtainMessage();
        msg.what = 0;
        msg.arg1 = position;
        adapter.handler.sendMessage(msg);
    }
}
