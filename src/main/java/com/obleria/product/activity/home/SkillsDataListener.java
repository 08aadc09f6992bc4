/*
 * Fills SkillsChooseActivity with the skill groups from the FindAllTypes response. On code "0", it
 * appends the groups, marks children whose id appears in the comma-separated moldId as checked,
 * refreshes the adapter, and expands every group that has a checked child. On any other code, it
 * shows msg as a toast.
 */
package com.obleria.product.activity.home;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class SkillsDataListener implements OnDataGetListener {
    final SkillsChooseActivity activity;

    SkillsDataListener(SkillsChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String result) {
        // Message 1 is sent on both paths, pairing with the 0 sent in initPullRefresh.
        activity.handler.sendEmptyMessage(1);
        HashMap map = JsonParser.parse(result);
        if (map != null && "0".equals(map.get("code"))) {
            activity.groups.addAll(SkillsChooseActivity.toArrayList(map.get("msg")));

            // Mark the children that were already selected and remember their groups
            String[] moldIds = activity.moldId.split(",");
            for (int i = 0; i < activity.groups.size(); i++) {
                List childList = SkillsChooseActivity.toArrayList(((HashMap) activity.groups.get(i)).get("child"));
                for (Iterator itor = childList.iterator(); itor.hasNext(); ) {
                    HashMap child = (HashMap) itor.next();
                    for (int j = 0; j < moldIds.length; j++) {
                        if (moldIds[j].equals(SkillsChooseActivity.toSafeString(child.get("id")))) {
                            child.put("isCheck", true);
                            // A group index is added once for each matching child, so it can
                            // repeat; expanding the same group twice is harmless.
                            activity.checkedGroups.add(i);
                        }
                    }
                }
            }
            // The adapter is notified before expanding, so the groups are in the list when
            // expandGroup runs.
            activity.adapter.notifyDataSetChanged();
            for (int i = 0; i < activity.groups.size(); i++) {
                for (int j = 0; j < activity.checkedGroups.size(); j++) {
                    if (((Integer)activity.checkedGroups.get(j)).intValue() == i) {
                        activity.expandableList.expandGroup(i);
                    }
                }
            }
        } else {
            activity.showToast(map.get("msg"));
        }
    }

    @Override
    public void onError(String error) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(error);
    }
}
