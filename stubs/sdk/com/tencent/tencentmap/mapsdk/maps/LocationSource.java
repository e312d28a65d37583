/* Stand-in for the Tencent map SDK's LocationSource: what gives the map its "my location". */
package com.tencent.tencentmap.mapsdk.maps;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(android.location.Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
