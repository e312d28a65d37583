/*
 * Keeps a vertical LinearLayout of fixed-height TextViews inside a ScrollView whose height is
 * forced to 2 * offset + 1 rows, so exactly one row sits in the middle. setItems rebuilds the rows
 * with offset blank rows at each end. onScrollChanged maps the scroll position to a row and
 * selects it, and finger-up posts a scroll that centres the selected row. select() stores the
 * index, recolours every row and notifies the listener. Call setOffset before setItems, because
 * the rows are built from the offset in force at that time while measuring and scrolling use the
 * current one.
 */
package com.obvonor.mobile.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the items in a column with offset blank rows above and below, so that the
 * middle row is the selected one. Scrolling, or tapping a row, selects; the listener gets the
 * row index, which counts the blank rows of the offset.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    /**
     * Number of blank rows at each end; it is also how many rows show above and below the middle
     * one.
     */
    private int offset = 1;
    /**
     * Index into the row views, counting leading blanks; real items occupy offset to offset +
     * items.size() - 1.
     */
    private int selectedIndex;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // 40dp per row; centred scroll positions are multiples of this.
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public void setItems(List<String> list) {
        // Copied so that later changes to the caller's list don't change the shown items.
        items = new ArrayList<>(list);
        views.removeAllViews();
        // For example, offset 1 with three items gives five rows: blank, three items, blank.
        for (int i = 0; i < offset * 2 + items.size(); i++) {
            final int index = i;
            boolean blank = i < offset || i >= offset + items.size();
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(16);
            row.setText(blank ? "" : items.get(i - offset));
            if (!blank) {
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scrolling to (index - offset) rows leaves offset rows above this one in
                        // the window, which puts it in the middle.
                        smoothScrollTo(0, (index - offset) * itemHeight);
                        select(index);
                    }
                });
            }
            views.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Selects the first real item without moving the current scroll position.
        selectedIndex = offset;
        paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height; for example, offset 1 gives three rows, 120dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds to the nearest row: with 120px rows, t = 170 gives 1.42, rounded to 1, plus
        // offset 1 gives index 2. Indexes outside the real items, as in overscroll, are ignored.
        int index = Math.round(t / (float) itemHeight) + offset;
        if (index != selectedIndex && index >= offset && index < offset + items.size()) {
            select(index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Lets the row come to rest in the middle.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(0, (selectedIndex - offset) * itemHeight);
                }
            });
        }
        return handled;
    }

    private void select(int index) {
        selectedIndex = index;
        paint();
        if (onWheelViewListener != null) {
            // The index passed to the listener counts the leading blank rows; the item text has
            // the offset removed.
            onWheelViewListener.onSelected(index, items.get(index - offset));
        }
    }

    /**
     * The selected row is painted black and every other row grey, blank rows included.
     */
    private void paint() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.BLACK : Color.GRAY);
        }
    }
}
