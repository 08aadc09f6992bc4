/*
 * Builds the second-level type list after the first load, then starts the first task request. It
 * adds a "全部" entry followed by the response's "mold" list. It marks as checked either that entry,
 * when moldId is empty, or the mold whose id matches moldId. It then asks IndexPage for tasks of
 * farMold and moldId.
 */
package com.obleria.product.activity;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import task.IndexPage;

class SecondTypeLoadListener implements OnDataGetListener {
    final SecondTypeActivity activity;

    SecondTypeLoadListener(SecondTypeActivity secondtypeactivity) {
        activity = secondtypeactivity;
    }

    public void onError(String error) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(error);
    }

    public void onSucess(String result) {
        HashMap hashmap = JsonParser.parse(result);
        HashMap all = new HashMap();
        all.put("name", "全部");
        // When moldId is empty, "全部" starts checked. For example, with moldId "12" it starts
        // unchecked and the mold with id "12" is checked below.
        if(SecondTypeActivity.isEmptyString(activity.moldId))
        {
        	all.put("isCheck", true);
        }else
        {
        	all.put("isCheck", false);
        }
        activity.secondLevelItems.add(all);
        ArrayList molds = SecondTypeActivity.toArrayList(hashmap.get("mold"));
        for (Iterator iterator = molds.iterator(); iterator.hasNext();) {
        	HashMap mold = (HashMap) iterator.next();
        	// Molds that do not match are left with whatever isCheck value the response gave them,
        	// possibly none.
        	if (activity.moldId.equals(mold.get("id"))) {
        		mold.put("isCheck", true);
        	}
        }

        // Added after the "全部" entry, so in the adapter the all-types row comes before every mold.
        activity.secondLevelItems.addAll(molds);
        activity.secondLevelAdapter.notifyDataSetChanged();
        // A new IndexPage is created on each success and kept in taskRequest, which
        // SecondTypeSelectListener reuses.
        activity.taskRequest = new IndexPage(activity.context, activity.createTaskListListener());
        activity.taskRequest.getIndexPageByMold(activity.farMold, activity.moldId);
    }
}
