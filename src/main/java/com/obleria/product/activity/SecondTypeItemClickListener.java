/*
 * Opens ReleaseDetailActivity for the tapped task row, passing that row's "id" in a bundle.
 */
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
     * The tapped row's "id" is passed on as a string.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The row is looked up through the adapter's getMap by position; the AdapterView's own id
        // argument is not used.
        bundle.putString("id", SecondTypeActivity.toSafeString(activity.taskAdapter.getMap(position).get("id")));
        activity.openPageWithBundle(ReleaseDetailActivity.class, bundle);
    }
}
