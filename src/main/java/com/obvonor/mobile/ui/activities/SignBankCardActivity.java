/*
 * Signs a union-pay contract. Submit calls sign(), which sends a GET to SignContract through
 * MD5Util.setUrl and RSA-decodes the reply. On "0000" the server's desc is shown and the screen
 * closes; any other rcode shows desc and leaves it open. Back just closes the screen.
 */
package com.obvonor.mobile.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SignBankCardActivity extends MyBaseActivity {
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;


    @OnClick({R.id.submit_btn,R.id.back_rlt})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.back_rlt:
                finish();
                break;
            case R.id.submit_btn:
                sign();
                break;
        }
    }
    public void sign(){
        showProgressDlg();
        // The request has no parameters; only the URL passed through MD5Util.setUrl is sent.
        OkGo.get(MD5Util.setUrl(this,app.getAppConfig().RestfulServer + "/Appshop/unionpay/SignContract")).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The dialog is closed before parsing, so it is gone even when decoding
                    // throws. Parse errors are logged and the user is told the result is unknown.
                    closeProgressDlg();
                    JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(),response.body()));
                    // desc is read in both branches, so if it is missing the code throws and shows
                    // the result-unknown toast.
                    if(jsonObject.getString("rcode").equals("0000")){
                        showToast(jsonObject.getString("desc"));
                        finish();
                    }
                    else {
                        showToast(jsonObject.getString("desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("签约结果未知,请稍后查看");
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("签约结果未知,请稍后查看");
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error shows an account-recharging message and closes the screen, with
                // no network-error toast.
                showToast("账户充值中,请稍后查看");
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
     * Supplies the layout resource that MyBaseActivity asks for.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_bank_card;
    }
}
