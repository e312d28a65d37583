/*
 * Hosts a web page in a HiWebView and connects page requests to native features: login, Alipay and
 * WeChat payment, Umeng sharing, photo and file upload, a customer-service chat and a union-pay
 * status check. Pages call in through the HiWebView.OnWebViewEvent listener installed by event().
 * Answers go back by loading "javascript:" URLs that call a function name the page supplied.
 * Callback names and upload callbacks are kept in fields between the request and the later
 * onActivityResult, Handler message or EventBus event that completes it. initData uses webView and
 * tvTitle, which initViews looks up, so it relies on initViews having run first.
 */
package com.obvonor.mobile.ui.activities.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.PayResult;
import com.obvonor.mobile.entities.UserInfoVo;
import com.obvonor.mobile.events.WxPayOrderResultEvent;
import com.obvonor.mobile.exceptions.HiDataException;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.activities.SearchProductActivity;
import com.obvonor.mobile.ui.activities.SignBankCard2Activity;
import com.obvonor.mobile.ui.activities.user.OpenUnionPayActivity;
import com.obvonor.mobile.ui.activities.user.UnionPay2Activity;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;
import com.obvonor.mobile.ui.comm.BaseActivityWithMenu;
import com.obvonor.mobile.utils.AppUtils;
import com.obvonor.mobile.utils.GetPathFromUri4kitkat;
import com.obvonor.mobile.utils.InputPsw;
import com.obvonor.mobile.utils.MD5Util;
import com.obvonor.mobile.utils.MQGlideImageLoader4;
import com.obvonor.mobile.widgets.HiWebView;
import com.obvonor.mobile.widgets.WhorlView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressLint("NewApi")
public class WebViewActivity extends BaseActivityWithMenu {
    private HiWebView webView;
    private TextView tvTitle;
    /**
     * Intent extra keys. The title and URL keys are read in initData. onOpenPage and the
     * right-text button fill the URL key when they open another instance of this activity.
     */
    public static final String INTENT_PARAM_TITLE = "webTitle";
    public static final String INTENT_PARAM_URL = "webUrl";
    public static final String INTENT_PARAM_UA = "webUA";
    private View lyLoading;
    private WhorlView whorlView;
    private EventBus eventBus;
    /**
     * Name of the page's JavaScript function that gets WeChat results. wxPayOrder stores it and
     * onEvent uses it later, so a newer request overwrites it and only the most recent caller is
     * answered.
     */
    private String wxPayCallBack;
    private TextView rightTv;
    /**
     * Set by onRightUrl and opened in a new instance when right_tv is tapped.
     */
    private String rightUrl;
    private RelativeLayout lyTopBar;
    private ImageView imgShowMQ;
    /**
     * Start URL taken from the intent. The back button also reloads it when the history is empty
     * and the title is 交易详情.
     */
    public String strNavUrl;
    /**
     * JavaScript function name that onActivityResult calls after the login screen returns, with
     * (0,'token') on success or (-1,'') otherwise.
     */
    private String strLoginReflashFun;
    private String strLoginReflashParam;
    /**
     * Request code for logins started by the page. The customer-service button uses request code
     * 200 instead, which onActivityResult passes straight to super.
     */
    private static final int REQUEST_LOGIN = 1000;
    /**
     * The Message.what value that payOrder posts and mHandler checks for Alipay results.
     */
    public static final int SDK_PAY_FLAG = 100;

    /**
     * Single-Uri upload callback used below API 21. While it is non-null a pick is pending, and
     * onOpenFile ignores new requests until onActivityResult clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Uri-array upload callback used on API 21 and later. It is filled by onOpenFile1 and answered
     * in onActivityResult.
     */
    private ValueCallback<Uri[]> mUploadMessage5;
    /**
     * Path that createCameraIntent picks for the camera's output. onActivityResult reads it when
     * the chooser returns no data intent.
     */
    private String mCameraFilePath;

    RelativeLayout close_rlt;
    /**
     * Request code shared by both file-chooser paths.
     */
    static final int FILE_SELECTED = 5001;
    IWXAPI msgApi;
    /**
     * Set false when a page starts and true at the top of shouldOverrideUrlLoading, and checked
     * only right after being set there.
     */
    boolean flag = false;

    private final UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    /**
     * Created during activity construction, so it is bound to the main thread. payOrder posts
     * Alipay results to it from a worker thread, which keeps every WebView call on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Bundle keys written by payOrder: the raw pay result string and the page's callback
            // name.
            String payResultStr = msg.getData().getString("result");
            String callback = msg.getData().getString("callback");
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult(payResultStr);
                Log.v("pay", payResultStr);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Status "9000" and "8000" both call callback(1); any other status calls
                // callback(0) and shows the memo. A failed signature check only adds a toast and
                // does not change the value sent to the page.
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (!payResult.checkSign(resultInfo)) {
                        showToast("返回结果签名认证失败，");
                    }
                    Toast.makeText(WebViewActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    webView.loadUrl("javascript:" + callback + "(1)");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    webView.loadUrl("javascript:" + callback + "(1)");
                    Toast.makeText(WebViewActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    webView.loadUrl("javascript:" + callback + "(0)");
                    Toast.makeText(WebViewActivity.this, "支付失败:" + payResult.getMemo(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Builds "Shop-Member=<value>;Path = /" and stores it for url. For example, value "abc" gives
     * "Shop-Member=abc;Path = /". Session cookies are removed first, so an earlier session cookie
     * does not ride along.
     */
    void setCookie(String url, String value) {
        // 设置 cookies
        String cookieString = "Shop-Member=" + value + ";"
                + "Path = /";
        CookieManager cookieManager = CookieManager.getInstance();

        // API 21 and later have removeSessionCookies and flush; older releases use the legacy
        // calls plus a CookieSyncManager sync.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        }

        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookieString);
    }

    /**
     * Replaces the base dialog with the in-layout lyLoading overlay and its whorlView animation.
     * Both views come from initViews, so this must not run earlier.
     */
    @Override
    protected synchronized void showProgressDlg() {
        lyLoading.setVisibility(View.VISIBLE);
        whorlView.start();
    }

    @Override
    protected synchronized void closeProgressDlg() {
        lyLoading.setVisibility(View.INVISIBLE);
        whorlView.stop();
    }

    /**
     * Set true when the back button is tapped and cleared in onPageFinished. If a navigation is
     * intercepted while it is still set, shouldOverrideUrlLoading finishes the activity instead,
     * for example when back triggers a redirect.
     */
    boolean isClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Runtime permission prompts exist only from API 23, so older devices skip the request.
        if (Build.VERSION.SDK_INT >= 23) {
            getPermissions();
        }
    }

    @Override
    public void onClick(View view) {
        // Back button logic. With history, the titles 绑定信用卡 and 信用卡还款 close the screen and other
        // titles go back one page. Without history, 交易详情 reloads strNavUrl (if set) instead of
        // closing, and any other title finishes.
        switch (view.getId()) {
            case R.id.imgBack:
                isClick = true;
                if (webView.canGoBack()) {
                    if (tvTitle.getText().toString().equals("绑定信用卡") || tvTitle.getText().toString().equals("信用卡还款")) {
                        finish();
                    } else {
                        webView.goBack();
                    }
                } else {
                    if (tvTitle.getText().toString().equals("交易详情")) {
                        if (strNavUrl != null && !strNavUrl.isEmpty()) {
                            webView.loadUrl(strNavUrl);
                        }
                    } else {
                        finish();
                    }
                }

                break;
            case R.id.close_rlt:
                finish();
                break;
            case R.id.close:
                finish();
                break;
            case R.id.imgReflash:
                webView.reload();
                break;
            case R.id.imgMore:
                showMenu(view);
                break;
            case R.id.img_mq_service:
                // Chat needs a valid token. Otherwise the login screen opens with request code
                // 200, and onActivityResult forwards that code to super without reloading the
                // page.
                if (AppUtils.IsValidAccessToken()) {
                    openCustomerService();
                } else {
                    Intent login = new Intent(this, UserLoginActivity.class);
                    startActivityForResult(login, 200);
                    showToast(R.string.toast_login_prompts);
                }
                break;
            case R.id.right_tv:
                // Opens rightUrl in a fresh instance with an empty title only when the right text
                // is non-empty, so onRightTitle clearing the text turns this button off.
                if (rightTv.getText().length() > 0 && rightTv.getText().toString() != null) {
                    Intent i = new Intent(this, WebViewActivity.class);
                    i.putExtra(INTENT_PARAM_TITLE, "");
                    i.putExtra(INTENT_PARAM_URL, rightUrl);
                    startActivity(i);
                }
                break;
        }
    }

    //打开美洽客服
    private void openCustomerService() {
        // Passes realName as both the client name and the customized id when member info is
        // cached; with no member info the chat opens without client details. The image loader is
        // set on every call, before the intent is built.
        UserInfoVo userInfo = Preferences.getMemberinfo();
        HashMap<String, String> metaInfoMap = new HashMap<>();
        MQImage.setImageLoader(new MQGlideImageLoader4());
        if (userInfo != null) {
            metaInfoMap.put("name", userInfo.realName);
        }
        MQIntentBuilder builder = new MQIntentBuilder(this).setClientInfo(metaInfoMap);
        if (userInfo != null) {
            builder.setCustomizedId(userInfo.realName);
        }
        Intent intent = builder.build();
        startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        if (!isMainRunning()) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LOGIN) {
                webView.loadUrl("javascript:" + strLoginReflashFun + "(0,'" + Preferences.getAccessToken() + "');");
            } else if (requestCode == FILE_SELECTED) {
                Uri result = null;
                // A null data intent is treated as a camera capture written to mCameraFilePath,
                // which is then announced to the media scanner. A picked content URI goes to the
                // API 21+ callback unchanged and, resolved to a file URI by DecodeAndRecodeURI, to
                // the older callback.
                Uri result5 = data == null ? null : data.getData();

                // When data exists but carries no URI, both results stay null: the older callback
                // gets null and the newer one gets an array holding null.
                if (result5 == null && data == null) {
                    File cameraFile = new File(mCameraFilePath);
                    if (cameraFile.exists()) {
                        result = Uri.fromFile(cameraFile);
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                        result5 = result;
                    }
                } else {
                    result = DecodeAndRecodeURI(result5);
                }

                // Only the callback that matches the running API level is answered and then
                // cleared. The early return here skips super.onActivityResult.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (mUploadMessage5 == null) {
                        return;
                    }
                    mUploadMessage5.onReceiveValue(new Uri[]{result5});
                    mUploadMessage5 = null;
                } else {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    }
                }
            }
        } else {
            // On cancel or failure the pending callback still gets null. That releases the
            // WebView's chooser so later upload requests can start, and the return skips super.
            if (requestCode == REQUEST_LOGIN) {
                webView.loadUrl("javascript:" + strLoginReflashFun + "(-1,'');");
            } else if (requestCode == FILE_SELECTED) {
                if (Build.VERSION.SDK_INT >= 21) {
                    if (null != mUploadMessage5) {
                        mUploadMessage5.onReceiveValue(null);
                        mUploadMessage5 = null;
                        return;
                    }
                } else {
                    if (null != mUploadMessage) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                        return;
                    }
                }
            }
        }
        // Reached by other request codes, such as 200 from the chat login, and by successful API
        // 21+ picks that found a callback.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks once for fine location with request code 1, and only if it is not already granted.
     */
    public void getPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array (a cancelled request) counts as denied and shows the same hint
        // toast.
        if (requestCode == 1) {
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showToast("位置信息权限被禁止，将导致定位失败。是否开启该权限？(步骤：应用信息->权限->'勾选'位置信息)");
            }
        }
    }

    @Override
    protected void initViews() {
        lyTopBar = (RelativeLayout) findViewById(R.id.lyTopBar);
        rightTv = (TextView) findViewById(R.id.right_tv);
        webView = (HiWebView) findViewById(R.id.web_wvView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                flag = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load with no prompt, so the page stays blank
                // or keeps its previous content.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Tells each finished page that a native keyboard is available by calling
                // IsNativeKeyBoard(true). The result is ignored.
                String ret = "javascript:IsNativeKeyBoard(true)";
                view.evaluateJavascript(ret, o -> {
                });
                // On bind/phone.html the stored cell phone is written into .phone-input, that
                // field is disabled and #submit-btn is enabled, so the user can only submit the
                // saved number.
                if (url.contains("bind/phone.html")) {
                    String phoneScript = "document.querySelector('.phone-input').value='" + Preferences.getCellPhone() + "';" +
                            "document.querySelector('.phone-input').setAttribute('disabled', 'disabled');" +
                            "document.querySelector('#submit-btn').removeAttribute('disabled');";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        view.evaluateJavascript(phoneScript, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    } else {
                        view.loadUrl(phoneScript);
                    }
                }
                // Hides the overlay, takes the title from the document and clears isClick, which
                // ends the window in which a redirect closes the screen.
                lyLoading.setVisibility(View.GONE);
                tvTitle.setText(view.getTitle());
                isClick = false;
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Because flag is set just before the check, the activity closes whenever back was
                // tapped and the page has not finished loading yet.
                flag = true;
                if (flag) {
                    if (isClick) {
                        finish();
                    }
                }
                // URLs that do not start with "http" (for example a custom app scheme) are
                // consumed and never loaded. Both http and https pass.
                if (!url.startsWith("http")) {
                    return true;
                }
                // Keeps the query from "?" onward and moves it to the app server. For example,
                // ".../appmeituanpay?id=7" becomes RestfulServer + "/appshop/appmeituanpay?id=7".
                if (url.contains("appmeituanpay")) {
                    String callurl = url.substring(url.indexOf("?"), url.length());
                    url = app.getAppConfig().RestfulServer + "/appshop/appmeituanpay" + callurl;
                }
                //支付宝H5支付拦截
                PayTask payTask = new PayTask(WebViewActivity.this);
                //拦截URL  true拦截后交由SDK处理，false：没有拦截交由webView处理
                boolean isIntercepted = payTask.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        // 支付结果返回
                        final String url = result.getReturnUrl();
                        if (!TextUtils.isEmpty(url)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(url);
                                }
                            });
                        }
                    }
                });
                // A URL that is not intercepted is loaded here, possibly rewritten, and the method
                // still returns true, so the WebView never loads the original URL itself.
                if (!isIntercepted) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        imgShowMQ = (ImageView) findViewById(R.id.img_mq_service);
        // The icon starts hidden when the service is unsupported. isShowMQ and closeMQ change it
        // later per page.
        if (!Preferences.isSupportMQServcie()) {
            imgShowMQ.setVisibility(View.GONE);
        }
        lyLoading = findViewById(R.id.lyLoading);
        // whorlView is looked up only when the overlay exists. The show and close methods use both
        // views.
        if (lyLoading != null) {
            whorlView = (WhorlView) lyLoading.findViewById(R.id.whorl2);
        }
        findViewById(R.id.close_rlt).setOnClickListener(this);
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgReflash).setOnClickListener(this);
        findViewById(R.id.imgMore).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.right_tv).setOnClickListener(this);
        imgShowMQ.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        super.initViews();
    }


    @Override
    protected void initData() {
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        // TENCENT and QQ are removed from the share config before the handlers below add WeChat
        // (plain and moments), QQ and QZone through their own SSO handlers.
        mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT);
        mController.getConfig().removePlatform(SHARE_MEDIA.QQ);
        // 微信
        String appId_WX = "WX_APP_ID_PLACEHOLDER";
        String WX_SECRET = "WX_APP_SECRET_PLACEHOLDER";

        String appId_QQ = "QQ_APP_ID_PLACEHOLDER";
        String appSecret_QQ = "QQ_APP_KEY_PLACEHOLDER";
        UMWXHandler wxHandler = new UMWXHandler(this, appId_WX, WX_SECRET);

        // The first WeChat handler targets moments through setToCircle(true); the second keeps the
        // plain chat target.
        wxHandler.setToCircle(true);
        wxHandler.addToSocialSDK();
        UMWXHandler wxHandler2 = new UMWXHandler(this, appId_WX, WX_SECRET);
        wxHandler2.addToSocialSDK();


        // QQ
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId_QQ,
                appSecret_QQ);
        qqSsoHandler.addToSocialSDK();

        // QQ空间
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, appId_QQ,
                appSecret_QQ);
        qZoneSsoHandler.addToSocialSDK();
        // parse intent
        Intent intent = getIntent();
        strNavUrl = intent.getStringExtra(INTENT_PARAM_URL);
        // The cookie is written before loadUrl, and only when a stored cookie value is present, so
        // the first request can carry it.
        if (!Preferences.getCookie().equals("")) {
            setCookie(strNavUrl, Preferences.getCookie());
        }
        Log.i("Tag", "url=" + strNavUrl);
        String title = intent.getStringExtra(INTENT_PARAM_TITLE);
        if (title != null && tvTitle != null) {
            tvTitle.setText(title);
        }

        // A null or empty URL leaves the WebView blank.
        if (strNavUrl != null && !strNavUrl.isEmpty()) {
            webView.loadUrl(strNavUrl);
        }

        //设置UA
        String ua = webView.getSettings().getUserAgentString();
        ua = ua + " " + Preferences.getUA();
        webView.getSettings().setUserAgentString(ua);

        event();

        super.initData();
    }

    public void toPay() {
        // Shows the trade-password dialog and passes the entered password to the page. For
        // example, "123456" runs javascript:NativeSetPassword('123456').
        InputPsw inputPsw = new InputPsw(WebViewActivity.this, app);
        inputPsw.isSetTradePsw();
        inputPsw.setOnFinishInputListener(password -> {
            String ret = "javascript:NativeSetPassword('" + password + "')";
            webView.evaluateJavascript(ret, s -> {
            });
        });
    }

    private void event() {
        // Each callback below answers one kind of page request. Those that start other activities
        // keep their callback data in fields until the result arrives.
        webView.setOnWebViewEvent(new HiWebView.OnWebViewEvent() {
            @Override
            public void onSetTitle(String title) {
                // Updates both the activity title and the top-bar text.
                setTitle(title);
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }

            @Override
            public void onOpenPage(String url) {
                // Opens the URL in a new instance without a title extra, so the title comes from
                // the page when it loads.
                Intent it = new Intent(WebViewActivity.this, WebViewActivity.class);
                it.putExtra(INTENT_PARAM_URL, url);
                startActivity(it);
            }

            @Override
            public void onLogin(String url, String param) {
                // Remembers the function to call after login. onActivityResult builds the reply
                // for REQUEST_LOGIN from this name.
                strLoginReflashFun = url;
                strLoginReflashParam = param;
                Intent login = new Intent(WebViewActivity.this, UserLoginActivity.class);
                startActivityForResult(login, REQUEST_LOGIN);
            }

            @Override
            public void onRegister(String url, String param) {
                strLoginReflashFun = url;
                strLoginReflashParam = param;
                Intent login = new Intent(WebViewActivity.this, UserLoginActivity.class);
                // Same flow as onLogin, but open_type 1 is passed to the login screen.
                login.putExtra("open_type", 1);
                startActivityForResult(login, REQUEST_LOGIN);
            }

            @Override
            public void showLoading() {
                showProgressDlg();
            }

            @Override
            public void hiddenLoading() {
                closeProgressDlg();
            }

            @Override
            public void updateState(String json) {
                try {
                    // Parses the JSON into a UserInfoVo and caches it together with its
                    // SessionToken. A parse failure shows the HiDataException message or the
                    // general exception message.
                    UserInfoVo member = DataParser.getUserInfo(json);
                    //缓存用户信息
                    Preferences.setMemberinfo(member);
                    Preferences.setAccessToken(member.SessionToken);
                    showToast(R.string.login_success);

                } catch (HiDataException ex) {
                    showToast(ex.Message);
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void clearLogin() {
                // Logs out locally by resetting the token to the default and clearing the cached
                // member.
                Preferences.setAccessToken(AppUtils.DEFAULT_ACCESS_TOKEN);
                //清除用户信息
                Preferences.setMemberinfo(null);
            }

            /**
             * 微信支付
             */
            @Override
            public void wxPayOrder(String param, String callbakFun) {
                wxPayCallBack = callbakFun;
                try {
                    // param is URL-encoded JSON. optString returns "" for missing keys, so any of
                    // the five absent or empty answers callback(0) before WeChat is touched.
                    String jsonStr = URLDecoder.decode(param, "UTF-8");
                    JSONTokener jsonParser = new JSONTokener(jsonStr);

                    // A value that is not a JSON object fails this cast. The catch blocks below
                    // only log it, and then the page gets no callback.
                    JSONObject jsonObject = (JSONObject) jsonParser.nextValue();


                    String partnerId = jsonObject.optString("partnerId");
                    String prepayId = jsonObject.optString("prepayId");
                    String nonceStr = jsonObject.optString("nonceStr");
                    String timeStamp = jsonObject.optString("timeStamp");
                    String sign = jsonObject.optString("sign");


                    if (partnerId.isEmpty() || prepayId.isEmpty()
                            || nonceStr.isEmpty() || timeStamp.isEmpty()
                            || sign.isEmpty()) {
                        showToast("参数不全");
                        webView.loadUrl("javascript:" + wxPayCallBack + "(0)");
                        return;
                    }

                    if (msgApi == null) {
                        msgApi = WXAPIFactory.createWXAPI(WebViewActivity.this, "WX_APP_ID_PLACEHOLDER");
                    }

                    // The checks run in order: installed, then API support. Each failure answers
                    // callback(0) and stops.
                    if (!msgApi.isWXAppInstalled()) {
                        showToast("没有安装微信");
                        webView.loadUrl("javascript:" + wxPayCallBack + "(0)");
                        return;
                    }

                    if (!msgApi.isWXAppSupportAPI()) {
                        showToast("当前微信版本不支持支付功能");
                        webView.loadUrl("javascript:" + wxPayCallBack + "(0)");
                        return;
                    }

                    // A fresh API instance is created and registered with the app id before the
                    // request is sent. The outcome arrives later through onEvent.
                    msgApi = WXAPIFactory.createWXAPI(WebViewActivity.this, "WX_APP_ID_PLACEHOLDER");
                    msgApi.registerApp("WX_APP_ID_PLACEHOLDER");

                    PayReq req = new PayReq();
                    req.appId = "WX_APP_ID_PLACEHOLDER";
                    req.partnerId = partnerId;
                    req.prepayId = prepayId;
                    req.nonceStr = nonceStr;
                    req.timeStamp = timeStamp;
                    // "Sign=WXPay" is the fixed package value. The other fields come from the
                    // page's JSON as given.
                    req.packageValue = "Sign=WXPay";
                    req.sign = sign;

                    Toast.makeText(WebViewActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();

                    // The send result is only logged. The page hears back only through onEvent.
                    boolean isSuccess = msgApi.sendReq(req);
                    if (isSuccess) {
                        Log.v("t", "OK");
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void payOrder(String param, String callbakFun) {
                // PayTask.pay blocks until the payment flow returns, so it runs on a new thread.
                // The result and callback name travel to mHandler in the message bundle.
                new Thread(() -> {
                    Message msg = mHandler.obtainMessage(SDK_PAY_FLAG);
                    msg.getData().putString("result", new PayTask(WebViewActivity.this).pay(param, true));
                    msg.getData().putString("callback", callbakFun);
                    mHandler.sendMessage(msg);
                }).start();
            }

            @Override
            public void goHome(int tabIndex) {
                // Only tabs 0 to 3 are passed to the application; for example, 4 or -1 are
                // ignored.
                if (tabIndex < 0 || tabIndex > 3) {
                    return;
                }
                ((HiApplication) getApplication()).goHome(tabIndex);
            }

            @Override
            public void share(String param) {
                String jsonStr;
                try {
                    // A decode or parse failure shows the error and returns before any share
                    // content is set.
                    jsonStr = URLDecoder.decode(param, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                    return;
                }

                JSONTokener jsonParser = new JSONTokener(jsonStr);
                String strTitle, strContent, strImg, strUrl;
                UMImage imgShare = null;
                try {
                    JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                    strTitle = jsonObject.optString("title", "");
                    strContent = jsonObject.optString("content", "");
                    strUrl = jsonObject.optString("url", "");
                    strImg = jsonObject.optString("image", "");
                    if (!strImg.isEmpty()) {
                        imgShare = new UMImage(WebViewActivity.this, strImg);
                    }
                } catch (JSONException e) {
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                    return;
                }
                // A missing title or content falls back to the string resources. The image is
                // attached only when the "image" value is non-empty.
                if (strTitle.length() <= 0) {
                    strTitle = getString(R.string.code_about_share_title);
                }
                if (strContent.length() <= 0) {
                    strContent = getString(R.string.code_about_share_content);
                }
                // 微信
                WeiXinShareContent weixinContent = new WeiXinShareContent();
                weixinContent.setTitle(strTitle);
                weixinContent.setShareContent(strContent);
                if (imgShare != null) {
                    weixinContent.setShareImage(imgShare);
                }
                weixinContent.setTargetUrl(strUrl);
                mController.setShareMedia(weixinContent);

                // 朋友圈
                CircleShareContent circleMedia = new CircleShareContent();
                circleMedia.setTitle(strTitle);
                circleMedia.setShareContent(strContent);
                if (imgShare != null) {
                    circleMedia.setShareImage(imgShare);
                }
                circleMedia.setTargetUrl(strUrl);
                mController.setShareMedia(circleMedia);

                // QQ
                QQShareContent qqShareContent = new QQShareContent();
                qqShareContent.setTitle(strTitle);
                qqShareContent.setShareContent(strContent);
                if (imgShare != null) {
                    qqShareContent.setShareImage(imgShare);
                }

                qqShareContent.setTargetUrl(strUrl);
                mController.setShareMedia(qqShareContent);

                // 空间
                QZoneShareContent qzone = new QZoneShareContent();
                qzone.setTitle(strTitle);
                qzone.setShareContent(strContent);
                if (imgShare != null) {
                    qzone.setShareImage(imgShare);
                }

                qzone.setTargetUrl(strUrl);
                mController.setShareMedia(qzone);

                // 微博
                SinaShareContent sinaContent = new SinaShareContent();
                sinaContent.setTitle(strTitle);
                sinaContent.setShareContent(strContent + strUrl);
                if (imgShare != null) {
                    sinaContent.setShareImage(imgShare);
                }
                sinaContent.setTargetUrl(strUrl);
                mController.setShareMedia(sinaContent);

                mController.openShare(WebViewActivity.this, false);
            }

            @Override
            public void onOpenFile(ValueCallback<Uri> uploadMessage) {
                // Older WebView path. A new request is ignored while one is pending, and the
                // WebView's callback is left unanswered.
                if (mUploadMessage != null) {
                    return;
                }
                mUploadMessage = uploadMessage;
                Log.i("Tag", mUploadMessage.toString());
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");

                // The camera capture goes in EXTRA_INITIAL_INTENTS and the image picker in
                // EXTRA_INTENT. createCameraIntent sets mCameraFilePath before launch so
                // onActivityResult can find the photo.
                Intent chooserIntent = createChooserIntent(createCameraIntent());
                chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
                startActivityForResult(chooserIntent, FILE_SELECTED);
            }

            @Override
            public void onCameraCall(String phone, String type) {

            }

            @Override
            public void onScan(String data) {

            }

            @Override
            public void onOpenFile1(
                    ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // API 21+ path. Any earlier pending callback is answered with null first so the
                // WebView does not stay blocked, then the new one is stored.
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                }

                mUploadMessage5 = filePathCallback;

                Intent intent = fileChooserParams.createIntent();

                // When no activity can handle the chooser intent, the callback is dropped and no
                // result will arrive.
                try {
                    startActivityForResult(intent, FILE_SELECTED);
                } catch (ActivityNotFoundException e) {
                    mUploadMessage5 = null;
                    return;
                }
            }

            @Override
            public void webUniversalPay() {
                toPay();
            }

            @Override
            public void onFindProductByCoupon(String url) {
                // The value passed as url is forwarded as the coupon_id extra.
                Intent it = new Intent(WebViewActivity.this, SearchProductActivity.class);
                it.putExtra("coupon_id", url);
                startActivity(it);
            }

            @Override
            public void isShowMQ(String url) {
                // Applies only when the service is supported. The icon shows for URLs containing
                // GroupBuyProductDetails or CountDownProductsDetails and hides for all others.
                if (Preferences.isSupportMQServcie()) {
                    if (url.contains("GroupBuyProductDetails") || url.contains("CountDownProductsDetails")) {
                        imgShowMQ.setVisibility(View.VISIBLE);
                    } else {
                        imgShowMQ.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void closeMQ() {
                imgShowMQ.setVisibility(View.GONE);
            }

            @Override
            public void onRightTitle(String data) {
                // Null or empty text clears the label, which also turns off the right_tv click
                // action in onClick.
                if (data == null || data.length() == 0) {
                    rightTv.setText("");
                    return;
                }
                rightTv.setText(data);
            }

            @Override
            public void onRightUrl(String data) {
                rightUrl = data;
            }

            @Override
            public void webUnionPay() {
                checkUnionPayStatus();
            }

        });
    }

    /**
     * Resolves a content URI to a filesystem path with GetPathFromUri4kitkat and wraps it as a
     * file URI for the older upload callback. A null input returns null.
     */
    private Uri DecodeAndRecodeURI(Uri contentUri) {
        if (contentUri != null) {
            String path = getRealPathFromURI(this, contentUri);
            return Uri.fromFile(new File(path));
        } else
            return null;
    }

    public String getRealPathFromURI(Activity context, Uri contentUri) {
        return GetPathFromUri4kitkat.getPath(context, contentUri);
    }

    /**
     * Targets DCIM/browser-photos/<current millis>.jpg so each capture gets a new name. mkdirs
     * creates the folder when it is missing, and its result is ignored.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath()
                + File.separator + "browser-photos");
        cameraDataDir.mkdirs();
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator
                + System.currentTimeMillis() + ".jpg";
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(mCameraFilePath)));
        return cameraIntent;
    }

    /**
     * Wraps the given intents as extra choices in a titled chooser. The caller adds the main
     * EXTRA_INTENT.
     */
    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "选择图片");
        return chooser;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData, so events stop once the activity is gone.
        eventBus.unregister(this);
        super.onDestroy();
    }

    public void clearWebCookies() {
        // CookieSyncManager.getInstance needs createInstance to have been called, so that call
        // comes first. Then session and persistent cookies are removed and synced.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    //微信支付回调
    public void onEvent(WxPayOrderResultEvent event) {
        switch (event.GetRetCode()) {
            case 0:
                //成功
                webView.loadUrl("javascript:" + wxPayCallBack + "(1)");
                showToast("支付成功");
                break;
            case -1:
                //失败
                webView.loadUrl("javascript:" + wxPayCallBack + "(0)");
                showToast("支付失败:" + event.GetMessage());
                break;
            case -2:
                //取消
                webView.loadUrl("javascript:" + wxPayCallBack + "(-1)");
                showToast("取消支付");
                break;
        }
    }


    //检测用户银联状态
    public void checkUnionPayStatus() {
        // The URL is signed by MD5Util.setUrl and the request is tagged with this activity. The
        // body is RSA-decoded before JSON parsing.
        String strUrl = app.getAppConfig().RestfulServer + "/Appshop/citic/unionpay/queyAccountState";
        strUrl = MD5Util.setUrl(this, strUrl);

        OkGo.<String>get(strUrl)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String content = RSAEnAndDecode.rsaDecode(WebViewActivity.this, response.body());
                            JSONObject jsonObject = new JSONObject(content);
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            // Only rcode "0000" reads Data.state. States 0/1 open
                            // OpenUnionPayActivity, 2/5 open UnionPay2Activity, 3/4/6 open
                            // SignBankCard2Activity, and any other state shows stateDesc.
                            if (rcode.equals("0000")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                                String state = jsonObject1.getString("state");
                                String statDesc = jsonObject1.getString("stateDesc");
                                switch (state) {
                                    case "0":
                                    case "1":
                                        //开通银联
                                        Intent intent = new Intent(WebViewActivity.this, OpenUnionPayActivity.class);
                                        startActivity(intent);
                                        break;
                                    case "2":
                                    case "5":
                                        Intent intent1 = new Intent(WebViewActivity.this, UnionPay2Activity.class);
                                        startActivity(intent1);
                                        break;
                                    case "3":
                                    case "4":
                                    case "6":
                                        //绑定银行卡
                                        Intent intent2 = new Intent(WebViewActivity.this, SignBankCard2Activity.class);
                                        startActivity(intent2);
                                        break;
                                    default:
                                        showToast(statDesc);
                                        break;

                                }

                            } else {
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
                        // Both error and finish hide the overlay, even though this method never
                        // shows it itself.
                        closeProgressDlg();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });
    }
}
