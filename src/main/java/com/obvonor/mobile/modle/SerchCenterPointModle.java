/*
 * Sends a point as lat and lng to the caller's url and builds a CenterPointBean from the reply by
 * hand, without using RcodeCallback. Results reach the Callback as onSuccess, onError or
 * onFailure, and onComplete follows each of them.
 */
package com.obvonor.mobile.modle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.bean.CenterPointBean;
import com.obvonor.mobile.impl.base.Callback;

import org.json.JSONObject;

/**
 * Asks the backend which place lies at a point (reverse geocoding): the reply's address_component
 * gives the city and formatted_addresses.recommend the name to show; the point itself is kept.
 */
public class SerchCenterPointModle {

    /**
     * The longitude parameter goes out under the key lng.
     */
    public void serchCenterPoint(String url, final double lat, final double lon, final Callback<CenterPointBean> callback) {
        OkGo.<String>get(url)
                .params("lat", lat)
                .params("lng", lon)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // A non-success rcode reports the reply's desc through onError and
                            // builds no bean.
                            if (!json.getString("rcode").equals("000000")) {
                                callback.onError(json.getString("desc"));
                                return;
                            }
                            JSONObject data = json.getJSONObject("data");
                            CenterPointBean bean = new CenterPointBean();
                            // The coordinates come from the arguments rather than the reply, so
                            // the bean holds exactly the requested point.
                            bean.setLatitude(lat);
                            bean.setLongtitude(lon);
                            bean.setCity(data.getJSONObject("address_component").getString("city"));
                            bean.setPointName(data.getJSONObject("formatted_addresses").getString("recommend"));
                            callback.onSuccess(bean);
                        } catch (Exception e) {
                            // A missing address_component, formatted_addresses, city or recommend
                            // key, or bad JSON, reports onError with a fixed message rather than
                            // onFailure.
                            callback.onError("地址解析失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport failure or timeout reports onFailure with a fixed message.
                        callback.onFailure("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after success and after error, so onComplete always
                        // comes last.
                        callback.onComplete();
                    }
                });
    }
}
