package com.obvonor.mobile.modle;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.impl.base.Callback;

import org.json.JSONObject;

/**
 * Hands a train reply {"rcode","desc","data"} to a model's Callback: rcode "000000" is a success
 * whose value parse() takes from the reply, any other rcode an error with desc; a failed request
 * is a failure. onComplete follows each of them.
 */
abstract class RcodeCallback<T> extends StringCallback {

    static final Gson GSON = new Gson();

    private final Callback<T> callback;

    RcodeCallback(Callback<T> callback) {
        this.callback = callback;
    }

    /** The success value of a reply whose rcode is "000000". */
    abstract T parse(JSONObject reply, String body) throws Exception;

    /** A callback whose success value is the reply's desc. */
    static RcodeCallback<String> desc(Callback<String> callback) {
        return new RcodeCallback<String>(callback) {
            @Override
            String parse(JSONObject reply, String body) throws Exception {
                return reply.getString("desc");
            }
        };
    }

    /** A callback whose success value is the whole reply parsed with Gson. */
    static <B> RcodeCallback<B> bean(Callback<B> callback, final Class<B> type) {
        return new RcodeCallback<B>(callback) {
            @Override
            B parse(JSONObject reply, String body) {
                return GSON.fromJson(body, type);
            }
        };
    }

    @Override
    public void onSuccess(Response<String> response) {
        T value;
        try {
            JSONObject reply = new JSONObject(response.body());
            if (!"000000".equals(reply.getString("rcode"))) {
                callback.onError(reply.getString("desc"));
                return;
            }
            value = parse(reply, response.body());
        } catch (Exception e) {
            callback.onFailure("数据解析失败");
            return;
        }
        callback.onSuccess(value);
    }

    @Override
    public void onError(Response<String> response) {
        callback.onFailure("网络连接或响应超时");
    }

    @Override
    public void onFinish() {
        callback.onComplete();
    }
}
