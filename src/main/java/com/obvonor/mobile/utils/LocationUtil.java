/*
 * Reads the device location once and then follows it, storing latitude and longitude in the static
 * Contants.lat and Contants.lng. Each stored fix is also passed to the ILocation callback as a
 * "lat,lng" string. requestLocation picks a provider with getCriteria, saves its last known fix
 * and registers the listener ll, and removeLocation unregisters that same listener. Nothing is
 * requested without fine-location permission.
 */
package com.obvonor.mobile.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.obvonor.mobile.app.Contants;

public class LocationUtil {
    private Context context;
    LocationManager lm;
    ILocation ilocation;

    public LocationUtil(Context context, ILocation ilocation) {
        this.context = context;
        this.ilocation = ilocation;

    }

    public void requestLocation() {
        // Returns silently when fine location is not granted; asking the user for it is left to
        // the caller.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are considered, so this is null when none fits the criteria; then
        // no fix is stored and no updates are registered, but the GPS check below still runs.
        String bestprovider = lm.getBestProvider(getCriteria(), true);
        if (bestprovider != null) {
            //获取最佳位置
            Location location = lm.getLastKnownLocation(bestprovider);
            //保存
            saveLocation(location);
            //监听 如果手机位置发生变化 将新的位置保存
            lm.requestLocationUpdates(bestprovider, 0, 0, ll);
        }
        //判断gps开关是否开启
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //判断gps是否可用
        boolean isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGPSEnable) {
            Log.e("location", "location error: 未打开位置开关，可能导致定位失败或定位不准");
        }
    }

    /**
     * Stops the updates that requestLocation started, for the owning screen to call when it
     * finishes.
     */
    public void removeLocation() {
        // lm is only set once permission passed in requestLocation, so without that call this does
        // nothing.
        if (lm != null) {
            lm.removeUpdates(ll);
        }
    }

    //选择最佳位置的标准
    private Criteria getCriteria() {
        Criteria criteria = new Criteria();
        //设置定位精准度
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        //是否需要速度信息
        criteria.setSpeedRequired(false);
        //是否产生费用
        criteria.setCostAllowed(false);
        //是否查找方位
        criteria.setBearingRequired(false);
        //是否需要查找高度信息
        criteria.setAltitudeRequired(false);
        //低功耗
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    private void saveLocation(Location location) {
        // A null location changes nothing and keeps the previous coordinates, which is all the
        // null passed on provider disable does.
        if (location != null) {
            Contants.lat = location.getLatitude();
            Contants.lng = location.getLongitude();
            if (ilocation != null) {
                // Latitude 31.2 and longitude 121.5, for example, are reported as "31.2,121.5".
                ilocation.onSuccess(Contants.lat + "," + Contants.lng);
            }
        }
    }

    public interface ILocation {
        void onSuccess(String latlng);
    }

    private LocationListener ll = new LocationListener() {
        //如果位置发生改变
        public void onLocationChanged(Location location) {
            saveLocation(location);

        }

        //provider被用户关闭后调用
        @Override
        public void onProviderDisabled(String provider) {
            saveLocation(null);
        }

        //provider被用户开启后调用
        @Override
        public void onProviderEnabled(String provider) {
            // Either fine or coarse permission is accepted here, while requestLocation requires
            // fine.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Location location = lm.getLastKnownLocation(provider);
            saveLocation(location);
        }

        //provider状态发生改变
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

}
