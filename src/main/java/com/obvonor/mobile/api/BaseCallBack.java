/*
 * Turns server responses shaped as {"status", "message", "data"} into OnNetRequest calls, and
 * passes start, progress and transport failures straight through.
 */
package com.obvonor.mobile.api;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用的api请求回调,data为返回的数据
 */
public class BaseCallBack extends AjaxCallBack<String> {
    OnNetRequest callBack;
    public BaseCallBack(OnNetRequest callBack){
        this.callBack=callBack;
    }

    @Override
    public void onStart() {
        super.onStart();
        callBack.onStart();
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        callBack.onLoading(count,current);
    }


    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        if(t!=null&&t.length()>0){
            if(t!=null&&t.length()>0){
                try {
                    JSONObject jObject = new JSONObject(t);
                    // "message" is read before the status, so a body without it is reported as an
                    // unknown type even when its status is a success.
                    String message = jObject.getString("message");
                    int code = jObject.getInt("status");
                    // Status 200–299 passes the "data" string to onSuccess, and 490–499 hands the
                    // whole body to onNoLogin. Any other status, say 500, shows the server's
                    // message through onResultError.
                    if (code >= 200 && code < 300) {
                        String data = jObject.getString("data");
                        callBack.onSuccess(data);
                    }else if(code>=490&&code<=499){
                        callBack.onNoLogin(t);
                    }else {
                        callBack.onResultError(message);
                    }
                } catch (JSONException e1) {
                    callBack.onResultError("未知jason类型");
                }
            }else {
                callBack.onResultError("未知jason类型");
            }
        }else{
            callBack.onResultError("未知jason类型");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // Unlike the callback in Api, this forwards the library's own message unchanged.
        callBack.onFailure(t,errorNo,strMsg);
    }
}
