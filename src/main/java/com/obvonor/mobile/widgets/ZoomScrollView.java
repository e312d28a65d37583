/*
 * Tracks each gesture from ACTION_DOWN. Once a downward move passes the touch slop while the view
 * is scrolled to the top, onInterceptTouchEvent takes the gesture from the children, and
 * onTouchEvent turns the drag into a header scale through setPulled. On finger-up or cancel, the
 * header goes back to normal size. If the pull reached the threshold and no refresh is running,
 * refreshing is set and onRefresh is called; onRefreshComplete clears the flag. onScrollChanged
 * separately reports every scroll and each arrival at the top or bottom edge.
 */
package com.obvonor.mobile.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView that, pulled down at its top, stretches its first child's top view (the header)
 * and, let go past a threshold, asks its listener to refresh.
 */
public class ZoomScrollView extends ScrollView {

    /**
     * Only half the finger travel counts: a 200px drag sets pulled to 100.
     */
    private static final float RESISTANCE = 0.5f;

    private PullScrollListener listener;
    /**
     * 64dp in pixels; a release at or past it triggers a refresh.
     */
    private final int threshold;
    private final int touchSlop;
    /**
     * Y of the last ACTION_DOWN; the slop is measured from here.
     */
    private float downY;
    /** Where the pull began, or -1 while the view is not being pulled. */
    private float startY = -1;
    /**
     * Current header stretch in pixels, read on release.
     */
    private int pulled;
    /**
     * While set, further releases past the threshold don't call onRefresh again.
     */
    private boolean refreshing;

    public ZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollPullListener(PullScrollListener listener) {
        this.listener = listener;
    }

    /** Ends the refresh that onRefresh started. */
    public void onRefreshComplete() {
        refreshing = false;
        setPulled(0);
    }

    /** A drag down at the top is a pull, whichever child the finger went down on. */
    private boolean startsPull(MotionEvent ev) {
        // The pull starts at most once per gesture, and startY is reset to -1 on down and on
        // release.
        if (startY < 0 && getScrollY() == 0 && ev.getY() - downY > touchSlop) {
            startY = ev.getY();
        }
        return startY >= 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            startY = -1;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsPull(ev)) {
            // Returning true takes the rest of the gesture away from the child, which receives
            // ACTION_CANCEL.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                startY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moved back above startY falls through to normal scrolling, and pulled
                // keeps its last value.
                if (startsPull(ev) && ev.getY() >= startY) {
                    setPulled((int) ((ev.getY() - startY) * RESISTANCE));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Read before setPulled(0) clears pulled.
                boolean release = pulled >= threshold;
                startY = -1;
                setPulled(0);
                if (release && !refreshing && listener != null) {
                    refreshing = true;
                    listener.onRefresh();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Stretches the header by the pulled distance. */
    private void setPulled(int distance) {
        pulled = distance;
        View header = header();
        if (header != null) {
            // For example, a 300px header pulled by 60 scales to 1.2; Math.max stops a division by
            // zero before layout. The Y pivot of 0 keeps the header's top edge fixed, so it grows
            // downward.
            header.setScaleX(1 + (float) distance / Math.max(1, header.getHeight()));
            header.setScaleY(header.getScaleX());
            header.setPivotY(0);
        }
    }

    private View header() {
        // The header is the first child of this view's first child; without a ViewGroup there, no
        // scaling happens.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return null;
        }
        ViewGroup content = (ViewGroup) getChildAt(0);
        return content.getChildCount() > 0 ? content.getChildAt(0) : null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        listener.onScroll(this, l, t, oldl, oldt);
        // Every scroll is reported first; then onTop fires at t == 0, and onBottom fires once the
        // viewport's bottom reaches the content's height.
        if (t == 0) {
            listener.onTop(t);
        } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight()) {
            listener.onBottom(t);
        }
    }
}
