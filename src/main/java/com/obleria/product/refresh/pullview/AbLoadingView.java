/*
 * Loading indicator made of an inner horizontal LinearLayout, centered and filling this view, that
 * holds one default-style ProgressBar. getFooterProgressBar hands out that bar so callers can work
 * with it directly.
 */
package com.obleria.product.refresh.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class AbLoadingView extends LinearLayout {
    private Context context;
    private LinearLayout container;
    private ProgressBar progressBar;

    public AbLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public AbLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(HORIZONTAL);
        container.setGravity(Gravity.CENTER);

        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyle);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        container.addView(progressBar, lp);
        addView(container, new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
    }

    public ProgressBar getFooterProgressBar() {
        return progressBar;
    }

    /**
     * Only replaces the stored reference that getFooterProgressBar returns; the bar already added
     * to the container stays the one on screen.
     */
    public void setLoadingProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
