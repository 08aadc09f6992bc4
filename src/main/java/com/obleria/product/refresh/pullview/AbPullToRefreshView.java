/*
 * checkPull sees every touch twice, first while intercepting and then while handling. Once it
 * reports pulling, interception takes the gesture away from the list. On release, onTouchEvent
 * turns pulling into loading and calls the listener. loading blocks new pulls until stopRefresh
 * clears it.
 */
package com.obleria.product.refresh.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * 上拉加载更多的布局：内容(第一个子View，AdapterView)下方放一个加载中的footer。
 * 列表已滚到底时继续上拉，松开后显示footer并回调onFooterLoad，调用stopRefresh结束。
 */
public class AbPullToRefreshView extends LinearLayout {

	// 拦截上拉手势所需的最小移动距离
	private static final float pullThreshold = 5;

	private AdapterView<?> adapterView;
	private AbLoadingView footerView;
	private OnFooterLoadListener footerLoadListener;
	private boolean pulling;
	private boolean loading;
	private int lastY;

	public AbPullToRefreshView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// If the first child is not an AdapterView, adapterView stays null, isLastChildAtBottom
		// returns false, and pulling never starts.
		if (getChildCount() > 0 && getChildAt(0) instanceof AdapterView) {
			adapterView = (AdapterView<?>) getChildAt(0);
		}
		footerView = new AbLoadingView(getContext());
		footerView.setVisibility(View.GONE);
		// 50dp in pixels; for example, density 2.0 gives 100px.
		int height = (int) (50 * getResources().getDisplayMetrics().density);
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return checkPull(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		checkPull(event);
		// checkPull sets pulling only while a listener is set, so the listener is present when it
		// is called here.
		if (event.getAction() == MotionEvent.ACTION_UP && pulling && !loading) {
			pulling = false;
			loading = true;
			footerView.setVisibility(View.VISIBLE);
			footerLoadListener.onFooterLoad(this);
		}
		// Returning true keeps the rest of the gesture coming to this layout.
		return true;
	}

	/**
	 * 记录手势：列表已到底部时向上拖动超过pullThreshold即进入上拉状态
	 */
	private boolean checkPull(MotionEvent ev) {
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// diff is measured from the previous move, not from ACTION_DOWN. For example, a move
			// from 800 to 792 gives -8, which is past -5 and counts as an upward pull.
			int diff = y - lastY;
			lastY = y;
			if (diff < -pullThreshold && !loading && footerLoadListener != null && isLastChildAtBottom()) {
				pulling = true;
			}
			break;
		}
		return pulling;
	}

	private boolean isLastChildAtBottom() {
		if (adapterView == null) {
			return false;
		}
		int count = adapterView.getCount();
		// An empty list counts as scrolled to the bottom.
		if (count == 0 || adapterView.getChildCount() == 0) {
			return true;
		}
		View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
		// The bottom is reached only when the last item is visible and its view ends within the
		// list's height.
		return adapterView.getLastVisiblePosition() == count - 1
				&& lastChild.getBottom() <= adapterView.getHeight();
	}

	/**
	 * 下拉刷新开关：本项目只用上拉加载，下拉没有头部，没有可开关的
	 */
	public void setPullRefreshEnable(boolean enable) {
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		this.footerLoadListener = listener;
	}

	/**
	 * 加载结束，隐藏footer
	 */
	public void stopRefresh() {
		loading = false;
		footerView.setVisibility(View.GONE);
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}
}
