/*
 * Signs a member in with account and password. login() checks both fields, posts them RSA-encoded
 * to the login endpoint and decodes the RSA-encoded reply. On rcode 000000, intent() saves the
 * member's session fields to Preferences, posts the login on the EventBus, rebuilds the shared
 * OkGo client so later requests carry the new token, and closes this screen. The SMS path hands
 * the typed account to CheckUserPhoneActivity, and this screen closes only when that one returns
 * RESULT_OK.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.UserInfoVo;
import com.obvonor.mobile.events.LoginStatusChangedEvent;
import com.obvonor.mobile.ui.activities.ActiveActivity;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.AppInfo;
import com.obvonor.mobile.utils.MD5Util;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;

/**
 * Login with account and password. Callers that start it for a result (web pages, group
 * buying) get RESULT_OK back and read the new token; otherwise it goes on to the main screen, or
 * to activation for a member not yet active. Extra ImgAdUrl is handed on to the main screen.
 * Registration, the SMS-code login and the forgotten password start from here; extra open_type 1
 * opens registration at once.
 */
public class UserLoginActivity extends MyBaseActivity implements View.OnClickListener {

    private EditText accountEdt;
    private EditText passwordEdt;
    /**
     * Read from the starting intent and passed on to the SMS login and the main screen; it may be
     * null.
     */
    private String ImgAdUrl;
    /**
     * Request code that onActivityResult matches, so only an SMS login's RESULT_OK is passed on to
     * this screen's caller.
     */
    private static final int REQUEST_SMS_LOGIN = 1;
    /**
     * The shared default bus; intent() posts LoginStatusChangedEvent(true) on it for any
     * subscriber.
     */
    protected EventBus eventBus = EventBus.getDefault();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void intiView() {
        ImgAdUrl = getIntent().getStringExtra("ImgAdUrl");
        accountEdt = (EditText) findViewById(R.id.account_edt);
        passwordEdt = (EditText) findViewById(R.id.password_edt);
        ((Button) findViewById(R.id.login_btn)).setOnClickListener(this);
        findViewById(R.id.register_tv).setOnClickListener(this);
        findViewById(R.id.sms_login_tv).setOnClickListener(this);
        findViewById(R.id.forget_pwd_tv).setOnClickListener(this);
        // Prefills the account name that intent() stores on each successful login.
        accountEdt.setText(Preferences.getAccountName());
        // With open_type 1, registration opens on top at once and this screen stays beneath it, so
        // backing out of registration lands on login.
        if (getIntent().getIntExtra("open_type", 0) == 1) {
            startActivity(new Intent(this, UserRegistActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_btn) {
            login();
        } else if (v.getId() == R.id.register_tv) {
            startActivity(new Intent(this, UserRegistActivity.class));
        } else if (v.getId() == R.id.forget_pwd_tv) {
            startActivity(new Intent(this, ForgotPwdForIdentifyAccountActivity.class));
        } else if (v.getId() == R.id.sms_login_tv) {
            // The SMS login needs the account too, and the account is sent under both extras,
            // loginbyid and account.
            String account = accountEdt.getText().toString().trim();
            if (account.isEmpty()) {
                accountEdt.requestFocus();
                accountEdt.setError(getString(R.string.code_user_login_account_error));
                return;
            }
            Intent intent = new Intent(this, CheckUserPhoneActivity.class);
            intent.putExtra("loginbyid", account);
            intent.putExtra("account", account);
            intent.putExtra("ImgAdUrl", ImgAdUrl);
            startActivityForResult(intent, REQUEST_SMS_LOGIN);
        }
    }

    /** The SMS login stored the session and went on by itself; this screen's caller gets RESULT_OK. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SMS_LOGIN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Both fields are trimmed before checking, and an empty one gets focus and an error with no
     * request sent. For example, an account of "  " trims to empty and stops at the first check.
     */
    private void login() {
        String account = accountEdt.getText().toString().trim();
        String password = passwordEdt.getText().toString().trim();
        if (account.isEmpty()) {
            accountEdt.requestFocus();
            accountEdt.setError(getString(R.string.code_user_login_account_error));
            return;
        }
        if (password.isEmpty()) {
            passwordEdt.requestFocus();
            passwordEdt.setError(getString(R.string.code_user_login_pwd_error));
            return;
        }
        // Both callbacks close the dialog, so every reply path ends it.
        showProgressDlg();
        // Account and password are each RSA-encoded and placed in the query string, and the whole
        // URL then goes through MD5Util.setUrl before posting. The tag groups the request under
        // this activity in OkGo.
        OkGo.<String>post(MD5Util.setUrl(this, app.getAppConfig().RestfulServer + "/Appshop/Login?userName="
                + RSAEnAndDecode.rsaEncode(this, account) + "&password=" + RSAEnAndDecode.rsaEncode(this, password)))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDlg();
                        try {
                            // The body is RSA-encoded JSON. A decode failure, bad JSON or a
                            // missing rcode, desc or data key all land in the catch and show the
                            // generic toast.
                            JSONObject json = new JSONObject(RSAEnAndDecode.rsaDecode(UserLoginActivity.this, response.body()));
                            // Only rcode 000000 counts as success; any other code shows the
                            // server's desc.
                            if (json.getString("rcode").equals("000000")) {
                                intent(DataParser.getUserInfo(json.getString("data")));
                            } else {
                                showToast(json.getString("desc"));
                            }
                        } catch (Exception e) {
                            showToast("返回未知错误");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }
                });
    }

    /** Stores the session as the SMS login does, then goes on. */
    private void intent(UserInfoVo user) {
        Preferences.setMemberinfo(user);
        // This must be stored before initOkGo(), which reads the token back from Preferences for
        // its Authorization header.
        Preferences.setAccessToken(user.SessionToken);
        Preferences.setAccountName(user.AccountName);
        Preferences.setCellPhone(user.Cellphone);
        Preferences.setUserRealName(user.realName);
        Preferences.setCookie(user.Cookie);
        // A new login clears any saved 12306 account name and password.
        Preferences.set12306AccountName("");
        Preferences.set12306AccountPsw("");
        // Set before finish() so a caller that started this screen for a result receives
        // RESULT_OK.
        setResult(RESULT_OK);
        Preferences.setCertCount(0);
        eventBus.post(new LoginStatusChangedEvent(true));
        initOkGo();
        finish();
        // An inactive member goes to activation even when this screen was started for a result.
        // Otherwise MainActivity opens only when there is no calling activity, and a caller that
        // used startActivityForResult just gets control back.
        if (!user.IsActive) {
            startActivity(new Intent(this, ActiveActivity.class), false);
        } else if (getCallingActivity() == null) {
            Intent intent = new Intent(this, MainActivity.class);
            // A missing ImgAdUrl is passed on as an empty string, not null.
            intent.putExtra("ImgAdUrl", ImgAdUrl != null ? ImgAdUrl : "");
            startActivity(intent, false);
        }
    }

    /** Sends the new token with every later request. */
    private void initOkGo() {
        // Authorization carries the token just saved and AppVersion carries the app's version
        // name; both are added as common headers for later OkGo requests.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", Preferences.getAccessToken());
        headers.put("AppVersion", AppInfo.getVersionName(this));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);
        loggingInterceptor.setColorLevel(Level.INFO);
        // Request logging at BASIC level is added only when the app is debuggable.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            builder.addInterceptor(loggingInterceptor);
        }
        // 60 * 1000 ms gives 60-second read, write and connect timeouts.
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        // Cookies go to OkGo's database-backed store rather than to memory.
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));
        // Re-initialising the global OkGo instance puts this client in place for all later
        // requests app-wide. With the retry count at 0, a failed request goes straight to onError.
        OkGo.getInstance().init(getApplication())
                .setOkHttpClient(builder.build())
                .setRetryCount(0)
                .addCommonHeaders(headers);
    }
}
