package com.obleria.product.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.obleria.product.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Toggles "isCheck" on the tapped row's map in place, then redraws adapter1. Position i indexes
 * datas directly, so datas must be the list adapter1 shows.
 */
class CheckToggleListener implements AdapterView.OnItemClickListener {
    final SkillsExpandableAdapter outer;
    private final ArrayList datas;
    private final CityAdapter adapter1;

    CheckToggleListener(SkillsExpandableAdapter skillsAdapter, ArrayList datas, CityAdapter adapter1) {
        outer = skillsAdapter;
        this.datas = datas;
        this.adapter1 = adapter1;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        boolean flag = BaseActivity.toBoolean(((HashMap) datas.get(i)).get("isCheck"));
        ((HashMap) datas.get(i)).put("isCheck", Boolean.valueOf(!flag));
        adapter1.notifyDataSetChanged();
    }
}
