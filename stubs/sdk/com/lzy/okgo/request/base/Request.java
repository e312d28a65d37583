/*
 * Stand-in for OkGo's request builder (see com.lzy.okgo.OkGo): url, tag, parameters and the
 * common headers, sent with OkHttp; the reply goes to the callback on the main looper.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final List<String[]> params = new ArrayList<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        // Without the flag the value is added beside any earlier one for the key, while OkGo
        // replaces by default and appends only when false is passed.
        if (isReplace.length > 0 && isReplace[0]) {
            for (int i = params.size() - 1; i >= 0; i--) {
                if (params.get(i)[0].equals(key)) {
                    params.remove(i);
                }
            }
        }
        params.add(new String[]{key, value});
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            params(param.getKey(), param.getValue(), isReplace);
        }
        return (R) this;
    }

    /** The HTTP verb and the body, or null for a request without one. */
    protected abstract String method();

    protected abstract RequestBody body();

    protected HttpUrl httpUrl() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        return parsed;
    }

    public void execute(Callback<?> callback) {
        send(callback);
    }

    @SuppressWarnings("unchecked")
    private <C> void send(final Callback<C> callback) {
        final OkGo okGo = OkGo.getInstance();
        okhttp3.Request.Builder builder;
        try {
            builder = new okhttp3.Request.Builder().url(httpUrl()).method(method(), body()).tag(tag);
        } catch (RuntimeException e) {
            callback.onStart((Request<C, ? extends Request>) this);
            deliverError(callback, new Response<C>(null, -1, e));
            return;
        }
        for (Map.Entry<String, String> header : okGo.getCommonHeaders().getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // onStart runs on the caller's thread here, while OkGo runs it on the main thread.
        callback.onStart((Request<C, ? extends Request>) this);
        okGo.getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliverError(callback, new Response<C>(null, -1, e));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                final int code = raw.code();
                try {
                    // Any code outside 2xx is an error here, while OkGo reports only 404 and codes
                    // of 500 and up and converts the rest.
                    if (!raw.isSuccessful()) {
                        deliverError(callback, new Response<C>(null, code,
                                new IOException("HTTP " + code + " " + raw.message())));
                        return;
                    }
                    final C converted = callback.convertResponse(raw);
                    okGo.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<C>(converted, code, null));
                            callback.onFinish();
                        }
                    });
                } catch (Throwable e) {
                    if (!call.isCanceled()) {
                        deliverError(callback, new Response<C>(null, code, e));
                    }
                } finally {
                    raw.close();
                }
            }
        });
    }

    private <C> void deliverError(final Callback<C> callback, final Response<C> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
                callback.onFinish();
            }
        });
    }
}
