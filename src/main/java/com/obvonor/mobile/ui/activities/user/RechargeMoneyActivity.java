/*
 * Overrides the recharge step of RechargeMoney2Activity, reusing its screen and recharge_edt. The
 * amount and the password are each passed through RSAEnAndDecode.rsaEncode, and the whole URL goes
 * through MD5Util.setUrl. The reply body is decoded with rsaDecode and read as JSON; rcode 0000
 * sets result code 1 and closes the screen.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.utils.MD5Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wallet top-up of the older coin purse (CoinPurseActivity): the screen of RechargeMoney2Activity,
 * whose recharge goes to the older endpoint /Appshop/unionpay/recharge.
 */
public class RechargeMoneyActivity extends RechargeMoney2Activity {

    @Override
    public void recharge(final String pwd) {
        showProgressDlg();
        // All whitespace is removed and the text is cut at 元, so "100 元" is sent as 100.
        String dealMoney = recharge_edt.getText().toString().replaceAll("\\s*", "");
        if (dealMoney.contains("元")) {
            dealMoney = dealMoney.substring(0, dealMoney.indexOf("元"));
        }
        OkGo.<String>get(MD5Util.setUrl(this, app.getAppConfig().RestfulServer + "/Appshop/unionpay/recharge?"
                + "amount=" + RSAEnAndDecode.rsaEncode(this, dealMoney) + "&rechargePassword=" + RSAEnAndDecode.rsaEncode(this, pwd)))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(RechargeMoneyActivity.this, response.body()));
                            // desc is shown whether or not the recharge succeeded.
                            showToast(jsonObject.getString("desc"));
                            if (jsonObject.getString("rcode").equals("0000")) {
                                // The caller receives result code 1, not RESULT_OK, so it has to
                                // test for 1.
                                setResult(1, new Intent());
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that cannot be read gets a message asking the user to check
                            // the balance later, not a failure message, because the request itself
                            // did get an answer.
                            showToast("充值结果获取失败，请稍后查看余额");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after both onSuccess and onError, so the dialog
                        // closes on every outcome.
                        closeProgressDlg();
                    }
                });
    }
}
