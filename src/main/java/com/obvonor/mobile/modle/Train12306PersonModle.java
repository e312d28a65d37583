package com.obvonor.mobile.modle;

import com.lzy.okgo.OkGo;
import com.obvonor.mobile.bean.Train12306PersonBean;
import com.obvonor.mobile.impl.base.Callback;

/**
 * 12306乘车人：POST to the address the caller passes (in userId) with the 12306 account's
 * userName and password (passed in userName and idNo), as the 12306 login sends them.
 */
public class Train12306PersonModle {

    public void get12306Person(String userId, String userName, String idNo, Callback<Train12306PersonBean> callback) {
        OkGo.<String>post(userId)
                .params("userName", userName)
                .params("password", idNo)
                .execute(RcodeCallback.bean(callback, Train12306PersonBean.class));
    }
}
