package com.obleria.product.activity;

import android.widget.AbsListView;

import com.obleria.product.refresh.PullRefreshView;

/**
 * Pull-down on the pull_refresh view calls act.onRefreshData() unless pull-refresh is disabled; scrolling the list to its last row
 * calls act.onLoadMoreData() while load-more is enabled.
 */
class BaseActRefreshListener implements PullRefreshView.RefreshListener, AbsListView.OnScrollListener {

    final BaseActivity act;

    BaseActRefreshListener(BaseActivity baseact) {
        act = baseact;
    }

    public void onRefresh(PullRefreshView view) {
        if (act.pullRefreshEnabled)
            act.onRefreshData();
        else
            view.refreshComplete();
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && act.loadMoreEnabled && view.getCount() > 0
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            act.onLoadMoreData();
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
