package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import com.obleria.product.activity.BaseActivity;

import java.util.HashMap;

// four
class ChildFourClickListener implements View.OnClickListener {

    /**
     * Same message as the first cell, but for the fourth child: what 1, arg1 the row "id", arg2
     * this child's "id", obj the row "title".
     */
    final AllTypesAdapter outer;
    private final HashMap temp;
    private final HashMap cTemp4;

    ChildFourClickListener(AllTypesAdapter adapter,
                HashMap temp, HashMap cTemp4) {
            outer = adapter;
            this.temp = temp;
            this.cTemp4 = cTemp4;
    }

    @Override
    public void onClick(View view) {
        Message message1 = outer.handler.obtainMessage();
        message1.what = 1;
        message1.arg1 = BaseActivity.toSafeInt(temp.get("id"));
        message1.arg2 = BaseActivity.toSafeInt(cTemp4.get("id"));
        message1.obj = temp.get("title");
        outer.handler.sendMessage(message1);
    }
}
