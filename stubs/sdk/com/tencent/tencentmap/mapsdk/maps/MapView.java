/*
 * Plain stand-in for the Tencent map SDK's map view. It draws no tiles: a plain ground, the lines
 * and the marker icons of its TencentMap. Dragging it moves the camera, reported as onScroll, and
 * letting go makes the map stable.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

public class MapView extends View {

    private final TencentMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    MapView(Context context, TencentMap map) {
        super(context);
        this.map = map;
        setBackgroundColor(0xFFEDEAE2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Projection projection = map.getProjection();
        paint.setStrokeWidth(8);
        for (PolylineOptions line : map.polylines) {
            paint.setColor(line.getColor());
            Point last = null;
            for (LatLng point : line.getPoints()) {
                Point p = projection.toScreenLocation(point);
                if (last != null) {
                    canvas.drawLine(last.x, last.y, p.x, p.y, paint);
                }
                last = p;
            }
        }
        for (Marker marker : map.markers) {
            // A marker without an icon is skipped here, while the SDK draws it with its default
            // marker image.
            if (marker.getIcon() == null || marker.getPosition() == null) {
                continue;
            }
            Bitmap icon = BitmapFactory.decodeResource(getResources(), marker.getIcon().getResId());
            if (icon != null) {
                Point p = projection.toScreenLocation(marker.getPosition());
                canvas.save();
                canvas.rotate(marker.getRotation(), p.x, p.y);
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, paint);
                canvas.restore();
            }
        }
    }

    /**
     * Only a one-finger drag moves the camera here; pinch zoom, double tap and fling, which the
     * SDK's map view handles, do nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = lastX - event.getX();
                float dy = lastY - event.getY();
                lastX = event.getX();
                lastY = event.getY();
                if (map.gestureListener != null) {
                    map.gestureListener.onScroll(dx, dy);
                }
                map.target = map.getProjection().fromScreenLocation(
                        new Point((int) (getX() + getWidth() / 2f + dx), (int) (getY() + getHeight() / 2f + dy)));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                map.stable();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
