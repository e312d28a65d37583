/*
 * Asks the backend for the trains and remaining tickets between two stations on one date.
 */
package com.obvonor.mobile.modle;

import com.lzy.okgo.OkGo;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.tarin.TrainTicketsListBean;

/**
 * 车次余票：GET /Appshop/train/shifts
 */
public class QueryTrainTicktesModle {

    public void queryTrainTickets(String fromStation, String toStation, String startTime, String purposeCodes,
                                  String fromStationCode, Callback<TrainTicketsListBean> callback) {
        // The base address is the app's RestfulServer, reached by casting OkGo's context to
        // HiApplication. startTime goes out as trainDate, and a reply with rcode 000000 is parsed
        // whole into TrainTicketsListBean.
        OkGo.<String>get(((HiApplication) OkGo.getInstance().getContext()).getAppConfig().RestfulServer + "/Appshop/train/shifts")
                .params("fromStation", fromStation)
                .params("toStation", toStation)
                .params("trainDate", startTime)
                .params("purposeCodes", purposeCodes)
                .params("fromStationCode", fromStationCode)
                .execute(RcodeCallback.bean(callback, TrainTicketsListBean.class));
    }
}
