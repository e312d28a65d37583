/*
 * Activates a union-pay account, then either moves on or binds an account, depending on the state
 * the server reports. Submit calls active(), which POSTs a tranAmt of "0.01" RSA-encoded, with the
 * URL passed through MD5Util.setUrl, and RSA-decodes the reply. On rcode "0000" the state field
 * inside Data picks the next step: open OpenUnionPayActivity or UnionPay2Activity, show the
 * server's description, or call sign() to POST a bind request. Each request opens the progress
 * dialog before it starts, and its callbacks close it.
 */
package com.obvonor.mobile.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.activities.user.OpenUnionPayActivity;
import com.obvonor.mobile.ui.activities.user.UnionPay2Activity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SignBankCard2Activity extends MyBaseActivity {

    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;


    @OnClick({R.id.submit_btn,R.id.back_rlt})
    public void onViewClick(View v){
        // Back closes the screen; submit starts activation.
        switch (v.getId()){
            case R.id.back_rlt:
                finish();
                break;
            case R.id.submit_btn:
                active();
                break;
        }
    }

    public void active(){
        showProgressDlg();
        // The only parameter is the fixed amount "0.01", RSA-encoded. The base address comes from
        // the app config's RestfulServer.
        OkGo.post(MD5Util.setUrl(this,app.getAppConfig().RestfulServer + "/Appshop/citic/unionpay/accountActivity?tranAmt="
                +RSAEnAndDecode.rsaEncode(this,"0.01"))).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The dialog is closed first so it goes away even if parsing throws. Parse
                    // errors are logged and show the activation failure message.
                    closeProgressDlg();
                    JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(),response.body()));

                    String state;
                    String stateDesc;
                    // Success here is "0000" (four zeros). Any other rcode keeps the screen open
                    // and shows the activation failure toast.
                    if(jsonObject.getString("rcode").equals("0000")){
                        // jsonObject is replaced by the nested Data object. A missing Data, state
                        // or stateDesc throws and ends in the failure toast.
                        jsonObject = jsonObject.getJSONObject("Data");
                        state = jsonObject.getString("state");
                        stateDesc = jsonObject.getString("stateDesc");
                        // "0" or "1" opens OpenUnionPayActivity and closes this screen. "2" or "5"
                        // opens UnionPay2Activity and closes it. "4" or "6" calls sign() and keeps
                        // the screen open. "3" or any other value only shows stateDesc. For
                        // example, state "5" goes to UnionPay2Activity.
                        switch (state){
                            case "0":
                            case "1":
                                Intent intent = new Intent(getContext(), OpenUnionPayActivity.class);
                                startActivity(intent);
                                finish();
                                break;
                            case "2":
                            case "5":
                                Intent intent2 = new Intent(getContext(), UnionPay2Activity.class);
                                startActivity(intent2);
                                finish();
                                break;
                            case "3":
                                showToast(stateDesc);
                                break;
                            case "6":
                            case "4":
                                sign();
                                break;
                            default:
                                showToast(stateDesc);

                        }
                    }else{
                        showToast("激活失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("激活失败");
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("激活失败");
                }

            }

            @Override
            public void onError(Response<String> response) {
                // A network failure also closes this screen, while an rcode failure keeps it open.
                super.onError(response);
                showToast("网络连接或响应超时");
                closeProgressDlg();
                finish();

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Sends a parameterless POST to bindEaccNo. "0000" closes the screen, and any other rcode
     * shows desc. Parse errors are only logged, with no toast.
     */
    public void sign(){
        showProgressDlg();
        OkGo.post(MD5Util.setUrl(this,app.getAppConfig().RestfulServer + "/Appshop/citic/unionpay/bindEaccNo")).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    closeProgressDlg();
                    JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(),response.body()));
                    String rcode = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");
                    if(rcode.equals("0000")){
                        finish();

                    }
                    else {
                        showToast(desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast("网络连接或响应超时");
                // After a network error the dialog is closed, but the screen stays open, unlike in
                // active().
                closeProgressDlg();

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Supplies the layout resource that MyBaseActivity asks for.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_bank_card2;
    }
}
