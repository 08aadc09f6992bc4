package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import com.obleria.product.activity.BaseActivity;

import java.util.HashMap;

// one
class ChildOneClickListener implements View.OnClickListener {

    /**
     * Sends what 1 for the first child cell: arg1 is the row "id", arg2 this child's "id", and obj
     * is the raw row "title". The maps were captured at bind time.
     */
    final AllTypesAdapter outer;
    private final HashMap temp;
    private final HashMap cTemp1;

    ChildOneClickListener(AllTypesAdapter adapter, HashMap temp,
                HashMap cTemp1) {
            outer = adapter;
            this.temp = temp;
            this.cTemp1 = cTemp1;
    }

    @Override
    public void onClick(View view) {
        Message message1 = outer.handler.obtainMessage();
        message1.what = 1;
        message1.arg1 = BaseActivity.toSafeInt(temp.get("id"));
        message1.arg2 = BaseActivity.toSafeInt(cTemp1.get("id"));
        message1.obj = temp.get("title");
        outer.handler.sendMessage(message1);
    }
}
