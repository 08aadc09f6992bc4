/*
 * MyWaitFinishAdapter attaches one of these to each row's details area; a click posts message 6
 * with the row position in arg1 and, in obj, the order's "uid" read from the kept map at click
 * time.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import java.util.HashMap;

class UserClickListener implements android.view.View.OnClickListener {
    final MyWaitFinishAdapter adapter;
    private final int position;
    private final HashMap order;

    UserClickListener(MyWaitFinishAdapter adapter, int position, HashMap order) {
        this.adapter = adapter;
        this.position = position;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Message msg = this.adapter.handler.obtainMessage();
        msg.what = 6;
        msg.arg1 = this.position;
        msg.obj = this.order.get("uid");
        this.adapter.handler.sendMessage(msg);
    }
}
