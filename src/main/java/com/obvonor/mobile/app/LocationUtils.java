/*
 * A lazy singleton over the application context that returns the first cached fix among the
 * enabled providers. It never asks for a new fix.
 */
package com.obvonor.mobile.app;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;

/**
 * The device's last known position, from the location service's enabled providers.
 */
public class LocationUtils {

    private static LocationUtils instance;
    private final Context context;

    private LocationUtils(Context context) {
        // The application context is stored so that the singleton does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /** The last known position, or null without the permission or a fix. */
    public Location showLocation() {
        // Only fine location is checked, so an app that holds just coarse location gets null.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Providers are tried in the order getProviders returns them, and the first non-null fix
        // wins even if another provider's fix is newer or more accurate.
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }
}
