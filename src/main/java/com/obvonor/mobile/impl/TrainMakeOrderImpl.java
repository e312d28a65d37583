/*
 * View callback adding string success and completion hooks to BaseImpl.
 */
package com.obvonor.mobile.impl;

import com.obvonor.mobile.impl.base.BaseImpl;

/**
 * 生成订单
 */

public interface TrainMakeOrderImpl extends BaseImpl {

    void onMakeOrderSuccess(String data);

    void onMakeOrderCompleted();
}
