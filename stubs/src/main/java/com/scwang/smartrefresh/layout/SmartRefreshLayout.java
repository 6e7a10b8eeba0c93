package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Stand-in for the SmartRefreshLayout library (see README), built on SwipeRefreshLayout: pull to
 * refresh; load-more is left to the list's adapter.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    /** This stand-in has no pull-up loading of its own, so there is nothing to turn on or off. */
    public void setEnableLoadMore(boolean enabled) {
    }
}
