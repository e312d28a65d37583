/*
 * View callback adding hooks for a TrainOrdrListBean result and completion to BaseImpl.
 */
package com.obvonor.mobile.impl;

import com.obvonor.mobile.bean.TrainOrdrListBean;
import com.obvonor.mobile.impl.base.BaseImpl;

/**
 * 火车票订单列表
 */

public interface TrainOrderListImpl extends BaseImpl{

    void onSuccess(TrainOrdrListBean ordrListBean);

    void onCcompleted();
}
