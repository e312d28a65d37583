package com.obvonor.mobile.modle;

import com.lzy.okgo.OkGo;
import com.obvonor.mobile.bean.TrainOrderDetailsBean;
import com.obvonor.mobile.impl.base.Callback;

/**
 * 订单详情：GET on the address the caller passes (in orderId) with orderNo (passed in userId),
 * the request TrainPayOrderActivity also polls by hand.
 */
public class TrainOrderDetailsModle {

    public void getOrderDetails(String orderId, String userId, Callback<TrainOrderDetailsBean> callback) {
        OkGo.<String>get(orderId).params("orderNo", userId)
                .execute(RcodeCallback.bean(callback, TrainOrderDetailsBean.class));
    }
}
