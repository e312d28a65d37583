/*
 * View callback adding hooks for a TrainDetailsBean result and completion to BaseImpl.
 */
package com.obvonor.mobile.impl;

import com.obvonor.mobile.bean.TrainDetailsBean;
import com.obvonor.mobile.impl.base.BaseImpl;

/**
 * 根据车次和日期查询车次详情
 */

public interface SearchTrainDetailsByNoAndTimeImpl extends BaseImpl {

    void onSuccess(TrainDetailsBean bean);

    void onCompleted();
}
