/*
 * Opens ReleaseDetailActivity for a tapped home list row, passing that row's id in a Bundle under
 * "id".
 */
package com.obleria.product.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.task.ReleaseDetailActivity;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment homeFragment;
    HomeItemClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 does nothing. List positions run one ahead of adapter indices, so position 3
        // reads productAdapter map 2.
        if (position > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("id", BaseActivity.toSafeString(homeFragment.productAdapter.getMap(position - 1).get("id")));
            BaseActivity.launchActivityWithBundle(homeFragment.getActivity(), ReleaseDetailActivity.class, bundle);
        }
    }
}
