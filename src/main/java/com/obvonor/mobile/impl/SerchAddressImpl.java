/*
 * View callback adding a single CenterPointBean success hook to BaseImpl, with no completion hook.
 */
package com.obvonor.mobile.impl;

import com.obvonor.mobile.bean.CenterPointBean;
import com.obvonor.mobile.impl.base.BaseImpl;

/**
 * 搜索地址图中心点
 */

public interface SerchAddressImpl extends BaseImpl {

    void onSerchSuccess(CenterPointBean bean);

}
