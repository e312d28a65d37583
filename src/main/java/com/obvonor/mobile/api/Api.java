/*
 * Builds app server requests and turns each response into calls on one OnNetRequest. The
 * constructor reads the base address from a string resource, gets a Client for the context, and
 * wraps the caller's listener in a single AjaxCallBack. Every request method reuses that callback,
 * so one Api instance reports all its requests to the same listener. Request methods only build a
 * URL or a parameter map and hand it to the Client.
 */
package com.obvonor.mobile.api;

import android.content.Context;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeoutException;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class Api {

    public String BASE_URL = "http://203.0.113.10:8088/api/";

    static final String ANDROID_DEVICE_CODE = "2";
    static final String ANDROID_TOKEN = "YOUR_ANDROID_TOKEN";

    private Client client;
    private AjaxCallBack<String> mCallBack;


    public Api(Context mContext, final OnNetRequest callBack, final boolean jsonCustom) {
        // Setting the context here lets the listener's dialog and toasts work even when it was
        // built with the no-argument constructor.
        callBack.mContext = mContext;
        // The resource value replaces the field's initial address before any request is built.
        BASE_URL = mContext.getString(R.string.app_url);
        client = Client.getInstance(mContext);
        mCallBack = new AjaxCallBack<String>() {

            @Override
            public void onStart() {
                super.onStart();
                callBack.onStart();
            }

            @Override
            public void onLoading(long count, long current) {
                super.onLoading(count, current);
                callBack.onLoading(count, current);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                if (t != null && t.length() > 0) {
                    // With jsonCustom the raw body goes to onSuccess unparsed; otherwise the body
                    // must be an object whose "Result" value is passed on.
                    if (jsonCustom) {
                        callBack.onSuccess(t);
                    } else {
                        JSONObject jObject = null;
                        try {
                            jObject = new JSONObject(t);
                            String result = jObject.getString("Result");
                            if (result != null) {
                                callBack.onSuccess(result);
                            }
                        } catch (JSONException e1) {
                            // A body that is not JSON, or has no "Result", is read as an error
                            // object. For example,
                            // {"ErrorResponse":{"ErrorCode":5,"ErrorMsg":"x"}} calls onFailure
                            // with a null throwable, code 5 and "x", and anything else reports
                            // code -1.
                            try {
                                if (jObject != null) {
                                    JSONObject jserror = jObject.getJSONObject("ErrorResponse");
                                    if (jserror != null) {
                                        int code = jserror.getInt("ErrorCode");
                                        String msg = jserror.getString("ErrorMsg");
                                        callBack.onFailure(null, code, msg);
                                    } else {
                                        callBack.onFailure(null, -1, "未知json类型");
                                    }
                                } else {
                                    callBack.onFailure(null, -1, "未知json类型");
                                }
                            } catch (JSONException e) {
                                callBack.onFailure(null, -1, "未知json类型");
                            }

                        }
                    }
                } else {
                    // An empty or null body counts as a failure with code -1.
                    callBack.onFailure(null, -1, "未返回json数据");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // The exception type picks a fixed message that replaces the library's own:
                // timeouts, refused connections and all other errors each get their own text. The
                // error number is passed through unchanged.
                if (t instanceof SocketTimeoutException || t instanceof TimeoutException) {
                    callBack.onFailure(t, errorNo, "请求超时");
                } else if (t instanceof ConnectException) {
                    callBack.onFailure(t, errorNo, "请求出错，请查看网络是否正常");
                } else {
                    callBack.onFailure(t, errorNo, "连接失败，请检查网络设置");
                }
            }

        };
    }


    /**
     * Defaults to the parsed "Result" mode.
     */
    public Api(Context mContext, final OnNetRequest callBack) {
        this(mContext, callBack, false);
    }

    public void getAllProvinceLists() {
        String url = BASE_URL + "/AppShop/AppShopHandler.ashx?action=GetAllProvinceLists";
        client.get(url, mCallBack);
    }

    public void getAllCityByProvince(String provinceId){
        String url = BASE_URL+"/AppShop/AppShopHandler.ashx?action=GetAllCityByProvince&RegionId="+provinceId;
        client.get(url,mCallBack);
    }

    public void getShippingAddresses(){
        // The access token is read when the method is called, so a token set after construction is
        // still used.
        String url = BASE_URL+"/AppShop/AppShopHandler.ashx?SessionId="+Preferences.getAccessToken()+"&action=GetShippingAddresses";
        client.get(url,mCallBack);
    }

    public void uploadPosition(String userId, String lat, String lng) {
        // A TreeMap keeps the parameters in key order, here lat, lng, userId.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("lat", lat);
        params.put("lng", lng);
        client.post(BASE_URL, "Location/UploadPosition/", params, mCallBack);
    }

}
