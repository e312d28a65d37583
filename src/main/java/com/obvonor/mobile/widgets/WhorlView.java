/*
 * Draws a stroked 270-degree arc inside the view. While running, each draw advances the start
 * angle by 10 degrees and schedules the next draw 30 ms later, so every frame triggers the next.
 * stop() only clears the flag: the chain ends after the next draw, and the arc stays where it
 * stopped.
 */
package com.obvonor.mobile.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading spinner: an arc that turns while started.
 */
public class WhorlView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean running;
    private float angle;

    public WhorlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(0xFF1E88E5);
    }

    public void start() {
        running = true;
        // Triggers the first onDraw, which starts the redraw chain.
        invalidate();
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the half of the stroke that lies outside the arc's
        // path from being cut off at the edges.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 270f, false, paint);
        if (running) {
            // The modulus keeps the angle between 0 and 350.
            angle = (angle + 10f) % 360f;
            postInvalidateDelayed(30);
        }
    }
}
