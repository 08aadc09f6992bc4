/*
 * LinearLayout wrapper that puts a hidden header above its content and lets a downward drag reveal
 * it to start a refresh. onInterceptTouchEvent takes over the gesture when the content child is
 * scrolled to its top. onTouchEvent then moves the header by changing its top margin, and lifting
 * the finger either snaps it back or pins it at margin 0 and calls the RefreshListener. Slides run
 * through a Scroller whose position computeScroll copies into the margin each frame. The owner
 * must call refreshComplete after a refresh, because touches are refused while the state is
 * REFRESHING.
 */
package com.obleria.product.refresh;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import util.AppUtils;

import com.obleria.product.R;

/**
 * 可以下拉刷新的View
 */
public class PullRefreshView extends LinearLayout {

    /**
     * REFRESHING is the only value read back; it makes onTouchEvent ignore touches until
     * refreshComplete sets the state to NORMAL.
     */
    private enum RefreshState {
        NORMAL, DRAGGING, REFRESHING
    }

    /**
     * Shown while the header margin is at or below 0; releaseText replaces it once the margin
     * passes 0, and refreshComplete shows refreshingText.
     */
    private static final String readyText = "\u51c6\u5907\u6267\u884c\u5237\u65b0\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7";
    private static final String releaseText = "\u91ca\u653e\u7acb\u523b\u5237\u65b0\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7";
    private static final String refreshingText = "\u6570\u636e\u6b63\u5728\u5237\u65b0\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7";

    // 头部隐藏时的上边距，初始化时由dip换算为px
    private int hiddenMargin = -60;
    // 拦截下拉手势所需的最小移动距离
    private static final float pullThreshold = 5;

    private View headerView;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView hintText, timeText;
    private String refreshTime, readyHint, releaseHint;

    private Animation rotateAnimation;
    private Scroller scroller;

    /**
     * Raw screen Y of the previous touch, shared by onInterceptTouchEvent and onTouchEvent so a
     * drag continues across the hand-over.
     */
    private int lastY;
    private RefreshListener refreshListener;
    private RefreshState state = RefreshState.NORMAL;

    private Context context;

    public PullRefreshView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Converts the -60 dip default to px once; the cast truncates toward zero for negatives,
        // so at density 2.0 it gives (int)(-119.5) = -119.
        hiddenMargin = dip2px(context, hiddenMargin);
        scroller = new Scroller(context);
        headerView = LayoutInflater.from(context).inflate(
                R.layout.refresh_top_item, null);

        arrowImage = (ImageView) headerView.findViewById(R.id.indicator);
        progressBar = (ProgressBar) headerView.findViewById(R.id.progress);
        hintText = (TextView) headerView.findViewById(R.id.refresh_hint);
        timeText = (TextView) headerView.findViewById(R.id.refresh_time);

        hintText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        timeText.getPaint().setFakeBoldText(true);

        // The header's height equals the hidden distance and its top margin is the negative of
        // that, so it starts just above the visible area; a margin of 0 shows it fully.
        LinearLayout.LayoutParams lp = new LayoutParams(
                LayoutParams.FILL_PARENT, -hiddenMargin);
        lp.topMargin = hiddenMargin;
        lp.gravity = Gravity.CENTER;
        addView(headerView, lp);

        readyHint = readyText;
        releaseHint = releaseText;
        // Loads the last refresh time stored under the same names saveRefreshTime writes, and
        // falls back to the current time when nothing is stored.
        refreshTime = AppUtils.getInstance().getString("key", "reflushTime", context);
        if (refreshTime == null) {
            refreshTime = AppUtils.formatTime(System.currentTimeMillis());
        }
        if (refreshTime != null) {
            setRefreshTime(refreshTime);
        }
        rotateAnimation = AnimationUtils.loadAnimation(context,
                R.anim.translate_rotate_2);
    }

    /**
     * Unlike setRefreshTime, this writes the text as given, so callers add the prefix themselves.
     */
    private void setRefreshText(String text) {
        timeText.setText(text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a refresh runs, touches are refused so the pinned header cannot be dragged.
        if (state == RefreshState.REFRESHING) {
            return false;
        }
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves by the delta since the previous event and then advances lastY, so each
                // MOVE applies only its own increment.
                moveHeader(y - lastY);
                lastY = y;
                break;

            case MotionEvent.ACTION_UP:
                onActionUp();
                break;
        }
        // Returning true keeps the MOVE and UP events of this gesture coming to this view.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        int action = ev.getAction();
        int y = (int) ev.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                // diff is the total drag since the down event, so a slow pull adds up. Intercept
                // starts once it goes down more than pullThreshold px and the content is at its top.
                int diff = y - lastY;
                if (diff > pullThreshold && isFirstChildAtTop())
                    intercept = true;
                else
                    intercept = false;
                break;

            case MotionEvent.ACTION_UP:
                intercept = false;
                break;
        }
        // Once true, later events of the gesture go to onTouchEvent, which continues from the
        // lastY set here.
        return intercept;
    }

    private void onActionUp() {
        int margin = ((LayoutParams) headerView.getLayoutParams()).topMargin;
        // A positive margin means the header was pulled past fully visible; a margin at or below 0
        // cancels instead.
        if (margin > 0) {
            state = RefreshState.REFRESHING;
            startRefresh();
        } else {
            state = RefreshState.NORMAL;
            resetHeader();
        }
    }

    private void resetHeader() {
        int margin = ((LayoutParams) headerView.getLayoutParams()).topMargin;
        // Here dy is hiddenMargin itself, so the target overshoots: from -50 with hiddenMargin
        // -119 it aims at -169, and computeScroll clamps it to -119.
        scroller.startScroll(0, margin, 0, hiddenMargin);
        invalidate();
    }

    private void startRefresh() {
        int margin = ((LayoutParams) headerView.getLayoutParams()).topMargin;
        arrowImage.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Slides back from the overshoot to margin 0, leaving the header fully shown with only the
        // progress bar visible while the listener works.
        scroller.startScroll(0, margin, 0, 0 - margin);
        invalidate();
        // The listener runs synchronously here and must later call refreshComplete, or the view
        // stays in REFRESHING.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public void computeScroll() {
        // Runs during drawing. While the Scroller is active, its current Y becomes the header
        // margin, clamped so it never goes above hiddenMargin, and postInvalidate schedules the
        // next frame.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
            lp.topMargin = Math.max(y, hiddenMargin);
            headerView.setLayoutParams(lp);
            postInvalidate();
        }
    }

    private void moveHeader(int diff) {
        state = RefreshState.DRAGGING;
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        // The compound assignment truncates the float back to int and damps the drag to about 30%.
        // From -119, a 10 px move gives (int)(-116.0) = -116 and a 3 px move gives (int)(-118.1) =
        // -118.
        lp.topMargin += diff * 0.3f;
        headerView.setLayoutParams(lp);
        headerView.invalidate();
        invalidate();

        timeText.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // The hint and arrow switch at the same margin-0 boundary that onActionUp uses to decide
        // whether to refresh.
        if (lp.topMargin > 0) {
            arrowImage.startAnimation(rotateAnimation);
            hintText.setText(releaseHint);
            arrowImage.setImageResource(R.drawable.ic_pulltorefresh_up);
        } else {
            hintText.setText(readyHint);
            arrowImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
        }
    }

    public void setRefreshTime(String time) {
        timeText.setText("\u66f4\u65b0\u4e8e: " + time);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 保存刷新时间
     */
    private void saveRefreshTime() {
        // Stores the current time under the names initView reads back, then shows it with the
        // prefix.
        String time = AppUtils.formatDateTime(System.currentTimeMillis());
        AppUtils.getInstance().putString("key", time, "reflushTime", context);
        setRefreshText("\u66f4\u65b0\u4e8e: " + time);
    }

    /**
     * 刷新完成
     */
    public void refreshComplete() {
        int margin = ((LayoutParams) headerView.getLayoutParams()).topMargin;

        arrowImage.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);
        hintText.setText(refreshingText);
        hintText.setVisibility(View.VISIBLE);
        // 保存刷新的时间
        saveRefreshTime();

        progressBar.setVisibility(View.GONE);
        // The -999 offset is cut off by computeScroll's clamp, so the header stops at
        // hiddenMargin; from 0 with hiddenMargin -119 it travels 119 px.
        scroller.startScroll(0, margin, 0, -999);
        invalidate();
        // Setting NORMAL here lets onTouchEvent accept drags again.
        state = RefreshState.NORMAL;
    }

    private boolean isFirstChildAtTop() {
        boolean atTop = false;
        // Index 0 is the header added in initView, so the content is expected at index 1. Only
        // ListView and ScrollView are recognized; any other type yields false and no drag is
        // intercepted.
        if (getChildCount() > 1) {
            View secondChild = getChildAt(1);
            if (secondChild instanceof ListView) {
                ListView listView = (ListView) secondChild;
                View firstVisibleItem = listView.getChildAt(0);
                // An empty ListView has no child 0 and counts as being at the top.
                atTop = firstVisibleItem == null;
                if (firstVisibleItem != null) {
                    int top = firstVisibleItem.getTop();
                    int padding = listView.getListPaddingTop();
                    // At the top means position 0 is the first shown item and its top is within 3
                    // px of the list's top padding; for example, top 12 with padding 10 passes.
                    if (listView.getFirstVisiblePosition() == 0
                            && (Math.abs(top - padding) < 3)) {
                        atTop = true;
                    }
                }
            } else if (secondChild instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) secondChild;
                if (scrollView.getScrollY() == 0) {
                    atTop = true;
                }
            }
        }
        return atTop;
    }

    /**
     * Called from startRefresh with this view, so the handler can call refreshComplete on it.
     */
    public static interface RefreshListener {
        void onRefresh(PullRefreshView view);
    }

    public static int dip2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel; for example, 7
        // dip at density 1.5 gives (int)(10.5 + 0.5) = 11.
        return (int) (dpValue * scale + 0.5f);
    }
}
