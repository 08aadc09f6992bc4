package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

// 点击删除时的动作
class DeleteClickListener2 implements View.OnClickListener {
    /**
     * Asks the adapter's handler to delete a row: what 0, with arg1 set to the position captured
     * when the row was bound.
     */
    final MessageAdapter outer;
    private final int position;

    DeleteClickListener2(MessageAdapter adapter, int position) {
        outer = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Message message2 = outer.handler.obtainMessage();
        message2.what = 0;
        message2.arg1 = position;
        outer.handler.sendMessage(message2);
    }
}
