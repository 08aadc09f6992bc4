package com.obleria.product.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obleria.product.activity.task.ReleaseDetailActivity;

class SecondTypeItemClickListener implements AdapterView.OnItemClickListener {
    final SecondTypeActivity activity;

    SecondTypeItemClickListener(SecondTypeActivity secondtypeactivity) {
        activity = secondtypeactivity;
    }

    /**
     * Despite the names, id is the tapped row position and position is the row id. The row's "id"
     * is passed on as a string.
     */
    public void onItemClick(AdapterView adapterview, View view, int id, long position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", SecondTypeActivity.toSafeString(activity.firstLevelAdapter.getMap(id).get("id")));
        activity.openPageWithBundle(ReleaseDetailActivity.class, bundle);
    }
}
