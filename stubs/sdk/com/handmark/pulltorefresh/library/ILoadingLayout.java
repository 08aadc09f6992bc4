/*
 * Stand-in for the handmark PullToRefresh library in this build: the labels a pull-to-refresh
 * view shows at one end while it is pulled, ready to release and refreshing.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
	void setPullLabel(CharSequence label);

	void setReleaseLabel(CharSequence label);

	void setRefreshingLabel(CharSequence label);
}
