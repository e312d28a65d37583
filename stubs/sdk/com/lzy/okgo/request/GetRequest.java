/* Stand-in for OkGo's GetRequest (see com.lzy.okgo.OkGo): the params go into the query. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "GET";
    }

    @Override
    protected RequestBody body() {
        return null;
    }

    @Override
    protected HttpUrl httpUrl() {
        HttpUrl.Builder builder = super.httpUrl().newBuilder();
        for (String[] param : params) {
            builder.addQueryParameter(param[0], param[1]);
        }
        return builder.build();
    }
}
