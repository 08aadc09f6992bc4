/*
 * Posts message what 0 with the bound row position in arg1 to the MessageAdapter's handler when a
 * message's delete row is tapped; details taps use what 2 instead.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

// 点击删除时的动作
class MessageDeleteClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    private final int position;

    MessageDeleteClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Message message = adapter.handler.obtainMessage();
        message.what = 0;
        message.arg1 = position;
        adapter.handler.sendMessage(message);
    }
}
