/*
 * Runs the account activation flow for the member stored in Preferences, whose phone number fills
 * the labels and serves as the code target. A send-code request starts a countdown on the button.
 * The six digits typed on the custom keyboard into passwordView are validated, which swaps the
 * code step for a password step. The final request sends the new password together with the same
 * code. Every request goes through the one http helper built in initData, and its single OnSuccess
 * callback tells the replies apart by request id. secondsCount is shared by the countdown handler,
 * the reply handling and finish(), which turns it into the activity result.
 */
package com.obvonor.mobile.ui.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.ExitApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.entities.UserInfoVo;
import com.obvonor.mobile.events.LoginStatusChangedEvent;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.obvonor.mobile.utils.AppUtils;
import com.obvonor.mobile.utils.HttpUtil;
import com.obvonor.mobile.utils.MD5Util;
import com.obvonor.mobile.widgets.CustomerKeyboard;
import com.obvonor.mobile.widgets.PasswordView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class ActiveActivity extends BaseActivity {

    /**
     * These ids are the only way the shared OnSuccess callback tells the three replies apart, so
     * each must stay distinct.
     */
    private static int REQUEST_IDENTIFY_ACCOUNT = 100;
    private static int REQUEST_RESET_PWD = 101;
    private static int REQUEST_VERIFY = 102;

    //用来初始化倒计时的秒数
    public static final String INTENT_RESET_SECONDS = "reset_seconds";
    //倒计时剩余秒数，关闭时通过intent回传，-200表示密码已设置成功
    private int secondsCount = 60;

    private Button verifyCodeButton;
    private String userName;

    private HttpUtil http;

    private CustomerKeyboard customerKeyboard;
    private PasswordView passwordView;
    TextView tvCellPhone;
    private LinearLayout firstView;
    private LinearLayout verifyLl;
    UserInfoVo userInfoVo;
    private TextView login_out_tv;
    private TextView phone_tv;
    protected EventBus eventBus = EventBus.getDefault();

    /**
     * Each 1000 message shows the current count, decrements it and reposts itself one second
     * later. For example, after a send, 60 is shown first and the count drops to 59. After 60
     * ticks it reaches 0, the next message restores the plain label and re-enables the button.
     */
    private Handler timerHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                if (secondsCount > 0) {
                    verifyCodeButton.setText("重新发送(" + secondsCount + ")");
                    secondsCount--;
                    timerHander.sendEmptyMessageDelayed(1000, 1000);
                } else {
                    verifyCodeButton.setText("重新发送");
                    verifyCodeButton.setEnabled(true);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_active);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnSave:
                resetPwd();
                break;
            case R.id.getVerifyCodeButton:
                getVerifyCode();
                break;
            default:
                break;
        }
    }

    /**
     * Both fields are trimmed first. An empty first field, or a second field that differs from it
     * (including an empty second field), sets an error on that field and sends nothing. The code
     * sent is the one already accepted by the validation step.
     */
    private void resetPwd() {
        String pwd = ((EditText) findViewById(R.id.etRegPassWord)).getText()
                .toString().trim();
        String pwd1 = ((EditText) findViewById(R.id.etRegPassWordAgain))
                .getText().toString().trim();
        if (pwd.isEmpty()) {
            EditText f = (EditText) findViewById(R.id.etRegPassWord);
            f.setFocusable(true);
            f.setFocusableInTouchMode(true);
            f.requestFocus();
            f.requestFocusFromTouch();
            f.setError(getString(R.string.code_user_login_pwd_error));
            return;
        }
        if (!pwd1.equals(pwd)) {
            EditText f = (EditText) findViewById(R.id.etRegPassWordAgain);
            f.setFocusable(true);
            f.setFocusableInTouchMode(true);
            f.requestFocus();
            f.requestFocusFromTouch();
            f.setError(getString(R.string.code_user_login_pwd_error1));
            return;
        }

        String url = app.getAppConfig().RestfulServer
                + "/Appshop/ResetLoginPasswordNew?mobile=" + RSAEnAndDecode.rsaEncode(this, userName) + "&password="
                + RSAEnAndDecode.rsaEncode(this, pwd) + "&code=" + RSAEnAndDecode.rsaEncode(this, passwordView.getPwd());
        url = MD5Util.setUrl(ActiveActivity.this, url);
        HashMap<String, String> heads = new HashMap<>();
        http.post(url, REQUEST_RESET_PWD, heads);
        showProgressDlg();
    }

    /**
     * Asks the server to send a code to the displayed phone number. The reply is handled under
     * REQUEST_IDENTIFY_ACCOUNT, which starts the countdown only when Status is true.
     */
    private void getVerifyCode() {
        String url = app.getAppConfig().RestfulServer
                + "/Appshop/SendUserCodeNew?username="
                + RSAEnAndDecode.rsaEncode(this, tvCellPhone.getText().toString())+"&template="+RSAEnAndDecode.rsaEncode(this, "DefaultCodeInfo");
        url = MD5Util.setUrl(ActiveActivity.this, url);
        HashMap<String, String> heads = new HashMap<>();
        http.post(url, REQUEST_IDENTIFY_ACCOUNT, heads);
        showProgressDlg();
    }

    /**
     * When secondsCount holds -200, the result is RESULT_OK with no extras. Otherwise
     * RESULT_CANCELED carries the remaining seconds. For example, closing 20 ticks after a send
     * returns 40, and closing before any send returns the initial 60.
     */
    public void finish() {

        if (secondsCount == -200) {
            setResult(RESULT_OK);
        } else {
            Intent intent = new Intent();
            intent.putExtra(INTENT_RESET_SECONDS, secondsCount);
            setResult(RESULT_CANCELED, intent);
        }
        super.finish();
    }

    @Override
    protected void initViews() {
        // The code is entered through CustomerKeyboard, so the system soft keyboard is kept
        // hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //键盘隐藏
        hideKeyboard();
        // The member info is dereferenced directly, so this screen needs a logged-in member in
        // Preferences.
        userInfoVo = Preferences.getMemberinfo();
        userName = userInfoVo.AccountName;
        findViewById(R.id.imgBack).setOnClickListener(this);
        verifyCodeButton = (Button) findViewById(R.id.getVerifyCodeButton);
        verifyCodeButton.setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        verifyLl = (LinearLayout) findViewById(R.id.regPhoneView);
        passwordView = (PasswordView) findViewById(R.id.active_pwd_view);
        passwordView.setInputType(0);
        tvCellPhone = (TextView) findViewById(R.id.cell_phone);
        firstView = (LinearLayout) findViewById(R.id.verify_view);
        TextView user_phone_num = (TextView) findViewById(R.id.user_phone_num);
        TextView user_name = (TextView) findViewById(R.id.user_name);
        TextView user_company = (TextView) findViewById(R.id.user_company);
        login_out_tv = (TextView) findViewById(R.id.login_out_tv);
        phone_tv = (TextView) findViewById(R.id.phone_tv);
        login_out_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything other than exactly six digits only shows a toast, and no request is
                // made.
                if (passwordView.getPwd().length() != 6) {
                    showToast("请输入正确的验证码");
                    return;
                }
                // The mobile value comes from tvCellPhone, which initViews fills from Cellphone,
                // so it matches the number the code was sent to.
                String url = app.getAppConfig().RestfulServer
                        + "/Appshop/ValidActiveCode?mobile="
                        + RSAEnAndDecode.rsaEncode(ActiveActivity.this, tvCellPhone.getText().toString())+ "&code="
                        + RSAEnAndDecode.rsaEncode(ActiveActivity.this, passwordView.getPwd());
                url = MD5Util.setUrl(ActiveActivity.this, url);
                HashMap<String, String> heads = new HashMap<>();
                http.post(url, REQUEST_VERIFY, heads);
                showProgressDlg();
            }
        });
        // Digits from the popup keyboard are appended to passwordView, and delete removes the last
        // one.
        customerKeyboard = new CustomerKeyboard(this, new CustomerKeyboard.CustomerKeyboardClickListener() {

            @Override
            public void click(String num) {
                passwordView.addPassword(num);
            }

            @Override
            public void delete() {
                passwordView.deleteLastPassword();
            }
        });
        passwordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the code boxes opens the popup keyboard anchored on the root view, then
                // drops any system keyboard.
                customerKeyboard.showPopuoWindow(findViewById(R.id.root));
                hideKeyboard();
            }
        });
        // Once passwordView reports it is full, both the popup and any system keyboard are closed.
        passwordView.setOnPasswordFullListener(new PasswordView.IOnPasswordFullListener() {
            @Override
            public void onPasswordFull(String password) {
                customerKeyboard.dismiss();
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        user_phone_num.setText(userInfoVo.Cellphone);
        tvCellPhone.setText(userInfoVo.Cellphone);
        // Name and company are set only when present, otherwise the layout's own text stays.
        if (userInfoVo.realName != null) {
            user_name.setText(userInfoVo.realName);
        }
        if (userInfoVo.ComapnyName != null) {
            user_company.setText(userInfoVo.ComapnyName);
        }
    }

    @Override
    protected void initData() {
        // Timeouts and errors only close the progress dialog and show a toast. Success closes the
        // dialog first, then branches on the request id.
        http = new HttpUtil(mContext, new HttpUtil.HttpEventListener() {

            @Override
            public void OnTimeOut(int requestId) {
                showToast(R.string.oper_time_out);
                closeProgressDlg();
            }

            @Override
            public void OnSuccess(int requestId, String apiResponse) {
                closeProgressDlg();

                try {
                    if (requestId == REQUEST_RESET_PWD) {
                        // Each reply is RSA-decoded and parsed, and its nested data object is
                        // read. Any decode or parse failure, or a missing Status, lands in the
                        // catch, which shows the exception message.
                        String responseMsg = RSAEnAndDecode.rsaDecode(ActiveActivity.this, apiResponse);
                        JSONObject result = new JSONObject(responseMsg)
                                .getJSONObject("data");
                        Boolean status = result.getBoolean("Status");
                        String msg = result.getString("Msg");
                        // getString throws when Msg or Data is absent, so such a reply ends in the
                        // catch toast even if Status is true.
                        String data = result.getString("Data");
                        if (status) {
                            showToast("设置密码成功");
                            // Setting -200 before finish() makes finish() report RESULT_OK.
                            // Marking IsActive and saving it keeps the stored member info in step
                            // with the server. The code and mobile are passed on to
                            // SetPayPwdActivity.
                            secondsCount = -200;
                            userInfoVo.IsActive = true;
                            Preferences.setMemberinfo(userInfoVo);
                            Intent intent = new Intent();
                            intent.putExtra("code", passwordView.getPwd());
                            intent.putExtra("mobile", tvCellPhone.getText().toString());
                            intent.setClass(ActiveActivity.this, SetPayPwdActivity.class);
                            startActivity(intent, false);
                            finish();
                        } else {
                            showToast(msg);
                        }
                    } else if (requestId == REQUEST_IDENTIFY_ACCOUNT) {
                        String responseMsg = RSAEnAndDecode.rsaDecode(ActiveActivity.this, apiResponse);
                        JSONObject result = new JSONObject(responseMsg)
                                .getJSONObject("data");
                        boolean status = result.getBoolean("Status");
                        if (status) {
                            showToast(R.string.toast_reg_send_verify_code_success);
                            // The count is reset to 60 on every successful send. The button stays
                            // disabled until the handler counts down to 0.
                            secondsCount = 60;
                            timerHander.sendEmptyMessage(1000);
                            verifyCodeButton.setEnabled(false);
                        } else {
                            showToast("发送失败");
                        }
                    } else if (requestId == REQUEST_VERIFY) {
                        String responseMsg = RSAEnAndDecode.rsaDecode(ActiveActivity.this, apiResponse);
                        JSONObject result = new JSONObject(responseMsg)
                                .getJSONObject("data");
                        boolean status = result.getBoolean("Status");
                        if (status) {
                            // A valid code moves the user from the code step to the password step.
                            firstView.setVisibility(View.GONE);
                            verifyLl.setVisibility(View.VISIBLE);
                        } else {
                            showToast("验证码有误");
                        }
                    }

                } catch (Exception ex) {
                    showToast(ex.getMessage());
                }
            }

            @Override
            public void OnError(int requestId, int errorCode, String msg) {
                showToast("网络连接或响应超时");
                closeProgressDlg();
            }
        });

    }

    /**
     * The confirmation dialog cannot be dismissed by back or outside taps, so only its two buttons
     * close it. On OK, the token, member info, cookies and cert count are cleared and the logout
     * event is posted. Only then is the login screen started and the other activities are closed.
     */
    private void logout() {
        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.dialog_content_sign_out))
                .setPositiveButton(R.string.button_title_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Preferences.setAccessToken(AppUtils.DEFAULT_ACCESS_TOKEN);
                        Preferences.setMemberinfo(null);
                        CookieSyncManager.createInstance(getApplicationContext());
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeSessionCookie();
                        cookieManager.removeAllCookie();
                        CookieSyncManager.getInstance().sync();
                        Preferences.setCertCount(0);
                        eventBus.post(new LoginStatusChangedEvent(false));
                        Intent loginIntent = new Intent(ActiveActivity.this, UserLoginActivity.class);
                        startActivity(loginIntent, false);
                        ExitApplication.getInstance().exit();
                        if (MainActivity.instance != null) {
                            MainActivity.instance.finish();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.button_title_cancel), null)
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed so the handler does not touch the button after the activity is
        // destroyed.
        timerHander.removeMessages(1000);
        super.onDestroy();
        eventBus.unregister(this);
    }

    /**
     * The system keyboard is hidden only when the input method is active and a focused view has a
     * window token. Otherwise nothing happens.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
