/*
 * View callback contract adding string success and completion hooks to BaseImpl.
 */
package com.obvonor.mobile.impl;

import com.obvonor.mobile.impl.base.BaseImpl;

/**
 * 联系人删除接口
 */

public interface DeletePassengerImpl extends BaseImpl{

    void onDeleteSuccess(String data);

    void onComplete();
}
