package com.obleria.product.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Single-choice selection in the second-level list, followed by a reload of the first-level list
 * for the chosen id.
 */
class SecondTypeSelectListener implements AdapterView.OnItemClickListener {
    final SecondTypeActivity activity;

    SecondTypeSelectListener(SecondTypeActivity secondtypeactivity) {
        activity = secondtypeactivity;
    }

    /**
     * id is the tapped position. Only that row gets isCheck true.
     */
    public void onItemClick(AdapterView adapterview, View view, int id, long position) {

        // Stays empty if id is past the end of the list.
        String s = "";
        for (int i = 0; i < activity.secondLevelItems.size(); i++) {
            if (i == id) {
                ((HashMap) activity.secondLevelItems.get(i)).put("isCheck", Boolean.valueOf(true));
                s = BaseActivity.toSafeString(((HashMap) activity.secondLevelItems.get(i)).get("id"));
            } else {
                ((HashMap) activity.secondLevelItems.get(i)).put("isCheck", Boolean.valueOf(false));
            }
        }

        activity.secondLevelAdapter.notifyDataSetChanged();
        // Cleared before the new request because SecondTypeListListener appends. Message 0 then
        // shows the loading dialog.
        activity.firstLevelItems.clear();
        activity.firstLevelAdapter.notifyDataSetChanged();
        activity.typeSource.getIndexPageByMold(activity.farMold, s);
        activity.handler.sendEmptyMessage(0);
    }
}
