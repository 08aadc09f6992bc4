/*
 * Loads the skill list for MyChooseSkillsActivity. On a code "0" reply, the msg list is appended
 * to skills and the adapter is redrawn; any other code shows msg as a toast.
 */
package com.obleria.product.activity.right.mydetails;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;
import java.util.List;

class SkillsLoadListener2 implements OnDataGetListener {

    final MyChooseSkillsActivity activity;


    SkillsLoadListener2(MyChooseSkillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String response) {
        activity.handler.sendEmptyMessage(1);
        // The raw reply is printed to standard output before it is parsed.
        System.out.println(response);
        HashMap<String, Object> result = JsonParser.parse(response);

        if (result != null && "0".equals(result.get("code"))) {
            System.out.println("chenggong");
            List<HashMap> items = MyChooseSkillsActivity.toArrayList(result.get("msg"));
            // Items are appended to whatever skills already holds.
            activity.skills.addAll(items);
            activity.skillAdapter.notifyDataSetChanged();
        } else {
            activity.showToast(result.get("msg"));
        }
    }

    @Override
    public void onError(String jsonString) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(jsonString);
    }
}
