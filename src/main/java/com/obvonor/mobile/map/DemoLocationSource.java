/*
 * Adapts the Tencent location manager to the map's LocationSource interface. The constructor
 * builds a single request. activate and onResume register this object for updates with that
 * request, and deactivate and onPause remove it. Each successful fix goes to the
 * OnTencentLocationChangeListener given through the setter, but only while a map listener from
 * activate is held. The map listener itself is only checked for null and is not called here.
 */
package com.obvonor.mobile.map;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;

public class DemoLocationSource implements LocationSource,
        TencentLocationListener {
    private Context mContext;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * Set by activate and cleared by deactivate; serves as the gate for forwarding fixes.
     */
    private OnLocationChangedListener mChangedListener;

    public DemoLocationSource(Context context) {
        mContext = context;
        // 1. 获取 TencentLocationManager 对象
        locationManager = TencentLocationManager.getInstance(mContext);
        // 3. （可选）创建 TencentLocationRequest 对象，设置定位周期和定位方式
        locationRequest = TencentLocationRequest.create();

        locationRequest.setRequestLevel(4);
        locationRequest.setAllowDirection(true);
        // A new fix is asked for every 2000 ms while registered.
        locationRequest.setInterval(2000);// 设置定位间隔
    }

    /**
     * Receiver of fixes; until it is set, every fix is dropped.
     */
    private OnTencentLocationChangeListener mOnTencentLocationChangeListener = null ;
    @Override
    public void onLocationChanged(final TencentLocation location,
                                  int error, String reason) {
        // Fixes with any error code other than ERROR_OK are ignored, as are all fixes while either
        // listener is missing.
        if (error == TencentLocation.ERROR_OK && mChangedListener != null
                && mOnTencentLocationChangeListener != null) {
            mOnTencentLocationChangeListener.onTencentLocationChange(location);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Stored before registering, so the first callback already sees a non-null listener.
        mChangedListener = listener;
        // 5. 注册位置监听器 参数1：定位请求；参数2：定位监听器
        locationManager.requestLocationUpdates(locationRequest, this);
    }

    @Override
    public void deactivate() {
        // 9. 移除定位监听器
        locationManager.removeUpdates(this);
        // The manager and request stay, so activate, onPause and onResume can register again.
        mContext = null;
        mChangedListener = null;
    }

    /**
     * Only unregisters; the listeners are kept, so onResume restarts delivery with the same
     * request.
     */
    public void onPause() {
        // 9. 移除定位监听器
        locationManager.removeUpdates(this);
    }

    public void onResume() {
        locationManager.requestLocationUpdates(locationRequest, this);
    }

    /**
     * 定位回调接口
     */
    public interface  OnTencentLocationChangeListener{
        void onTencentLocationChange(TencentLocation location);
    }

    /**
     * 设置定位监听
     * @param mOnTencentLocationChangeListener
     */
    public void setOnTencentLocationChangeListener(OnTencentLocationChangeListener mOnTencentLocationChangeListener){
        this.mOnTencentLocationChangeListener = mOnTencentLocationChangeListener;
    }

}
