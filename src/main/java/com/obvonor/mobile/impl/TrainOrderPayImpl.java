/*
 * View callback with separate string success and completion hooks for paying and cancelling.
 */
package com.obvonor.mobile.impl;

import com.obvonor.mobile.impl.base.BaseImpl;

/**
 * 订单支付，取消
 */

public interface TrainOrderPayImpl extends BaseImpl{

    void onPaySuccess(String msg);

    void onPayCompleted();

    void onCancelSuccess(String msg);

    void onCancelCompleted();
}
