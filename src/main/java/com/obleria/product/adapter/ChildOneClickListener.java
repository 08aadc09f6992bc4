/*
 * Handles a tap on the first child text of an AllTypesAdapter row and tells the adapter's handler
 * which row and child were picked.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import com.obleria.product.activity.BaseActivity;

import java.util.HashMap;

// one
class ChildOneClickListener implements View.OnClickListener {

    final AllTypesAdapter adapter;
    private final HashMap row;
    private final HashMap child;

    ChildOneClickListener(AllTypesAdapter adapter, HashMap row,
                HashMap child) {
            this.adapter = adapter;
            this.row = row;
            this.child = child;
    }

    @Override
    public void onClick(View view) {
        // All four child listeners post what 1, so the receiver tells them apart only by the child
        // id in arg2.
        Message message = adapter.handler.obtainMessage();
        message.what = 1;
        message.arg1 = BaseActivity.toSafeInt(row.get("id"));
        message.arg2 = BaseActivity.toSafeInt(child.get("id"));
        message.obj = row.get("title");
        adapter.handler.sendMessage(message);
    }
}
