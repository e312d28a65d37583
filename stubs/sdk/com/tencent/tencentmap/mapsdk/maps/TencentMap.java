/*
 * Plain stand-in for the Tencent map SDK's TencentMap: it keeps the camera, the markers and the
 * lines that MapView draws. Enabling "my location" activates the location source; the loaded
 * callback fires once, after the calls already queued; each camera move and the end of each drag
 * make the map stable.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    final List<Marker> markers = new ArrayList<>();
    final List<PolylineOptions> polylines = new ArrayList<>();
    /** The SDK opens on Beijing until the camera is moved. */
    LatLng target = new LatLng(39.9087, 116.3975);
    float zoom = 11;
    private LocationSource locationSource;
    private boolean locating;
    private boolean loaded;
    TencentMapGestureListener gestureListener;

    TencentMap(Context context) {
        mapView = new MapView(context, this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapView getMapView() {
        return mapView;
    }

    public Projection getProjection() {
        return projection;
    }

    /** A new source takes over from the one that was locating. */
    public void setLocationSource(LocationSource source) {
        if (locating) {
            setMyLocationEnabled(false);
        }
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null || enabled == locating) {
            return;
        }
        locating = enabled;
        if (enabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(android.location.Location location) {
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded && callback != null) {
                    loaded = true;
                    callback.onMapLoaded();
                }
            }
        });
    }

    public void setTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(mapView, options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        mapView.invalidate();
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        mapView.invalidate();
    }

    public List<PolylineOptions> getPolylines() {
        return polylines;
    }

    public void animateCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        mapView.invalidate();
        stable();
    }

    /** Tells the gesture listener, after what is already queued, that the map stopped moving. */
    void stable() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gestureListener != null) {
                    gestureListener.onMapStable();
                }
            }
        });
    }

    /** The map is gone: its location source stops. */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
        setMyLocationEnabled(false);
        locationSource = null;
    }
}
