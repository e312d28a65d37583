package com.obvonor.mobile.modle;

import com.lzy.okgo.OkGo;
import com.obvonor.mobile.bean.TrainOrdrListBean;
import com.obvonor.mobile.impl.base.Callback;

/**
 * 火车票订单列表：GET on the address the caller passes (in userId) with page (from 1), size and
 * status ("0" all).
 */
public class TrainOrderListModle {

    public void getOrderlList(String userId, int page, int size, String status, Callback<TrainOrdrListBean> callback) {
        OkGo.<String>get(userId)
                .params("page", page + "")
                .params("size", size + "")
                .params("status", status)
                .execute(RcodeCallback.bean(callback, TrainOrdrListBean.class));
    }
}
