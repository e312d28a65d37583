/*
 * Plain stand-in for the Alipay payment SDK, a payment service that can't be had here. An Alipay
 * H5 payment page is taken over and answered at once as cancelled by the user (resultStatus
 * "6001", no return page); any other address is left to the web view. An app payment (pay) is
 * answered the same way.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {

    public static final String RESULT_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || !host.contains("alipay")) {
            return false;
        }
        callback.onPayResult(new H5PayResultModel(RESULT_CANCELLED, ""));
        return true;
    }

    /** Pays an order string; answers "resultStatus={6001};memo={用户取消};result={}". */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + RESULT_CANCELLED + "};memo={用户取消};result={}";
    }
}
