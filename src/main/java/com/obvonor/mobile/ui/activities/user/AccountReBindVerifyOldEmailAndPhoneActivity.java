/*
 * Shows the account already bound (a phone or an email, picked by the bind type from the launching
 * intent) and checks a code sent to it before the user goes on to the rebind screen. The user asks
 * for a code, and getVerifyCode posts the stored account. A successful reply disables the request
 * button and starts a once-per-second countdown driven by msgHandler through tickCount. submit
 * posts the account and the typed code together. A successful check opens AccountBindEmailActivity
 * for a result, and that result is passed back to this activity's caller when this screen
 * finishes.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.comm.BaseActivityWithMenuAndNet;
import com.obvonor.mobile.utils.MD5Util;

import java.util.HashMap;

import org.json.JSONObject;

public class AccountReBindVerifyOldEmailAndPhoneActivity extends BaseActivityWithMenuAndNet {
    public static final String INTENT_PARAM_TYPE = "bind_type";
    public static final String INTENT_PARAM_ACCOUNT = "account";

    /**
     * 1 selects the phone label in initData; any other value selects the email label. The value is
     * forwarded unchanged to the next screen.
     */
    private int bindType = 1;
    /**
     * Read from the intent in initData and shown on screen. Both requests send it as their text
     * parameter, so it must be set before either button is used.
     */
    private String strAccount;
    /**
     * The request codes tell the two replies apart in onHttpSuccess.
     */
    private static final int REQUEST_GET_VERITY_CODE = 4000;
    private static final int REQUEST_VERIFY_CODE = 4001;

    private static final int REQUEST_BIND_BACK = 1000;
    private static final int MSG_TICK = 5000;

    private Button getVerifyCodeButton;
    /**
     * Seconds left before another code may be requested; msgHandler counts it down and sets it
     * back to 120 when the countdown ends.
     */
    private int tickCount = 120;
    EditText sender;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_rebind_verify_account);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgMore:
                showMenu(view);
                break;
            case R.id.getVerifyCodeButton:
                getVerifyCode();
                break;
            case R.id.submitButton:
                submit();
                break;
        }
    }

    private void submit() {
        // check data
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the check, so it also closes when the field is empty.
        imm.hideSoftInputFromWindow(((EditText) findViewById(R.id.etRegVerifyCode)).getWindowToken(), 0);

        sender = (EditText) findViewById(R.id.etRegVerifyCode);

        String strCode = sender.getText().toString().trim();
        // An input of only spaces trims to empty. The field then gets focus and an error message,
        // and nothing is sent.
        if (strCode.isEmpty()) {
            sender.setFocusable(true);
            sender.setFocusableInTouchMode(true);
            sender.requestFocus();
            sender.requestFocusFromTouch();
            sender.setError(getString(R.string.code_user_login_verify_code_error));
            return;
        }

        // 验证验证码是否正确
        String url = app.getAppConfig().RestfulServer;
        url += "/Appshop/ValidVerfication?text=";
        url += RSAEnAndDecode.rsaEncode(this, this.strAccount);
        url += "&code=" + RSAEnAndDecode.rsaEncode(this, strCode);
        url = MD5Util.setUrl(this, url);

        HashMap<String, String> map = new HashMap<String, String>();
        // The reply comes back through onHttpSuccess, onHttpTimeout or onHttpFailed with this
        // request code, and each of them closes the progress dialog.
        http.post(url, REQUEST_VERIFY_CODE, map);
        showProgressDlg();
    }

    private void getVerifyCode() {
        //请求验证码

        String url = app.getAppConfig().RestfulServer;
        url += "/Appshop/VerficationPhoneOrEmail?text=";
        url += RSAEnAndDecode.rsaEncode(this, this.strAccount);
        url = MD5Util.setUrl(this, url);

        HashMap<String, String> map = new HashMap<String, String>();

        http.post(url, REQUEST_GET_VERITY_CODE, map);
        showProgressDlg();
    }

    @Override
    protected void initViews() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgMore).setOnClickListener(this);
        findViewById(R.id.submitButton).setOnClickListener(this);

        getVerifyCodeButton = (Button) findViewById(R.id.getVerifyCodeButton);
        getVerifyCodeButton.setOnClickListener(this);

        // submit
        sender = (EditText) findViewById(R.id.etRegVerifyCode);
        submitButton = (Button) findViewById(R.id.submitButton);
        // The submit button is clickable only while the field holds text, with its background
        // swapped to match. The check is on the raw length, so a single space enables it and
        // submit's trim then rejects it.
        sender.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    submitButton.setClickable(false);
                    submitButton.setBackgroundResource(R.drawable.red_bg);
                } else {
                    submitButton.setClickable(true);
                    submitButton.setBackgroundResource(R.drawable.btn_red2);
                }
            }

        });


        findViewById(R.id.imgMore).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // If the extra is missing the default is 1, so the phone label is shown.
        bindType = getIntent().getIntExtra("bind_type", 1);
        strAccount = getIntent().getStringExtra(INTENT_PARAM_ACCOUNT);

        TextView accountTextView = (TextView) findViewById(R.id.accountTextView);
        TextView accountLabelTextView = (TextView) findViewById(R.id.accountLabelTextView);
        EditText emailEditText = (EditText) findViewById(R.id.emailEditText);
        if (bindType == 1) {
            accountLabelTextView.setText("已绑定手机：");
        } else {
            accountLabelTextView.setText("已绑定邮箱：");
        }
        accountTextView.setText(strAccount);



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning child, whatever its request code, ends this screen and hands its result
        // code on to this activity's caller.
        setResult(resultCode);
        finish();
    }

    /**
     * Countdown trace: at 120 the first tick shows 119 and posts itself again after 1000 ms. The
     * tick at 1 shows 0 and posts once more. The next tick finds 0, restores the plain label,
     * re-enables the button and resets to 120, so the button stays disabled for about 121 seconds.
     */
    private Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TICK) {
                if (tickCount > 0) {
                    tickCount--;
                    getVerifyCodeButton.setText("获取验证码(" + tickCount + "S)");
                    msgHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
                } else {
                    getVerifyCodeButton.setText("获取验证码");
                    getVerifyCodeButton.setEnabled(true);
                    tickCount = 120;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onHttpSuccess(int reqeustCode, String s) {
        closeProgressDlg();

        try {
            if (reqeustCode == REQUEST_GET_VERITY_CODE) {
                JSONObject objJson = new JSONObject(RSAEnAndDecode.rsaDecode(this, s));
                String rcode = objJson.getString("rcode");
                String desc = objJson.getString("desc");
                // Success needs both rcode "000000" and data.Status true; otherwise data.Msg is
                // shown. A reply with no data object throws, and the catch below handles it.
                if (rcode.equals("000000") && objJson.getJSONObject("data").getBoolean("Status")) {
                    // The button is disabled first so it can't be tapped again while the countdown
                    // runs; the handler re-enables it at the end.
                    getVerifyCodeButton.setEnabled(false);
                    msgHandler.sendEmptyMessage(MSG_TICK);
                } else
                    showToast(objJson.getJSONObject("data").getString("Msg"));
            } else if (REQUEST_VERIFY_CODE == reqeustCode) {
                JSONObject objJson = new JSONObject(RSAEnAndDecode.rsaDecode(this, s));
                String rcode = objJson.getString("rcode");
                String desc = objJson.getString("desc");
                // Same success test as the code request. On success the bind screen gets the same
                // bind_type and oper_type 2, and REQUEST_BIND_BACK brings its result to
                // onActivityResult.
                if (rcode.equals("000000") && objJson.getJSONObject("data").getBoolean("Status")) {
                // success
                Intent intent = new Intent(this, AccountBindEmailActivity.class);
                intent.putExtra("bind_type", bindType);
                intent.putExtra("oper_type", 2);
                startActivityForResult(intent, REQUEST_BIND_BACK);
                } else
                    showToast(objJson.getJSONObject("data").getString("Msg"));
            }
        } catch (Exception e) {
            // A malformed body or a missing key is printed, and the user gets the failure message.
            e.printStackTrace();
            showToast("网络连接或响应超时");
        }
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are dropped so the handler doesn't update the button after the activity is
        // gone.
        msgHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onHttpTimeout(int reqeustCode) {
        showToast(R.string.oper_time_out);
        closeProgressDlg();
    }

    @Override
    protected void onHttpFailed(int reqeustCode, int responseCode, String s) {
        showToast("网络连接或响应超时");
        closeProgressDlg();
    }
}
