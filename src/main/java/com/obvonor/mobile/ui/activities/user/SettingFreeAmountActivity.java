/*
 * Sets the wallet's password-free amount. Tapping the toggle image flips isOpenDensity, and
 * isDensityFree redraws the switch and resets the amount field from it. Submit sends the trimmed
 * field value, encrypted with RSAEnAndDecode, in a POST whose URL goes through MD5Util.setUrl. The
 * screen closes only when the decoded reply's rcode is 0000.
 */
package com.obvonor.mobile.ui.activities.user;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.CashierInputFilter;
import com.obvonor.mobile.utils.MD5Util;

import org.json.JSONObject;

/**
 * Sets the wallet's small password-free amount (小额免密), reached from the coin purse. As when
 * the account is opened, the switch on means 500 (editable) and off means 0.
 * The endpoint is inferred: POST /Appshop/citic/unionpay/setFreeAmount?freeAmount=, reply
 * {"rcode":"0000","desc"}.
 */
public class SettingFreeAmountActivity extends MyBaseActivity implements View.OnClickListener {

    private ImageView densityFreeImg;
    private EditText freeAccountEdt;
    /**
     * Starts true, so the screen opens with the switch on and 500 in the field.
     */
    private boolean isOpenDensity = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_free_amount;
    }

    @Override
    protected void intiView() {
        densityFreeImg = (ImageView) findViewById(R.id.density_free_img);
        freeAccountEdt = (EditText) findViewById(R.id.free_account_edt);
        freeAccountEdt.setFilters(new InputFilter[]{new CashierInputFilter()});
        findViewById(R.id.back_rlt).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        densityFreeImg.setOnClickListener(this);
        // Syncs the image and field with the starting state before any tap.
        isDensityFree();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.density_free_img:
                // Each toggle overwrites the field, so a typed amount is lost: turning the switch
                // off and on again brings back 500.
                isOpenDensity = !isOpenDensity;
                isDensityFree();
                break;
            case R.id.submit_btn:
                String amount = freeAccountEdt.getText().toString().trim();
                // With the switch off the field holds 0, so submitting then sends 0; only a field
                // the user has emptied is refused.
                if (amount.isEmpty()) {
                    showToast("免密金额不能为空");
                } else {
                    save(amount);
                }
                break;
        }
    }

    /**
     * Both branches set the field text, so its value always follows the switch after a toggle.
     */
    private void isDensityFree() {
        if (isOpenDensity) {
            densityFreeImg.setImageResource(R.drawable.open_density_free);
            freeAccountEdt.setText("500");
            freeAccountEdt.setEnabled(true);
        } else {
            densityFreeImg.setImageResource(R.drawable.close_density_free);
            freeAccountEdt.setText("0");
            freeAccountEdt.setEnabled(false);
        }
    }

    private void save(String amount) {
        showProgressDlg();
        OkGo.<String>post(MD5Util.setUrl(this, app.getAppConfig().RestfulServer
                + "/Appshop/citic/unionpay/setFreeAmount?freeAmount=" + RSAEnAndDecode.rsaEncode(this, amount)))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(RSAEnAndDecode.rsaDecode(SettingFreeAmountActivity.this, response.body()));
                            // desc is shown for success and failure alike; only 0000 closes the
                            // screen.
                            showToast(json.getString("desc"));
                            if (json.getString("rcode").equals("0000")) {
                                finish();
                            }
                        } catch (Exception e) {
                            // Any exception while decoding or reading the reply, such as a missing
                            // rcode or desc, gets this one message.
                            showToast("返回未知错误");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the progress dialog always closes.
                        closeProgressDlg();
                    }
                });
    }
}
