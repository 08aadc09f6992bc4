/*
 * Switches the task list to the tapped second-level type. It moves the check mark to the tapped
 * row and clears the current tasks. It then requests tasks for farMold and the row's id through
 * the IndexPage stored by SecondTypeLoadListener. Finally it shows the loading dialog with message
 * 0, which SecondTypeListListener hides.
 */
package com.obleria.product.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SecondTypeSelectListener implements AdapterView.OnItemClickListener {
    final SecondTypeActivity activity;

    SecondTypeSelectListener(SecondTypeActivity secondtypeactivity) {
        activity = secondtypeactivity;
    }

    /**
     * Only the tapped row gets isCheck true.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // Stays empty if position is past the end of the list.
        String selectedId = "";
        for (int i = 0; i < activity.secondLevelItems.size(); i++) {
            if (i == position) {
                ((HashMap) activity.secondLevelItems.get(i)).put("isCheck", true);
                // The "全部" row built in SecondTypeLoadListener has no "id", so choosing it passes
                // toSafeString of a missing value.
                selectedId = BaseActivity.toSafeString(((HashMap) activity.secondLevelItems.get(i)).get("id"));
            } else {
                ((HashMap) activity.secondLevelItems.get(i)).put("isCheck", false);
            }
        }

        activity.secondLevelAdapter.notifyDataSetChanged();
        // Clearing before the request keeps the new type's tasks from being appended to the old
        // type's list.
        activity.taskItems.clear();
        activity.taskAdapter.notifyDataSetChanged();
        activity.taskRequest.getIndexPageByMold(activity.farMold, selectedId);
        activity.handler.sendEmptyMessage(0);
    }
}
