/*
 * MyWaitFinishAdapter attaches one of these to each row's second button; a click posts message 5
 * through the adapter's handler, with the order's "taskid" in obj and the row position in arg1.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import java.util.HashMap;

class TaskClickListener implements android.view.View.OnClickListener {
    final MyWaitFinishAdapter adapter;
    private final HashMap order;
    private final int position;

    TaskClickListener(MyWaitFinishAdapter adapter, HashMap order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message msg = this.adapter.handler.obtainMessage();
        msg.what = 5;
        // taskid is read from the kept map at click time, not at bind time.
        msg.obj = this.order.get("taskid");
        msg.arg1 = this.position;
        this.adapter.handler.sendMessage(msg);
    }
}
