/*
 * View callback with separate string success and completion hooks for the alter-check and refund
 * flows.
 */
package com.obvonor.mobile.impl;

import com.obvonor.mobile.impl.base.BaseImpl;

/**
 * 退票改签接口
 */

public interface TrainRefundAlterOrderImpl extends BaseImpl {

    void onCheckAlterSuccess(String data);

    void onRefundSuccess(String data);

    void onAlterCompleted();

    void onRefundCompkete();
}
