/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), a device service that no
 * registry serves. It reports one fix, the position of the setting tencent.location
 * ("lat,lng", a system property; by default People's Square, Shanghai), on the main looper.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TencentLocationManager {

    private static TencentLocationManager instance;

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** Returns 0, the SDK's "request accepted". */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        String[] position = System.getProperty("tencent.location", "31.230416,121.473701").split(",");
        final double lat = Double.parseDouble(position[0].trim());
        final double lng = Double.parseDouble(position[1].trim());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(new TencentLocation() {
                    @Override
                    public double getLatitude() {
                        return lat;
                    }

                    @Override
                    public double getLongitude() {
                        return lng;
                    }
                }, 0, "");
            }
        });
        return 0;
    }
}
