/*
 * View callback adding hooks for a TrainStationsBean result and completion to BaseImpl.
 */
package com.obvonor.mobile.impl;

import com.obvonor.mobile.bean.TrainStationsBean;
import com.obvonor.mobile.impl.base.BaseImpl;

/**
 * 车站列表
 */

public interface TrainStationsImpl extends BaseImpl {

    void onSuccess(TrainStationsBean bean);

    void onCompleted();

}
