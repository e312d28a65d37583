/* Stand-in for the Tencent location SDK's TencentLocation: one position fix. */
package com.tencent.map.geolocation;

import android.os.Bundle;

public interface TencentLocation {

    int ERROR_OK = 0;

    String getProvider();

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    /** Extras of the fix; "direction" is the heading in degrees. */
    Bundle getExtra();
}
