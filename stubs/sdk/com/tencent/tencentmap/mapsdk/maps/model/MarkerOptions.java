/* Stand-in for the Tencent map SDK's MarkerOptions: where a marker goes and its texts. */
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {

    LatLng position;
    String title;
    String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
