/*
 * Runs the SMS-code sign-in screen. On open it asks the server to text a code for the identifier
 * passed in the intent, then blocks a new request for sixty seconds while a countdown shows on the
 * button. It then posts the typed code with device details to the password-free login endpoint.
 * Query values are RSA-encoded and replies RSA-decoded before JSON parsing. A successful login
 * either stores the session and moves on, or first shows a privacy dialog whose acceptance is
 * confirmed by a third request. The countdown state (time, task, timer) is shared by reSend, its
 * timer ticks and onDestroy.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.api.Constants;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.UserInfoVo;
import com.obvonor.mobile.events.LoginStatusChangedEvent;
import com.obvonor.mobile.ui.activities.ActiveActivity;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity2;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.AppInfo;
import com.obvonor.mobile.utils.AppUtils;
import com.obvonor.mobile.utils.DeviceUtils;
import com.obvonor.mobile.utils.MD5Util;
import com.obvonor.mobile.utils.dialog.PrivacyPolicyDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 判断手机是否绑定页面 - 进入带验证码
 */

public class CheckUserPhoneActivity extends MyBaseActivity {
    @BindView(R.id.card_holder_edt)
    TextView card_holder_edt;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.get_verification_code_btn)
    Button get_verification_code_btn;
    @BindView(R.id.verification_code_edt)
    EditText verification_code_edt;
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    /**
     * Seconds left in the resend countdown. reSend sets it to 60 and each tick decrements it on
     * the UI thread.
     */
    private int time;
    /**
     * Current countdown task and its timer. Each reSend replaces them, and the last tick or
     * onDestroy cancels them.
     */
    private TimerTask task;
    private Timer timer;

    /**
     * Shown in card_holder_edt only; no request sends it.
     */
    private String account;
    /**
     * Passed on to MainActivity by intent(user), as an empty string when it is missing.
     */
    private String ImgAdUrl;
    /**
     * Identifier the code is sent to and the login is made with. It is RSA-encoded into both the
     * SendLoginByIdCode and FreePwdlogin queries.
     */
    private String loginbyid;
    //这里 初始化 EventBus 类
    private EventBus eventBus = EventBus.getDefault();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_user_phone;
    }

    @Override
    protected void intiView() {
        super.intiView();
        if (getIntent() != null) {
            // getStringExtra returns null for a key the caller did not supply, so any of these
            // three fields can be null.
            loginbyid = getIntent().getStringExtra("loginbyid");
            account = getIntent().getStringExtra("account");
            card_holder_edt.setText(account);
            ImgAdUrl = getIntent().getStringExtra("ImgAdUrl");
        }
    }

    @Override
    protected void intiData() {
        super.intiData();
        // A code is requested as soon as the screen opens, so the countdown starts without a tap.
        getCode();
    }

    @OnClick({R.id.back_rlt, R.id.get_verification_code_btn, R.id.submit_btn})
    public void onViewClick(View view) {
        // One handler serves all three views whose click listeners are wired in
        // CheckUserPhoneActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.get_verification_code_btn:
                getCode();
                break;
            case R.id.submit_btn:
                login();
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    public void getCode() {
        // The identifier and the fixed template value "DefaultCodeInfo" are RSA-encoded the same
        // way, and the full URL passes through MD5Util.setUrl before posting.
        String loginbyidStr = RSAEnAndDecode.rsaEncode(this, loginbyid);
        String templateStr = RSAEnAndDecode.rsaEncode(this, "DefaultCodeInfo");
        PostRequest req = OkGo.<String>post(MD5Util.setUrl(this, getString(R.string.app_url) + "/Appshop/SendLoginByIdCode"
                + "?loginbyid=" + loginbyidStr + "&template=" + templateStr))
                .tag(this);
        req.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A decode or parse failure falls to the catch, which starts no countdown and
                    // leaves the button as it was.
                    JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(CheckUserPhoneActivity.this,
                            response.body()));
                    closeProgressDlg();
                    // Only rcode "000000" starts the countdown. Any other code shows the server's
                    // desc text, and the button stays enabled so the user can retry.
                    if (jsonObject.getString("rcode").equals("000000")) {
                        reSend();
                    } else {
                        showToast(jsonObject.getString("desc"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    closeProgressDlg();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport errors go only to the base callback, with no toast and no countdown.
                super.onError(response);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        verification_code_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the submit button's background changes here: next_button_bg while the code
                // is empty, button_red_bg once anything is typed.
                if (s.toString().length() == 0) {
                    submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                } else {
                    submit_btn.setBackgroundResource(R.drawable.button_red_bg);
                }
            }
        });
    }

    /**
     * 登录
     */
    public void login() {
        // The dialog stays up until onSuccess or onError closes it.
        showProgressDlg();
        // Device id, OS version, brand, OS name, code and identifier are each RSA-encoded
        // separately and sent as query values.
        String deviceId = RSAEnAndDecode.rsaEncode(this, DeviceUtils.getUniqueId(this));
        String Version = AppInfo.getSystemVersion();
        String SystemVersion = RSAEnAndDecode.rsaEncode(this, Version);
        String OSType = RSAEnAndDecode.rsaEncode(this, AppInfo.getDeviceBrand() + "");
        String OS = RSAEnAndDecode.rsaEncode(this, "Android");
        String vCode = verification_code_edt.getText().toString();
        String codeStr = RSAEnAndDecode.rsaEncode(this, vCode);
        String loginbyidStr = RSAEnAndDecode.rsaEncode(this, loginbyid);
        // This request uses RestfulServer from the app config as its base, while getCode uses the
        // app_url string resource.
        PostRequest req = OkGo.<String>post(MD5Util.setUrl(this,
                app.getAppConfig().RestfulServer + "/Appshop/FreePwdlogin" + "?loginbyid=" + loginbyidStr + "&code=" + codeStr + "&deviceId=" + deviceId + "&systemVersion=" + SystemVersion
                        + "&systemType=" + OS + "&deviceType=" + OSType))
                .tag(this);
        req.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(CheckUserPhoneActivity.this,
                            response.body()));
                    closeProgressDlg();
                    // On rcode "000000" the data field is parsed into a UserInfoVo. A user who has
                    // already accepted the privacy terms goes straight to intent(user); anyone
                    // else sees the dialog first.
                    if (jsonObject.getString("rcode").equals("000000")) {
                        UserInfoVo user = DataParser.getUserInfo(jsonObject.getString("data"));
                        if (user.IsAgreePrivacy) {
                            intent(user);
                        } else {
                            showDialog(user);
                        }

                    } else {
                        showToast(jsonObject.getString("desc"));
                    }
                } catch (Exception e) {
                    // Decode, parse or user-parsing failures all end here and show the same
                    // network-timeout toast.
                    e.printStackTrace();
                    closeProgressDlg();
                    showToast("网络连接或响应超时");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeProgressDlg();
            }
        });
    }

    private void reSend() {
        // The button is disabled first, so no second request can start while the countdown runs.
        get_verification_code_btn.setEnabled(false);
        // Cancelling the previous timer keeps two tasks from decrementing the shared time field.
        // With both running, the label would drop by two each second.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Timer callbacks run on the timer's own thread, so view changes are posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With time = 60 and a first tick at 0 ms, ticks 0–59 s show "60s" down to
                        // "1s". The tick at 60 s sees 0, re-enables the button and cancels the
                        // task and its timer.
                        if (time <= 0) {
                            get_verification_code_btn.setBackgroundResource(R.drawable.btn_red2);
                            get_verification_code_btn.setEnabled(true);
                            get_verification_code_btn.setText("获取验证码");
                            task.cancel();
                            timer.cancel();
                        } else {
                            get_verification_code_btn.setBackgroundResource(R.drawable.regist_code_button2);
                            get_verification_code_btn.setText(time + "s后重新发送");
                        }
                        time--;
                    }
                });
            }
        };
        // time is set before scheduling, so the immediate first tick at delay 0 already reads 60.
        time = 60;
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops ticks that would otherwise keep updating views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    public void intent(UserInfoVo user) {
        // The session is written to Preferences before initOkGo runs, because initOkGo reads the
        // access token back from there.
        Preferences.setMemberinfo(user);
        Preferences.setAccessToken(user.SessionToken);
        Preferences.setAccountName(user.AccountName);
        Preferences.setCellPhone(user.Cellphone);
        Preferences.setUserRealName(user.realName);
        Preferences.setCookie(user.Cookie);
        // Any stored 12306 account name and password are cleared for the new session.
        Preferences.set12306AccountName("");
        Preferences.set12306AccountPsw("");
        // The caller receives RESULT_OK when this activity finishes.
        setResult(RESULT_OK);
        Preferences.setCertCount(0);
        // Other screens learn of the sign-in through the shared EventBus.
        eventBus.post(new LoginStatusChangedEvent(true));
        // OkGo is rebuilt so every later request carries the new token in its Authorization
        // header.
        initOkGo();
        // finish is called before the next screen starts, so this screen is not on the back stack
        // behind it.
        finish();
        // Inactive accounts go to ActiveActivity; active ones go to MainActivity.
        if (!user.IsActive) {
            startActivity(new Intent(CheckUserPhoneActivity.this, ActiveActivity.class), false);
        } else {
            Intent intent = new Intent(CheckUserPhoneActivity.this, MainActivity.class);
            // A null or empty ImgAdUrl is passed as "", so MainActivity always finds the extra.
            if (ImgAdUrl != null && ImgAdUrl.length() != 0) {
                intent.putExtra("ImgAdUrl", ImgAdUrl);
            } else {
                intent.putExtra("ImgAdUrl", "");
            }
            startActivity(intent, false);
        }
    }

    private void initOkGo() {
        HttpHeaders headers = new HttpHeaders();
        // Reads the token that intent(user) has just stored.
        headers.put("Authorization", Preferences.getAccessToken());
        headers.put("AppVersion", AppInfo.getVersionName(this));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);       //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        // The logging interceptor is added only when the app is built debuggable.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            builder.addInterceptor(loggingInterceptor);                             //添加OkGo默认debug日志
        }
        //超时时间设置
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);   //全局的连接超时时间
        //自动管理cookie（或者叫session的保持）
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));            //使用数据库保持cookie
        //全局统一的请求头
        OkGo.getInstance().init(getApplication())                       //必须调用初始化
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(0)                     //全局统一超时重连次数
                .addCommonHeaders(headers);                      //设置全局公共头
    }

    public void showDialog(UserInfoVo user) {
        // The dialog's result decides whether the login from FreePwdlogin is kept.
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
        dialog.setYesOnclickListener("同意", new PrivacyPolicyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Acceptance is confirmed with the server before the session is stored.
                dialog.dismiss();
                agreePrivacy(user);
            }
        });
        dialog.setNoOnclickListener("不同意", new PrivacyPolicyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                // Declining resets session state and posts a logged-out event; the user stays on
                // this screen.
                clearLoginInfo();
            }
        });
        dialog.setPricyClick(new PrivacyPolicyDialog.onPricyClick() {
            @Override
            public void onNoClick(int which) {
                Intent intent = new Intent();
                intent.setClass(CheckUserPhoneActivity.this,
                        WebViewActivity2.class);
                // which == 1 opens the privacy policy; any other value opens the user agreement.
                if (which == 1) {
                    intent.putExtra("webUrl", Constants.PRIVACY_URL);
                } else {
                    intent.putExtra("webUrl", Constants.USER_AGREE_URL);
                }
                startActivity(intent, false);

            }
        });
        dialog.show();
    }

    public void agreePrivacy(UserInfoVo user) {
        String url = app.getAppConfig().RestfulServer + "/Appshop/AgreePrivacy";
        // The session token comes from the login reply, not from Preferences, because nothing has
        // been stored yet on this path.
        PostRequest request = OkGo.<String>post(MD5Util.setUrl(this, url + "?sessionid=" + RSAEnAndDecode.rsaEncode(this, user.SessionToken))).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(CheckUserPhoneActivity.this, response.body()));
                    String code = jsonObject.getString("rcode");
                    // This reply is judged by rcode "0000". Any other value clears the session and
                    // shows desc.
                    if (code.equals("0000")) {
                        intent(user);
                    } else {
                        clearLoginInfo();
                        showToast(jsonObject.getString("desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("网络连接或响应超时");
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("网络连接或响应超时");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a transport error the dialog is already dismissed and the user is not logged
                // in, so only the toast appears.
                showToast("网络连接或响应超时");
            }
        });
    }

    public void clearLoginInfo() {
        // The token returns to the default value and the member info is cleared.
        Preferences.setAccessToken(AppUtils.DEFAULT_ACCESS_TOKEN);
        Preferences.setMemberinfo(null);
        // CookieSyncManager.getInstance throws IllegalStateException unless createInstance has
        // run, so this call must come first.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // WebView cookies are removed, session cookies first and then all of them, and sync
        // flushes the change.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        Preferences.setCertCount(0);
        // Listeners are told the user is logged out, the opposite of the event posted by
        // intent(user).
        eventBus.post(new LoginStatusChangedEvent(false));
    }
}
