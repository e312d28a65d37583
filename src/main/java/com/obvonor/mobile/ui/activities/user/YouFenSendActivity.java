/*
 * Gives some of the member's 优分 to another member, named by phone number. In onCreate, setting the
 * content view runs initViews() through BaseActivity, and getInfo() then loads the current balance
 * into score. The send button checks phone and amount, and toPay() asks InputPsw for the trade
 * password. Its listener calls send(), which shows the server's message and reloads the balance
 * when the send succeeded or its outcome is unknown.
 */
package com.obvonor.mobile.ui.activities.user;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Contants;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.obvonor.mobile.utils.InputPsw;
import com.obvonor.mobile.utils.MoneyValueFilter;
import com.obvonor.mobile.utils.dialog.ConfirmDialog;

import org.json.JSONObject;

/**
 * 优分赠送: sends some of the member's 优分 to another member, named by phone number, after the
 * trade password. The server's Msg is shown in a dialog.
 */
public class YouFenSendActivity extends BaseActivity {

    /**
     * Shows the available balance; getInfo() fills it, and it is refreshed after sends.
     */
    private TextView score;
    private EditText etPhone;
    private EditText etScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_fen_send);
        // Called after setContentView, so score, set in initViews(), exists before the reply
        // writes to it.
        getInfo();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title)).setText("优分赠送");
        score = (TextView) findViewById(R.id.score);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etScore = (EditText) findViewById(R.id.etScore);
        etScore.setFilters(new InputFilter[]{new MoneyValueFilter()});
        ((RelativeLayout) findViewById(R.id.imgBack)).setOnClickListener(this);
        ((Button) findViewById(R.id.send_btn)).setOnClickListener(this);
    }

    /**
     * Nothing is loaded here; onCreate starts the balance request instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.send_btn:
                String phone = etPhone.getText().toString().trim();
                // The amount is not trimmed and is sent as typed.
                String amount = etScore.getText().toString();
                // Only the length of the trimmed phone is checked, and exactly 11 characters
                // passes.
                if (phone.length() != 11) {
                    showToast("手机号码格式不正确");
                } else if (!amount.matches(".*[1-9].*")) {
                    // Empty, "." and zero amounts have no non-zero digit.
                    showToast("请输入赠送数量");
                } else {
                    // Example: an 11-character phone with amount 0.05 reaches here because the
                    // amount contains the digit 5, while 0.00 stops at the check above.
                    toPay(phone, amount);
                }
                break;
        }
    }

    /**
     * 获取可用优分
     */
    private void getInfo() {
        // Posts action GetLoginUserInfo with the stored token as sessionid; the reply's Result
        // object holds Status, Msg and Data.
        OkGo.<String>post(getString(R.string.app_url) + "AppShop/AppShopHandler.ashx")
                .params("action", "GetLoginUserInfo")
                .params("sessionid", Preferences.getAccessToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // With no Result object in the reply, object is null and the next line
                            // throws. That and any JSON error are only printed, and the score text
                            // stays as it was.
                            JSONObject object = new JSONObject(response.body()).optJSONObject("Result");
                            if (object.optBoolean("Status", false)) {
                                // Example: a Data.score of 120 shows "可用金额:  120优分".
                                score.setText("可用金额:  " + object.optJSONObject("Data").optString("score") + "优分");
                            } else {
                                showToast(object.optString("Msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The amount and order type go to InputPsw, and nothing is sent until the member finishes
     * typing the trade password, when the listener passes it to send().
     */
    private void toPay(final String phone, final String amount) {
        InputPsw inputPsw = new InputPsw(this, app);
        inputPsw.setOrderType(Contants.ORDER_TYPE_EACHOTHER);
        inputPsw.setAmount(amount);
        inputPsw.isSetTradePsw();
        inputPsw.setOnFinishInputListener(new InputPsw.OnFinishInputListener() {
            @Override
            public void onFinishInput(String password) {
                send(phone, amount, password);
            }
        });
    }

    private void send(String phone, String amount, String password) {
        showProgressDlg();
        // Posts action YouFenSend with the recipient's phone, the amount, the trade password and
        // the session token.
        OkGo.<String>post(getString(R.string.app_url) + "AppShop/AppShopHandler.ashx")
                .params("action", "YouFenSend")
                .params("phoneNo", phone)
                .params("score", amount)
                .params("tradePassword", password)
                .params("sessionid", Preferences.getAccessToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDlg();
                        try {
                            JSONObject object = new JSONObject(response.body()).optJSONObject("Result");
                            // The dialog shows the server's Msg whether the send succeeded or
                            // failed, and 好 only dismisses it.
                            final ConfirmDialog dialog = new ConfirmDialog(YouFenSendActivity.this);
                            dialog.setTitle("提示");
                            dialog.setMessage(object.optString("Msg"));
                            dialog.setYesOnclickListener("好", new ConfirmDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            // Only a reply with Status true reloads the balance.
                            if (object.optBoolean("Status", false)) {
                                getInfo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // When the reply cannot be read, the send may still have gone through,
                            // so the balance is reloaded to show the real state.
                            showToast("赠送结果未知,请先查看可用优分再操作");
                            getInfo();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error leaves the balance text as it was and does not reload
                        // it.
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }
                });
    }
}
