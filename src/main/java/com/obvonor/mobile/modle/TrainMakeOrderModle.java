package com.obvonor.mobile.modle;

import com.lzy.okgo.OkGo;
import com.obvonor.mobile.bean.TrainMakeOrderBean;
import com.obvonor.mobile.impl.base.Callback;

import org.json.JSONObject;

/**
 * 生成订单：POST the order as JSON to the address the caller passes (in userId). Success reports
 * the new order's number (data.orderNo).
 */
public class TrainMakeOrderModle {

    public void makeTrainOrder(String userId, TrainMakeOrderBean bean, Callback<String> callback) {
        OkGo.<String>post(userId).upJson(RcodeCallback.GSON.toJson(bean)).execute(new RcodeCallback<String>(callback) {
            @Override
            String parse(JSONObject reply, String body) throws Exception {
                return reply.getJSONObject("data").getString("orderNo");
            }
        });
    }
}
