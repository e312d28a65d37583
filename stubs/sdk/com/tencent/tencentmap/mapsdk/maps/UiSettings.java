/* Stand-in for the Tencent map SDK's UiSettings: the map view draws no controls. */
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
