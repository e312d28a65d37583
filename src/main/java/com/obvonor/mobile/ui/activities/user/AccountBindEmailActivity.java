/*
 * Lets the user bind, or bind again, a phone number or an email address to the account, after the
 * server sends a verification code. initData reads the bind type and operation type from the
 * intent and sets the title, label, hint and input type; it uses accountEditText, so it must run
 * after initViews has set that field. The verification-code button and the submit button each
 * validate the account field and post RSA-encoded values to the server. Replies arrive in
 * onHttpSuccess and are told apart by request tag. A successful code request starts a countdown on
 * the verification-code button, driven by msgHandler through tickCount; a successful bind returns
 * RESULT_OK to the caller.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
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
import com.obvonor.mobile.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountBindEmailActivity extends BaseActivityWithMenuAndNet {

    /**
     * Intent extra key read into bindType. A value of 1 selects phone validation and labels; any
     * other value selects email. AccountManagerActivity sends 1 or 2.
     */
    public static final String INTENT_PARAM_TYPE = "bind_type";
    /**
     * Intent extra key read into operaType. When it is absent, the value defaults to 1.
     */
    public static final String INTENT_PARAM_OPERATION_TYPE = "oper_type";

    private Button getVerifyCodeButton;
    /**
     * Set to the verification-code field in initViews. The account field's watcher reads it.
     */
    EditText sender;
    EditText accountEditText;
    /**
     * Chooses the validator (isMobileNo or isEmail), the error string, the label and the input
     * type, both in initData and in both request methods.
     */
    private int bindType = 1; // 1，手机，其他，email

    /**
     * Read only in initData, where it picks the bind or rebind title and hint; it never changes
     * the request that is sent.
     */
    private int operaType = 1; // 1，绑定，其他，更换绑定。

    /**
     * Seconds left before the verification-code button is enabled again. It starts at 120, the
     * handler lowers it by one each tick, and it is put back to 120 once it reaches 0.
     */
    private int tickCount = 60 * 2;
    /**
     * The message what-code that the countdown handler reacts to; other codes only reach
     * super.handleMessage.
     */
    private static final int MSG_TICK = 5000;
    /**
     * Request tags are passed to http.post and matched in onHttpSuccess to tell the two replies
     * apart.
     */
    private static final int REQUEST_GET_VERITY_CODE = 1000;
    private static final int REQUEST_BIND_EMAIL_OR_MOBILE = 1001;
    Button submitButton;

    /**
     * Runs the countdown. Trace: the first tick sees 120, lowers it to 119, shows "(119S)" and
     * schedules the next tick. The tick that sees 1 shows "(0S)". The tick after that finds 0,
     * restores the plain label, enables the button and resets the count to 120.
     */
    private Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TICK) {
                if (tickCount > 0) {
                    tickCount--;
                    getVerifyCodeButton.setText("获取验证码(" + tickCount + "S)");
                    // Each tick schedules the next one a second later, so the chain stops only
                    // when the count reaches 0 or onDestroy clears the queue.
                    msgHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
                } else {
                    getVerifyCodeButton.setText("获取验证码");
                    getVerifyCodeButton.setEnabled(true);
                    tickCount = 60 * 2;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_bind_email);
    }

    @Override
    protected void onDestroy() {
        // Drops queued ticks, so the handler cannot update the button after the activity is
        // destroyed.
        msgHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgMore: {
                showMenu(v);
            }
            break;
            case R.id.getVerifyCodeButton:
                getVerifyCode();
                break;
            case R.id.submitButton:
                submit();
                break;
        }
    }

    /**
     * Validates the account field against bindType, then checks that the code field is not empty.
     * It puts both values, RSA-encoded, into the query string, passes the URL through
     * MD5Util.setUrl and posts with an empty parameter map. The reply is handled in onHttpSuccess
     * under REQUEST_BIND_EMAIL_OR_MOBILE.
     */
    private void submit() {
        // The keyboard is hidden before validation, whether or not validation passes.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((EditText) findViewById(R.id.emailEditText)).getWindowToken(), 0);
        // This local variable hides the sender field; it is reused for the code field further
        // down.
        EditText sender = (EditText) findViewById(R.id.emailEditText);
        String account = sender.getText().toString().trim();
        // A failed check marks the field with an error and returns before any request is sent.
        if (bindType == 1) {
            if (!StringUtil.isMobileNo(account)) {
                sender.setFocusable(true); // 如果不加这个，则第一个EditText不会获取焦点
                sender.setFocusableInTouchMode(true); // 与上句配合使用，缺一不可

                sender.requestFocus();
                sender.requestFocusFromTouch();
                sender.setError(getString(R.string.code_user_login_phone_error));
                return;
            }
        } else {
            if (!StringUtil.isEmail(account)) {
                sender.setFocusable(true); // 如果不加这个，则第一个EditText不会获取焦点
                sender.setFocusableInTouchMode(true); // 与上句配合使用，缺一不可

                sender.requestFocus();
                sender.requestFocusFromTouch();
                sender.setError(getString(R.string.code_user_login_email_error));
                return;
            }
        }

        sender = (EditText) findViewById(R.id.etRegVerifyCode);
        String verifyCode = sender.getText().toString().trim();
        // The value is trimmed first, so a code made only of spaces counts as empty.
        if (verifyCode.isEmpty()) {
            sender.setFocusable(true); // 如果不加这个，则第一个EditText不会获取焦点
            sender.setFocusableInTouchMode(true); // 与上句配合使用，缺一不可

            sender.requestFocus();
            sender.requestFocusFromTouch();
            sender.setError("验证码不能为空");
            return;
        }

        // Both values travel in the URL, each RSA-encoded. The request body stays empty.
        String url = app.getAppConfig().RestfulServer + "/Appshop/BindPhoneOrEmail?text="
                + RSAEnAndDecode.rsaEncode(this, account) +
                "&verifyCode=" + RSAEnAndDecode.rsaEncode(this, verifyCode);

        Map<String, String> params = new HashMap<String, String>();

        url = MD5Util.setUrl(this, url);
        http.post(url, REQUEST_BIND_EMAIL_OR_MOBILE, params);
        // The dialog is closed in whichever of onHttpSuccess, onHttpTimeout or onHttpFailed runs
        // for this request.
        showProgressDlg();
    }


    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Uses the same account check as submit but ignores the code field. A valid account is
        // sent RSA-encoded, and the countdown starts only when the reply reports Status true.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((EditText) findViewById(R.id.emailEditText)).getWindowToken(), 0);
        EditText sender = (EditText) findViewById(R.id.emailEditText);
        String account = sender.getText().toString().trim();

        if (bindType == 1) {
            if (!StringUtil.isMobileNo(account)) {
                sender.setFocusable(true); // 如果不加这个，则第一个EditText不会获取焦点
                sender.setFocusableInTouchMode(true); // 与上句配合使用，缺一不可

                sender.requestFocus();
                sender.requestFocusFromTouch();
                sender.setError(getString(R.string.code_user_login_phone_error));
                return;
            }
        } else {
            if (!StringUtil.isEmail(account)) {
                sender.setFocusable(true); // 如果不加这个，则第一个EditText不会获取焦点
                sender.setFocusableInTouchMode(true); // 与上句配合使用，缺一不可

                sender.requestFocus();
                sender.requestFocusFromTouch();
                sender.setError(getString(R.string.code_user_login_email_error));
                return;
            }
        }

        String url = app.getAppConfig().RestfulServer + "/Appshop/VerficationPhoneOrEmailNoValid?text="
                + RSAEnAndDecode.rsaEncode(this, account);

        Map<String, String> params = new HashMap<String, String>();
        url = MD5Util.setUrl(this, url);

        http.post(url, REQUEST_GET_VERITY_CODE, params);

        showProgressDlg();
    }

    /**
     * Wires the click listeners and caches the views. Two text watchers keep the submit button's
     * clickable state and background in step with both fields.
     */
    @Override
    protected void initViews() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgMore).setOnClickListener(this);
        findViewById(R.id.submitButton).setOnClickListener(this);

        getVerifyCodeButton = (Button) findViewById(R.id.getVerifyCodeButton);
        getVerifyCodeButton.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.submitButton);
        accountEditText = (EditText) findViewById(R.id.emailEditText);
        sender = (EditText) findViewById(R.id.etRegVerifyCode);

        // Each watcher tests its own text and the other field, because either field can change
        // last. Example: account "a" with an empty code gives not clickable and red_bg; typing one
        // code digit then switches the button to btn_red2.
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 || sender.getText().length() == 0) {
                    submitButton.setClickable(false);
                    submitButton.setBackgroundResource(R.drawable.red_bg);
                } else {
                    submitButton.setClickable(true);
                    submitButton.setBackgroundResource(R.drawable.btn_red2);
                }
            }
        });

        sender.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 || accountEditText.getText().length() == 0) {
                    submitButton.setClickable(false);
                    submitButton.setBackgroundResource(R.drawable.red_bg);
                } else {
                    submitButton.setClickable(true);
                    submitButton.setBackgroundResource(R.drawable.btn_red2);
                }
            }
        });
        // The more-menu icon gets its listener above but is hidden here, so it cannot be tapped on
        // this screen.
        findViewById(R.id.imgMore).setVisibility(View.GONE);
    }


    @Override
    protected void initData() {
        // Both values default to 1 when the extras are absent. AccountManagerActivity sends only
        // the type, so operaType stays 1 when this screen is opened from there.
        bindType = getIntent().getIntExtra(INTENT_PARAM_TYPE, 1);
        operaType = getIntent().getIntExtra(INTENT_PARAM_OPERATION_TYPE, 1);
        TextView titleTextView = (TextView) findViewById(R.id.tvTitle);
        TextView accountLabel = (TextView) findViewById(R.id.accountLabelTextView);
        if (bindType == 1) {
            accountLabel.setText("　　手机：");
            if (operaType == 1) {
                titleTextView.setText(R.string.bind_mobile);
                accountEditText.setHint(R.string.hint_mobile);
            } else {
                titleTextView.setText(R.string.rebind_mobile);
                accountEditText.setHint(R.string.rehint_mobile);
            }

            // Phone mode shows a phone keypad; email mode uses a text keyboard with the
            // email-address variation.
            accountEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            accountLabel.setText("　　邮箱：");
            if (operaType == 1) {
                titleTextView.setText(R.string.bind_email);
                accountEditText.setHint(R.string.hint_email);
            } else {
                titleTextView.setText(R.string.rebind_email);
                accountEditText.setHint(R.string.rehint_email);
            }

            accountEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    /**
     * Both replies are RSA-decrypted JSON carrying rcode, desc and a data object with Status and
     * Msg. The progress dialog is closed first, so it is gone even when decoding or parsing throws
     * and the exception is only printed.
     */
    @Override
    protected void onHttpSuccess(int tag, String content) {
        closeProgressDlg();

        try {
            if (tag == REQUEST_GET_VERITY_CODE) {
                JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(this, content));
                String code = jsonObject.getString("rcode");
                String desc = jsonObject.getString("desc");
                // Only rcode "000000" with data.Status true starts the countdown. Every other case
                // shows data.Msg as a toast.
                if (code.equals("000000")) {
                    boolean status = jsonObject.getJSONObject("data").getBoolean("Status");
                    if (status) {
                        getVerifyCodeButton.setEnabled(false);
                        // This first tick is sent with no delay, so the button shows "(119S)" at
                        // once.
                        msgHandler.sendEmptyMessage(MSG_TICK);
                    } else {

                        String errorMessage = jsonObject.getJSONObject("data").getString("Msg");
                        showToast(errorMessage);
                    }
                } else {
                    String errorMessage = jsonObject.getJSONObject("data").getString("Msg");
                    showToast(errorMessage);
                }
            } else if (REQUEST_BIND_EMAIL_OR_MOBILE == tag) {
                JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(this, content));
                String code = jsonObject.getString("rcode");
                String desc = jsonObject.getString("desc");

                // On success the server's Msg is shown, RESULT_OK is set and the screen closes.
                // AccountManagerActivity's onActivityResult then fetches the account data again.
                if (code.equals("000000")) {
                    boolean status = jsonObject.getJSONObject("data").getBoolean("Status");
                    if (status) {
                        String errorMessage = jsonObject.getJSONObject("data").getString("Msg");
                        showToast(errorMessage);
                        setResult(RESULT_OK);
                        finish();
                    } else {

                        String errorMessage = jsonObject.getJSONObject("data").getString("Msg");
                        showToast(errorMessage);
                    }
                } else {

                    String errorMessage = jsonObject.getJSONObject("data").getString("Msg");
                    showToast(errorMessage);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Closes the progress dialog and shows a timeout toast; the countdown is not started.
     */
    @Override
    protected void onHttpTimeout(int tag) {
        showToast(R.string.oper_time_out);
        closeProgressDlg();
    }

    /**
     * Shows one fixed message whatever the failure code or content.
     */
    @Override
    protected void onHttpFailed(int tag, int code, String content) {
        showToast("网络连接或响应超时");
        closeProgressDlg();
    }
}
