package com.obvonor.mobile.modle;

import com.lzy.okgo.OkGo;
import com.obvonor.mobile.bean.TrainAppPersonBean;
import com.obvonor.mobile.impl.base.Callback;

/**
 * 常用乘客列表：GET on the address the caller passes (in userId).
 */
public class TrainPersonModle {

    public void getPerson(String userId, Callback<TrainAppPersonBean> callback) {
        OkGo.<String>get(userId).execute(RcodeCallback.bean(callback, TrainAppPersonBean.class));
    }
}
