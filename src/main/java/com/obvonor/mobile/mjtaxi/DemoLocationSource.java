package com.obvonor.mobile.mjtaxi;

import android.content.Context;

/**
 * The map's location source under the name MjTakeTaxiActivity uses; it is the 易联 screen's.
 */
public class DemoLocationSource extends com.obvonor.mobile.map.DemoLocationSource {

    public DemoLocationSource(Context context) {
        super(context);
    }
}
