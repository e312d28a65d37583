/* Stand-in for the Tencent map SDK's PolylineOptions: the points and colour of a line. */
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

    public enum ColorType {
        LINE_COLOR_NONE, LINE_COLOR_ARGB, LINE_COLOR_TEXTURE
    }

    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xFF000000;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    /**
     * Line type and colour type are dropped here, unlike in the SDK, which keeps them.
     */
    public PolylineOptions setLineType(int lineType) {
        return this;
    }

    public PolylineOptions colorType(ColorType colorType) {
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }
}
