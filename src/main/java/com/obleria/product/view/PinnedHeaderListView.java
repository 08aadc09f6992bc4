/*
 * Draws one extra header view over the top rows, placed and faded from the adapter's state for a
 * position. setAdapter casts to PinnedHeaderAdapter, so any other adapter throws. The header is
 * measured and laid out with the list, configureHeaderView sets its offset and visibility flag,
 * and dispatchDraw paints it after the rows so it covers them.
 */
package com.obleria.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题固定在顶部的列表，下一组的标题到达时把它推上去
 */
public class PinnedHeaderListView extends ListView {

	public interface PinnedHeaderAdapter {
		int PINNED_HEADER_GONE = 0;
		int PINNED_HEADER_VISIBLE = 1;
		int PINNED_HEADER_PUSHED_UP = 2;

		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}

	private static final int MAX_ALPHA = 255;

	private PinnedHeaderAdapter adapter;
	private View headerView;
	private boolean headerViewVisible;
	private int headerViewWidth;
	private int headerViewHeight;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View view) {
		headerView = view;
		if (headerView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = (PinnedHeaderAdapter) adapter;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerViewWidth = headerView.getMeasuredWidth();
			headerViewHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (headerView != null) {
			headerView.layout(0, 0, headerViewWidth, headerViewHeight);
			// Configuring after every layout keeps the header in step with the first visible row
			// without waiting for a scroll.
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	public void configureHeaderView(int position) {
		// Both a header and an adapter are needed; until then nothing changes.
		if (headerView == null || adapter == null) {
			return;
		}
		switch (adapter.getPinnedHeaderState(position)) {
		case PinnedHeaderAdapter.PINNED_HEADER_GONE:
			headerViewVisible = false;
			break;
		case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
			adapter.configurePinnedHeader(headerView, position, MAX_ALPHA);
			// Only relaid out when a pushed-up state has left it offset.
			if (headerView.getTop() != 0) {
				headerView.layout(0, 0, headerViewWidth, headerViewHeight);
			}
			headerViewVisible = true;
			break;
		case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
			View firstView = getChildAt(0);
			int bottom = firstView == null ? headerViewHeight : firstView.getBottom();
			// With a 40-pixel header and the first row's bottom at 30, y = -10 and alpha = 255 *
			// 30 / 40 = 191, so the header slides up and fades; at 40 or more it sits at 0,
			// opaque, and with no rows bottom counts as 40.
			int y = bottom < headerViewHeight ? bottom - headerViewHeight : 0;
			int alpha = bottom < headerViewHeight ? MAX_ALPHA * (headerViewHeight + y) / headerViewHeight : MAX_ALPHA;
			adapter.configurePinnedHeader(headerView, position, alpha);
			if (headerView.getTop() != y) {
				headerView.layout(0, y, headerViewWidth, headerViewHeight + y);
			}
			headerViewVisible = true;
			break;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The GONE state only stops this drawing; the header keeps its last layout.
		if (headerViewVisible) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}
}
