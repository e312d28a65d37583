/* Stand-in for the Tencent location SDK (com.tencent.map.geolocation): receives the fixes. */
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /** error 0 means a good fix. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
