// Stand-in for SmartRefreshLayout 1.x (library not served): a FrameLayout around the content; no pull gesture, autoRefresh only records that a refresh was asked for.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {
    private boolean refreshing;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts a refresh after delayed ms; the stand-in only marks it (no header animation). */
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        refreshing = true;
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
