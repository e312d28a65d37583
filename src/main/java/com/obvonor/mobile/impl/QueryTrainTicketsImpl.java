/*
 * View callback adding hooks for a TrainTicketsListBean result and completion to BaseImpl.
 */
package com.obvonor.mobile.impl;

import com.obvonor.mobile.impl.base.BaseImpl;
import com.obvonor.mobile.tarin.TrainTicketsListBean;

/**
 * 车次余票
 */

public interface QueryTrainTicketsImpl extends BaseImpl {

    void onSuccsee(TrainTicketsListBean bean);

    void onComplete();


}
