/*
 * Fetches the station list with no parameters.
 */
package com.obvonor.mobile.modle;

import com.lzy.okgo.OkGo;
import com.obvonor.mobile.bean.TrainStationsBean;
import com.obvonor.mobile.impl.base.Callback;

/**
 * 车站列表：GET on the address the caller passes.
 */
public class TrainStationsModle {

    /**
     * A reply with rcode 000000 is parsed whole into TrainStationsBean; anything else goes to
     * onError or onFailure.
     */
    public void getStations(String url, Callback<TrainStationsBean> callback) {
        OkGo.<String>get(url).execute(RcodeCallback.bean(callback, TrainStationsBean.class));
    }
}
