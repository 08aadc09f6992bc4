package com.obleria.product.activity;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import task.IndexPage;

/**
 * Builds the second-level list: a leading "全部" entry, then the reply's "mold" entries, then starts
 * the first page load.
 */
class SecondTypeLoadListener implements OnDataGetListener {
    final SecondTypeActivity activity;

    SecondTypeLoadListener(SecondTypeActivity secondtypeactivity) {
        activity = secondtypeactivity;
    }

    public void onError(String s) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(s);
    }

    public void onSucess(String s) {
        HashMap hashmap = JsonParser.parse(s);
        Object obj = new HashMap();
        ((HashMap) (obj)).put("name", "全部");
        // The leading entry is checked when the current moldId counts as all types.
        if(SecondTypeActivity.isEmptyString(activity.moldId))
        {
        	((HashMap) (obj)).put("isCheck", Boolean.valueOf(true));
        }else
        {
        	((HashMap) (obj)).put("isCheck", Boolean.valueOf(false));
        }
        // Added first, so it always sits at position 0 ahead of the server entries.
        activity.secondLevelItems.add(((HashMap) (obj)));
        obj = SecondTypeActivity.toArrayList(hashmap.get("mold"));
        for (Iterator iterator = ((ArrayList) (obj)).iterator(); iterator.hasNext();) {
        	HashMap hashmap1 = (HashMap) iterator.next();
        	// moldId must not be null here. Non-matching entries keep whatever isCheck the reply
        	// carried.
        	if (activity.moldId.equals(hashmap1.get("id"))) {
        		hashmap1.put("isCheck", Boolean.valueOf(true));
        	}
        }

        activity.secondLevelItems.addAll(((java.util.Collection) (obj)));
        activity.secondLevelAdapter.notifyDataSetChanged();
        // A new IndexPage is created on each success and kept in typeSource, which
        // SecondTypeSelectListener reuses.
        activity.typeSource = new IndexPage(activity.context, activity.showRightText());
        activity.typeSource.getIndexPageByMold(activity.farMold, activity.moldId);
    }
}
