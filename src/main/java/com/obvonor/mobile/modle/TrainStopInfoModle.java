/*
 * Fetches the stops of one train between two stations on one date.
 */
package com.obvonor.mobile.modle;

import com.lzy.okgo.OkGo;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.tarin.TrainStopInfoBean;

/**
 * 经停站：GET on the address the caller passes, for one train on one date.
 */
public class TrainStopInfoModle {

    public void getStopInfo(String url, String trainNo, String fromStation, String toStation, String trainDate,
                            Callback<TrainStopInfoBean> callback) {
        // The four values go out unchanged as query parameters, and a success reply is parsed
        // whole into TrainStopInfoBean.
        OkGo.<String>get(url)
                .params("trainNo", trainNo)
                .params("fromStation", fromStation)
                .params("toStation", toStation)
                .params("trainDate", trainDate)
                .execute(RcodeCallback.bean(callback, TrainStopInfoBean.class));
    }
}
