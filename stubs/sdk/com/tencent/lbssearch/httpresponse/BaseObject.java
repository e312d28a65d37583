/* Stand-in for the Tencent search SDK's result base class. */
package com.tencent.lbssearch.httpresponse;

public class BaseObject {

    public int status;
    public String message = "query ok";
}
