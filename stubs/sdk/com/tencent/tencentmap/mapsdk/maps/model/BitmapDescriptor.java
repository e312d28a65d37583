/* Stand-in for the Tencent map SDK's BitmapDescriptor: the drawable resource of a marker icon. */
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptor {

    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
