/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry
 * serves: a working pull-to-refresh and pull-up-to-load-more layout over a FrameLayout. It wraps
 * one content view (a list); pulling it down at its top, or up at its end, past a threshold and
 * letting go starts refreshing or loading and calls the listener, and the caller's
 * finishRefresh/finishLoadMore puts the content back.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final int triggerDistance;
    private final TextView header;
    private final TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int dragDirection; // 1 = pulling down, -1 = pulling up, 0 = none
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        header = indicator(context, Gravity.TOP);
        footer = indicator(context, Gravity.BOTTOM);
    }

    /**
     * The header and footer are plain TextViews with fixed text, while SmartRefreshLayout lets the
     * app set its own header and footer views.
     */
    private TextView indicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        view.setVisibility(View.INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, gravity));
        return view;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        settle();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        settle();
        return this;
    }

    /** Ends refreshing after a delay (ms). */
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
        return this;
    }

    /** Ends loading after a delay (ms). */
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore();
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content() == null || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                decideDirection(ev);
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    /** A pull past the touch slop at the top (down) or at the end (up) of the content starts a drag. */
    private void decideDirection(MotionEvent ev) {
        View content = content();
        float dy = ev.getY() - downY;
        if (dy > touchSlop && canRefresh() && !content.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1)) {
            dragDirection = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content() == null || refreshing || loading) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when the content takes no touches (e.g. an empty list): keep the gesture.
                downY = ev.getY();
                dragDirection = 0;
                return canRefresh() || canLoadMore();
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    decideDirection(ev);
                    return true;
                }
                float dy = (ev.getY() - downY) / 2;
                offset = dragDirection > 0 ? Math.max(0, dy) : Math.min(0, dy);
                show(offset);
                if (dragDirection > 0) {
                    header.setText(offset >= triggerDistance ? "释放立即刷新" : "下拉刷新");
                } else {
                    footer.setText(-offset >= triggerDistance ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                dragDirection = 0;
                if (direction > 0 && offset >= triggerDistance) {
                    startRefresh();
                } else if (direction < 0 && -offset >= triggerDistance) {
                    startLoadMore();
                } else {
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null;
    }

    private void startRefresh() {
        refreshing = true;
        show(triggerDistance);
        header.setText("正在刷新...");
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        show(-triggerDistance);
        footer.setText("正在加载...");
        loadMoreListener.onLoadMore(this);
    }

    /**
     * The content jumps straight to the new offset, including back to zero on settle, while
     * SmartRefreshLayout animates the content and its header or footer into place.
     */
    private void show(float translation) {
        View content = content();
        if (content != null) {
            content.setTranslationY(translation);
        }
        header.setVisibility(translation > 0 ? View.VISIBLE : View.INVISIBLE);
        footer.setVisibility(translation < 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void settle() {
        offset = 0;
        if (!refreshing && !loading) {
            show(0);
        }
    }
}
