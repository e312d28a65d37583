/*
 * Wraps OkGo form posts and gets so that each reply, timeout or error reaches one
 * HttpEventListener together with the int request code the caller chose. Both request methods tag
 * the request with the context and share the callback built by callback, which maps OkGo's success
 * and error cases onto the listener's three methods.
 */
package com.obvonor.mobile.utils;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.net.SocketTimeoutException;
import java.util.Map;

/**
 * Form requests whose replies reach a listener on the main thread, told apart by the caller's
 * request code.
 */
public class HttpUtil {

    public interface HttpEventListener {
        void OnTimeOut(int requestCode);

        void OnSuccess(int requestCode, String result);

        void OnError(int requestCode, int errorCode, String message);
    }

    private final Context context;
    private final HttpEventListener listener;

    public HttpUtil(Context context, HttpEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void post(String url, int requestCode, Map<String, String> params) {
        // Tagging with the context lets OkGo cancel all of this screen's requests by that tag.
        Request<String, ?> request = OkGo.<String>post(url).tag(context);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                request.params(param.getKey(), param.getValue());
            }
        }
        request.execute(callback(requestCode));
    }

    /**
     * The third argument is not read.
     */
    public void get(String url, int requestCode, int unused) {
        OkGo.<String>get(url).tag(context).execute(callback(requestCode));
    }

    private StringCallback callback(final int requestCode) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                listener.OnSuccess(requestCode, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                Throwable e = response.getException();
                // Timeouts go to OnTimeOut; any other failure reports the HTTP code and the
                // exception's message, or an empty message when there is none.
                if (e instanceof SocketTimeoutException) {
                    listener.OnTimeOut(requestCode);
                } else {
                    listener.OnError(requestCode, response.code(), e == null ? "" : e.getMessage());
                }
            }
        };
    }
}
