/*
 * Pays for or cancels a train order, with the success value being the reply's desc.
 */
package com.obvonor.mobile.modle;

import com.lzy.okgo.OkGo;
import com.obvonor.mobile.impl.base.Callback;

/**
 * 订单支付、取消：POST to the address the caller passes. Success reports the reply's desc.
 */
public class TrainOrderPayModle {

    /**
     * amount and tradePassword are sent as form fields exactly as the caller gives them, with no
     * formatting here.
     */
    public void pay(String url, String orderNo, String amount, String tradePwd, Callback<String> callback) {
        OkGo.<String>post(url)
                .params("orderNo", orderNo)
                .params("amount", amount)
                .params("tradePassword", tradePwd)
                .execute(RcodeCallback.desc(callback));
    }

    /**
     * Only orderNo is sent; another rcode reaches the caller through onError with the reply's
     * desc.
     */
    public void cancel(String url, String orderNo, Callback<String> callback) {
        OkGo.<String>post(url).params("orderNo", orderNo).execute(RcodeCallback.desc(callback));
    }
}
