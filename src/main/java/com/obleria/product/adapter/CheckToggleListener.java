package com.obleria.product.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.obleria.product.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Toggles "isCheck" on the tapped row's map in place, then redraws gridAdapter. The position
 * indexes items directly, so items must be the list gridAdapter shows.
 */
class CheckToggleListener implements AdapterView.OnItemClickListener {
    final SkillsExpandableAdapter adapter;
    private final ArrayList items;
    private final CityAdapter gridAdapter;

    CheckToggleListener(SkillsExpandableAdapter adapter, ArrayList items, CityAdapter gridAdapter) {
        this.adapter = adapter;
        this.items = items;
        this.gridAdapter = gridAdapter;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        boolean isCheck = BaseActivity.toBoolean(((HashMap) items.get(position)).get("isCheck"));
        ((HashMap) items.get(position)).put("isCheck", Boolean.valueOf(!isCheck));
        gridAdapter.notifyDataSetChanged();
    }
}
