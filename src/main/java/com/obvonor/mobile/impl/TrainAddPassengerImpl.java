/*
 * View callback adding string success and completion hooks to BaseImpl.
 */
package com.obvonor.mobile.impl;

import com.obvonor.mobile.impl.base.BaseImpl;

/**
 * 添加联系人
 */

public interface TrainAddPassengerImpl extends BaseImpl{

    void onSuccess(String data);

    void onCompleted();
}
