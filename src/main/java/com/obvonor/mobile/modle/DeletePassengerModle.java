package com.obvonor.mobile.modle;

import com.lzy.okgo.OkGo;
import com.obvonor.mobile.impl.base.Callback;

/**
 * 删除常用乘客：DELETE on the address the caller passes (in id, ending in "?Id=") with the
 * passenger's id (in userId) appended. Success reports the reply's desc.
 */
public class DeletePassengerModle {

    public void deletePassenger(String id, String userId, Callback<String> callback) {
        OkGo.<String>delete(id + userId).execute(RcodeCallback.desc(callback));
    }
}
