/*
 * Plain stand-in for the Tencent search SDK. A driving route is computed here from the two points:
 * a line of five points from start to end, its road length taken as 1.3 times the straight
 * distance, driven at 30 km/h. The result reaches the listener on the main looper.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;

public class TencentSearch {

    public TencentSearch(Context context) {
    }

    @SuppressWarnings("unchecked")
    public void getDirection(DrivingParam param, final HttpResponseListener listener) {
        final Location from = param.getFrom();
        final Location to = param.getTo();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (from == null || to == null) {
                    listener.onFailure(400, "起点或终点错误", null);
                    return;
                }
                DrivingResultObject.Route route = new DrivingResultObject.Route();
                for (int i = 0; i <= 4; i++) {
                    route.polyline.add(new Location(from.lat + (to.lat - from.lat) * i / 4,
                            from.lng + (to.lng - from.lng) * i / 4));
                }
                route.distance = (float) (metres(from, to) * 1.3);
                route.duration = route.distance / 500;
                DrivingResultObject result = new DrivingResultObject();
                result.result.routes.add(route);
                listener.onSuccess(0, result);
            }
        });
    }

    /** Great-circle distance in metres. */
    static double metres(Location a, Location b) {
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.lat))
                * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(h));
    }
}
