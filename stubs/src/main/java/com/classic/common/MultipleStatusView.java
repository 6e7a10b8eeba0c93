package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the MultipleStatusView library (see README), built on FrameLayout: shows either its
 * own children (the content) or a loading, empty or error view; a tap on the error view retries.
 */
public class MultipleStatusView extends FrameLayout {
    private final View loadingView;
    private final TextView emptyView;
    private final TextView errorView;

    /**
     * The library inflates its status views from default or attribute-given layouts. This stub
     * reads no attributes and builds a fixed ProgressBar and two texts, and it has no no-network
     * view.
     */
    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        emptyView = statusText(context, "暂无数据");
        errorView = statusText(context, "加载失败，点击重试");
    }

    private static TextView statusText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(loadingView, center);
        addView(emptyView, new LayoutParams(center));
        addView(errorView, new LayoutParams(center));
        showContent();
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showContent() {
        show(null);
    }

    private void show(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == loadingView || child == emptyView || child == errorView;
            child.setVisibility((status == null ? !isStatus : child == status) ? VISIBLE : GONE);
        }
    }
}
