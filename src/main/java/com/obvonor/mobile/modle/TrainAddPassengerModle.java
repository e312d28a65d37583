package com.obvonor.mobile.modle;

import com.lzy.okgo.OkGo;
import com.obvonor.mobile.impl.base.Callback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加常用乘客：POST to the address the caller passes (in userId), a JSON body
 * {"Name","IdType","IdNo","Phone"} as EditContactsActivity sends for an edit. Success reports the
 * reply's desc.
 */
public class TrainAddPassengerModle {

    public void addPassenger(String userId, String name, String card_id_type, String card_id, String phone,
                             Callback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("Name", name);
        params.put("IdType", card_id_type);
        params.put("IdNo", card_id);
        params.put("Phone", phone);
        OkGo.<String>post(userId).upJson(new JSONObject(params)).execute(RcodeCallback.desc(callback));
    }
}
