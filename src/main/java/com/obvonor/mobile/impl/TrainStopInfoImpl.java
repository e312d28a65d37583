/*
 * View callback adding hooks for a TrainStopInfoBean result and completion to BaseImpl.
 */
package com.obvonor.mobile.impl;

import com.obvonor.mobile.impl.base.BaseImpl;
import com.obvonor.mobile.tarin.TrainStopInfoBean;

/**
 * 经停站信息
 */

public interface TrainStopInfoImpl extends BaseImpl{

    void onSuccess(TrainStopInfoBean infoBean);

    void onCompleted();
}
