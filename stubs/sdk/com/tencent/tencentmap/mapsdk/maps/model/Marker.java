/*
 * Stand-in for the Tencent map SDK's Marker: a point on the map with an icon and a rotation. The
 * map view draws it; a change redraws the view.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.View;

public class Marker {

    private final View view;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotation;

    public Marker(View view, MarkerOptions options) {
        this.view = view;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        view.invalidate();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        view.invalidate();
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        view.invalidate();
    }

    public void setClickable(boolean clickable) {
    }

    public void showInfoWindow() {
    }
}
