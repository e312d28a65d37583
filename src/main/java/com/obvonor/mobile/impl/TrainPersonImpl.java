/*
 * View callback adding hooks for a TrainAppPersonBean result and completion to BaseImpl.
 */
package com.obvonor.mobile.impl;

import com.obvonor.mobile.bean.TrainAppPersonBean;
import com.obvonor.mobile.impl.base.BaseImpl;

/**
 * 获取APP联系人接口
 */

public interface TrainPersonImpl extends BaseImpl{

    void onTrainPersonSuccess(TrainAppPersonBean bean);

    void onTrainPersonCompleted();
}
