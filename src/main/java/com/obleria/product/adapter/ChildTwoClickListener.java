/*
 * Reports a tap on the second child text of an AllTypesAdapter row through the adapter's handler
 * as message what 1.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import com.obleria.product.activity.BaseActivity;

import java.util.HashMap;

// two
class ChildTwoClickListener implements View.OnClickListener {

    final AllTypesAdapter adapter;
    private final HashMap row;
    private final HashMap child;

    ChildTwoClickListener(AllTypesAdapter adapter, HashMap row,
                HashMap child) {
            this.adapter = adapter;
            this.row = row;
            this.child = child;
    }

    @Override
    public void onClick(View view) {
        // obtainMessage reuses a pooled Message already targeted at this handler; arg1 holds the
        // row "id" and arg2 the child "id".
        Message message = adapter.handler.obtainMessage();
        message.what = 1;
        message.arg1 = BaseActivity.toSafeInt(row.get("id"));
        message.arg2 = BaseActivity.toSafeInt(child.get("id"));
        message.obj = row.get("title");
        adapter.handler.sendMessage(message);
    }
}
