/*
 * Posts message what 2 with the bound row position in arg1 to the MessageAdapter's handler when a
 * message's details area is tapped.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

class DetailsClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    private final int position;

    DetailsClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Message message = adapter.handler.obtainMessage();
        message.what = 2;
        message.arg1 = position;
        adapter.handler.sendMessage(message);
    }
}
