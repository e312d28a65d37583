/* Stand-in for the Tencent search SDK's route request parameters. */
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

public class RoutePlanningParam {

    public enum DrivingPolicy {
        LEAST_TIME, LEAST_FEE, LEAST_DISTANCE, REAL_TRAFFIC
    }

    Location from;
    Location to;

    public Location getFrom() {
        return from;
    }

    public Location getTo() {
        return to;
    }
}
