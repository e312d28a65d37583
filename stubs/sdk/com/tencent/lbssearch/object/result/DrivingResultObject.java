/* Stand-in for the Tencent search SDK's driving result: routes with metres, minutes and points. */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

public class DrivingResultObject extends RoutePlanningObject {

    public static class Route {
        /** Metres. */
        public float distance;
        /** Minutes. */
        public float duration;
        public List<Location> polyline = new ArrayList<>();
    }

    public static class Result {
        public List<Route> routes = new ArrayList<>();
    }

    public Result result = new Result();
}
