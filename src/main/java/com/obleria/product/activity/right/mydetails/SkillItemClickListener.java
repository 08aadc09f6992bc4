/*
 * Single choice in MyChooseSkillsActivity's skill list. A tap sets isCheck true on the tapped row
 * and false on every other row, then redraws the list.
 */
package com.obleria.product.activity.right.mydetails;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SkillItemClickListener implements AdapterView.OnItemClickListener {

    final MyChooseSkillsActivity activity;

    SkillItemClickListener(MyChooseSkillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < activity.skills.size(); i++) {
            // Rows on both sides of position are cleared, so an earlier check does not survive a
            // new tap.
            if (i == position) {
                ((HashMap) activity.skills.get(i)).put("isCheck", true);
            } else {
                ((HashMap) activity.skills.get(i)).put("isCheck", false);
            }
        }
        activity.skillAdapter.notifyDataSetChanged();
    }
}
