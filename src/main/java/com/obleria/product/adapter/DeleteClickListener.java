/*
 * ServerMessageAdapter attaches one of these to each row; a click posts message 1, with the row
 * position in arg1, through the adapter's handler, which must be non-null.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {
    final ServerMessageAdapter adapter;
    private final int position;

    DeleteClickListener(ServerMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message msg = this.adapter.handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = this.position;
        this.adapter.handler.sendMessage(msg);
    }
}
