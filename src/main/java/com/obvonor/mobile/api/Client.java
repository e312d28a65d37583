/*
 * Puts OkGo behind afinal's AjaxCallBack shape. get and post build OkGo requests, and relay turns
 * OkGo's start, success and error events into onStart, onSuccess and onFailure on the caller's
 * callback.
 */
package com.obvonor.mobile.api;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.Map;
import java.util.SortedMap;

/**
 * The HTTP client of Api: requests go out through OkGo and their replies reach an AjaxCallBack.
 */
public class Client {

    private static Client instance;

    private Client() {
    }

    /**
     * A lazy singleton that holds no state. The context argument is not used, so every caller gets
     * the same instance.
     */
    public static synchronized Client getInstance(Context context) {
        if (instance == null) {
            instance = new Client();
        }
        return instance;
    }

    public void get(String url, AjaxCallBack<String> callBack) {
        OkGo.<String>get(url).execute(relay(callBack));
    }

    public void post(String baseUrl, String path, SortedMap<String, Object> params, AjaxCallBack<String> callBack) {
        PostRequest<String> request = OkGo.<String>post(baseUrl + path);
        // Values are sent through String.valueOf, so a null becomes "null". The SortedMap sends
        // them in key order, and baseUrl and path are joined with no separator added.
        for (Map.Entry<String, Object> param : params.entrySet()) {
            request.params(param.getKey(), String.valueOf(param.getValue()));
        }
        request.execute(relay(callBack));
    }

    private StringCallback relay(final AjaxCallBack<String> callBack) {
        return new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                callBack.onStart();
            }

            @Override
            public void onSuccess(Response<String> response) {
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                Throwable e = response.getException();
                // The HTTP code comes from the response and the message from its exception, or ""
                // when there is none.
                callBack.onFailure(e, response.code(), e == null ? "" : e.getMessage());
            }
        };
    }
}
