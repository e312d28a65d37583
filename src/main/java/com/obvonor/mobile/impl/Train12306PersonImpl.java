/*
 * View callback adding hooks for a Train12306PersonBean result and completion to BaseImpl.
 */
package com.obvonor.mobile.impl;

import com.obvonor.mobile.bean.Train12306PersonBean;
import com.obvonor.mobile.impl.base.BaseImpl;

/**
 * 获取12306联系人接口
 */

public interface Train12306PersonImpl extends BaseImpl {

    void on12306PersonSuccess(Train12306PersonBean bean);

    void on12306PersonCompleted();
}
