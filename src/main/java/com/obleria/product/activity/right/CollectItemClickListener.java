/*
 * Opens the release detail screen for a tapped row of the collection list, passing that row's
 * taskid under the key id.
 */
package com.obleria.product.activity.right;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.task.ReleaseDetailActivity;

class CollectItemClickListener implements AdapterView.OnItemClickListener {

    final MyCollectActivity activity;

    CollectItemClickListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The row map is looked up in the activity's collectAdapter by the click position.
        bundle.putString("id", BaseActivity.toSafeString(activity.collectAdapter.getItemMap(position).get("taskid")));
        activity.openPageWithBundle(ReleaseDetailActivity.class, bundle);
    }
}
