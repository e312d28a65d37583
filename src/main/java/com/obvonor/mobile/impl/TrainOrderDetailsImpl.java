/*
 * View callback adding hooks for a TrainOrderDetailsBean result and completion to BaseImpl.
 */
package com.obvonor.mobile.impl;

import com.obvonor.mobile.bean.TrainOrderDetailsBean;
import com.obvonor.mobile.impl.base.BaseImpl;

/**
 * 订单详情接口
 */

public interface TrainOrderDetailsImpl extends BaseImpl {

    void onSuccess(TrainOrderDetailsBean bean);

    void onCompleted();
}
