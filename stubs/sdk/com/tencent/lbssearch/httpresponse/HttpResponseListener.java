/* Stand-in for the Tencent search SDK's result listener. */
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T extends BaseObject> {

    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
