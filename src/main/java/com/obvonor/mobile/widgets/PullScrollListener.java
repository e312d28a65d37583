package com.obvonor.mobile.widgets;

import android.view.ViewGroup;

/**
 * What a ZoomScrollView tells about its scrolling and its pull-to-refresh.
 */
public interface PullScrollListener {

    /** The content is scrolled back to its top. */
    void onTop(int top);

    /** The content is scrolled to its end. */
    void onBottom(int bottom);

    void onScroll(ViewGroup view, int l, int t, int oldl, int oldt);

    /** Pulled down far enough at the top and let go: the owner reloads, then calls onRefreshComplete(). */
    void onRefresh();
}
