/* Stand-in for the Tencent search SDK's route result base class. */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

public class RoutePlanningObject extends BaseObject {
}
