/*
 * Plain stand-in for the Tencent location SDK's TencentLocationManager. There is no device to
 * ask: the position comes from the system property "tencent.location" ("lat,lng"), by default
 * People's Square in Shanghai. A request gets a fix on the main looper at once and then, for a
 * request with an interval, again after each interval until its listener is removed.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TencentLocationManager {

    public static final String SETTING = "tencent.location";
    public static final String DEFAULT = "31.2304,121.4737";

    private static TencentLocationManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(fix(), TencentLocation.ERROR_OK, "OK");
                if (request.interval > 0) {
                    handler.postAtTime(this, listener, android.os.SystemClock.uptimeMillis() + request.interval);
                }
            }
        }, listener, android.os.SystemClock.uptimeMillis());
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        handler.removeCallbacksAndMessages(listener);
    }

    private static TencentLocation fix() {
        String[] setting = System.getProperty(SETTING, DEFAULT).split(",");
        final double lat = Double.parseDouble(setting[0].trim());
        final double lng = Double.parseDouble(setting[1].trim());
        final Bundle extra = new Bundle();
        extra.putDouble("direction", 0);
        return new TencentLocation() {
            public String getProvider() {
                return "gps";
            }

            public double getLatitude() {
                return lat;
            }

            public double getLongitude() {
                return lng;
            }

            public float getAccuracy() {
                return 10;
            }

            public Bundle getExtra() {
                return extra;
            }
        };
    }
}
