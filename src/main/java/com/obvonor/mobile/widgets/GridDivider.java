/*
 * getItemOffsets reserves room around each cell, and onDraw paints that room in the one colour.
 * Offsets use the span count of a GridLayoutManager, or 1 for any other manager, and the cell's
 * column from its adapter position.
 */
package com.obvonor.mobile.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps of one width between the cells of a grid, painted in one colour.
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int dividerWidth;
    private final Paint paint = new Paint();

    public GridDivider(Context context, int dividerWidth, int colorRes) {
        this.dividerWidth = dividerWidth;
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each cell takes its share of the gaps, so all cells keep one width.
        outRect.left = column * dividerWidth / spanCount;
        // Example with three columns and width 30: column 0 gets left 0, right 20; column 1 gets
        // left 10, right 10; column 2 gets left 20, right 0. Each cell gives up 20 in all, and
        // each pair of neighbours leaves 30 between them (20 + 10, 10 + 20).
        outRect.right = dividerWidth - (column + 1) * dividerWidth / spanCount;
        // Every cell gets a gap below it, the last row included.
        outRect.bottom = dividerWidth;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Draws a strip to the left of each child and one below it, the lower strip reaching
            // past both sides. onDraw runs before the children are drawn, so any part that falls
            // under a neighbour is covered by it.
            c.drawRect(child.getLeft() - dividerWidth, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getLeft() - dividerWidth, child.getBottom(), child.getRight() + dividerWidth,
                    child.getBottom() + dividerWidth, paint);
        }
    }
}
