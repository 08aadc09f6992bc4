/*
 * Posts the choice made by tapping the third child text of an AllTypesAdapter row to the adapter's
 * handler.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import com.obleria.product.activity.BaseActivity;

import java.util.HashMap;

// three
class ChildThreeClickListener implements View.OnClickListener {

    final AllTypesAdapter adapter;
    private final HashMap row;
    private final HashMap child;

    ChildThreeClickListener(AllTypesAdapter adapter, HashMap row,
                HashMap child) {
            this.adapter = adapter;
            this.row = row;
            this.child = child;
    }

    @Override
    public void onClick(View view) {
        Message message = adapter.handler.obtainMessage();
        message.what = 1;
        // arg1 carries the row "id" and arg2 the child "id", both through toSafeInt; obj carries
        // the row "title" for the receiver.
        message.arg1 = BaseActivity.toSafeInt(row.get("id"));
        message.arg2 = BaseActivity.toSafeInt(child.get("id"));
        message.obj = row.get("title");
        adapter.handler.sendMessage(message);
    }
}
