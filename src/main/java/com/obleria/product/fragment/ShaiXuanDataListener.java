/*
 * Handles replies to filtered list requests for ShaiXuanFragment. Every reply ends the
 * pull-to-refresh and closes the shared loading dialog. On success the parsed msg rows are
 * appended to releaseList; otherwise msg is shown as a toast.
 */
package com.obleria.product.fragment;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MainActivity;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class ShaiXuanDataListener implements OnDataGetListener {
    final ShaiXuanFragment shaiXuanFragment;
    ShaiXuanDataListener(ShaiXuanFragment shaiXuanFragment) {
        this.shaiXuanFragment = shaiXuanFragment;
    }
    @Override
    public void onSucess(String data) {
        shaiXuanFragment.listView.onRefreshComplete();
        MainActivity.getShowDialogListener().dismissDialog();
        HashMap dataNode = JsonParser.parse(data);
        // Success needs code equal to the String "0". Rows are appended, not replaced, so callers
        // clear releaseList themselves before a first-page load.
        if (dataNode != null && "0".equals(dataNode.get("code"))) {
            shaiXuanFragment.releaseList.addAll(BaseActivity.toArrayList(dataNode.get("msg")));
            shaiXuanFragment.releaseAdapter.notifyDataSetChanged();
        } else {
            // On failure, the adapter is only notified when the list is empty, so the empty state
            // is redrawn while earlier pages stay in place.
            if (shaiXuanFragment.releaseList.isEmpty()) {
                shaiXuanFragment.releaseAdapter.notifyDataSetChanged();
            }
            // If the reply does not parse, no toast is shown.
            if (dataNode != null) {
                BaseActivity.showToastIfNotEmpty(shaiXuanFragment.getActivity(), dataNode.get("msg"));
            }
        }
    }
    @Override
    public void onError(String msg) {
        // Ends the pull, closes the dialog and shows msg. Rows already loaded stay.
        shaiXuanFragment.listView.onRefreshComplete();
        MainActivity.getShowDialogListener().dismissDialog();
        BaseActivity.showToast(shaiXuanFragment.getActivity(), msg);
    }
}
