package com.obvonor.mobile.modle;

import com.lzy.okgo.OkGo;
import com.obvonor.mobile.impl.base.Callback;

/**
 * 退票、改签校验：POST orderNo and passengerId to the address the caller passes. Success
 * reports the reply's desc.
 */
public class TrainRefundAlterModle {

    public void post(String url, String orderNo, String passengerId, Callback<String> callback) {
        OkGo.<String>post(url)
                .params("orderNo", orderNo)
                .params("passengerId", passengerId)
                .execute(RcodeCallback.desc(callback));
    }
}
