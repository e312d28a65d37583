package com.obvonor.mobile.widgets.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages one above the other, each the height of this view. Dragging up at the bottom of the
 * top page, or down at the top of the bottom page, moves between them; a drag of more than a
 * sixth of the height snaps to the other page, a shorter one back. The listener hears the page
 * snapped to, or -1 when the drag ended on the same page.
 */
public class CompatibleTwoPageView extends ViewGroup {

    public interface PageSnapedListener {
        void onSnapedCompleted(int position);
    }

    public interface McoySnapPage {
        View getRootView();

        boolean isAtBottom();

        boolean isAtTop();
    }

    private McoySnapPage top;
    private McoySnapPage bottom;
    private PageSnapedListener listener;
    private int page;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public CompatibleTwoPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPageSnapListener(PageSnapedListener listener) {
        this.listener = listener;
    }

    public void setSnapPages(McoySnapPage top, McoySnapPage bottom) {
        this.top = top;
        this.bottom = bottom;
        removeAllViews();
        addView(top.getRootView());
        addView(bottom.getRootView());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * (b - t), r - l, (i + 1) * (b - t));
        }
    }

    /** Whether a drag by dy (down is positive) leaves the page shown. */
    private boolean leaves(float dy) {
        return page == 0 ? dy < -touchSlop && top.isAtBottom() : dy > touchSlop && bottom.isAtTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && top != null) {
            dragging = leaves(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || (top != null && leaves(dy));
                if (dragging) {
                    scrollTo(0, Math.max(0, Math.min(getHeight(), (int) (page * getHeight() - dy))));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    int target = (page == 0 ? -dy : dy) > getHeight() / 6f ? 1 - page : page;
                    scrollTo(0, target * getHeight());
                    boolean moved = target != page;
                    page = target;
                    dragging = false;
                    if (listener != null) {
                        listener.onSnapedCompleted(moved ? target : -1);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
