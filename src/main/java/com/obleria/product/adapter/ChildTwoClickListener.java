package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import com.obleria.product.activity.BaseActivity;

import java.util.HashMap;

// two
class ChildTwoClickListener implements View.OnClickListener {

    /**
     * Same message as the first cell, but for the second child: what 1, arg1 the row "id", arg2
     * this child's "id", obj the row "title".
     */
    final AllTypesAdapter outer;
    private final HashMap temp;
    private final HashMap cTemp2;

    ChildTwoClickListener(AllTypesAdapter adapter, HashMap temp,
                HashMap cTemp2) {
            outer = adapter;
            this.temp = temp;
            this.cTemp2 = cTemp2;
    }

    @Override
    public void onClick(View view) {
        Message message1 = outer.handler.obtainMessage();
        message1.what = 1;
        message1.arg1 = BaseActivity.toSafeInt(temp.get("id"));
        message1.arg2 = BaseActivity.toSafeInt(cTemp2.get("id"));
        message1.obj = temp.get("title");
        outer.handler.sendMessage(message1);
    }
}
