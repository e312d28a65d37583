/*
 * Stand-in for the Tencent map SDK's Projection: turns view pixels into points and back around
 * the camera centre, at the ground resolution of the camera's zoom.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Projection {

    private final TencentMap map;

    Projection(TencentMap map) {
        this.map = map;
    }

    /** Metres a pixel covers on the ground at the camera's latitude and zoom. */
    private double metresPerPixel() {
        return 156543.03 * Math.cos(Math.toRadians(map.target.latitude)) / Math.pow(2, map.zoom);
    }

    public LatLng fromScreenLocation(Point point) {
        View view = map.getMapView();
        double dx = point.x - view.getX() - view.getWidth() / 2.0;
        double dy = point.y - view.getY() - view.getHeight() / 2.0;
        double mpp = metresPerPixel();
        double lat = map.target.latitude - dy * mpp / 110540;
        double lng = map.target.longitude + dx * mpp / (111320 * Math.cos(Math.toRadians(map.target.latitude)));
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng latLng) {
        View view = map.getMapView();
        double mpp = metresPerPixel();
        double dx = (latLng.longitude - map.target.longitude) * 111320 * Math.cos(Math.toRadians(map.target.latitude)) / mpp;
        double dy = (map.target.latitude - latLng.latitude) * 110540 / mpp;
        return new Point((int) (view.getWidth() / 2.0 + dx), (int) (view.getHeight() / 2.0 + dy));
    }
}
