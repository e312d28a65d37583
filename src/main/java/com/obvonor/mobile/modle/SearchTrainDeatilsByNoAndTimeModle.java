/*
 * Fetches the details of one train, picked by its departure station, arrival station and departure
 * time.
 */
package com.obvonor.mobile.modle;

import com.lzy.okgo.OkGo;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.bean.TrainDetailsBean;
import com.obvonor.mobile.impl.base.Callback;

/**
 * 车次详情：GET /Appshop/train/train. The train is the one that leaves fromStation for toStation
 * at time ("yyyy-MM-dd HH:mm").
 */
public class SearchTrainDeatilsByNoAndTimeModle {

    public void searchTrainDetailsByTrainNoAndTime(String fromStation, String toStation, String time,
                                                   Callback<TrainDetailsBean> callback) {
        // The base address is taken from HiApplication through OkGo's context. All three values go
        // out unchanged as query parameters, and a success reply is parsed whole into
        // TrainDetailsBean.
        OkGo.<String>get(((HiApplication) OkGo.getInstance().getContext()).getAppConfig().RestfulServer + "/Appshop/train/train")
                .params("fromStation", fromStation)
                .params("toStation", toStation)
                .params("time", time)
                .execute(RcodeCallback.bean(callback, TrainDetailsBean.class));
    }
}
