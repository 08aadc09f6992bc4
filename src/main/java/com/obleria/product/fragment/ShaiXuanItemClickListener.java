/*
 * Opens ReleaseDetailActivity for a tapped filter result, passing that row's id as the "id" intent
 * extra.
 */
package com.obleria.product.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.task.ReleaseDetailActivity;

class ShaiXuanItemClickListener implements AdapterView.OnItemClickListener {
    final ShaiXuanFragment shaiXuanFragment;
    ShaiXuanItemClickListener(ShaiXuanFragment shaiXuanFragment) {
        this.shaiXuanFragment = shaiXuanFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 does nothing. Position n reads releaseAdapter map n - 1, so list positions
        // run one ahead of adapter indices.
        if (position > 0) {
            Intent intent = new Intent(shaiXuanFragment.getActivity(), ReleaseDetailActivity.class);
            intent.putExtra("id", BaseActivity.toSafeString(shaiXuanFragment.releaseAdapter.getMap(position - 1).get("id")));
            shaiXuanFragment.startActivity(intent);
        }
    }
}
