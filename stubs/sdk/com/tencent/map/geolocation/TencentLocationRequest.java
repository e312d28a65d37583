/* Stand-in for the Tencent location SDK (com.tencent.map.geolocation): a location request. */
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }
}
