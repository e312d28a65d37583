/*
 * Shows a payment code as a masked number, a barcode and a QR code, and keeps it fresh while
 * polling the server for the payment's state. Two timers drive the flow: one fetches a new code
 * every 60 seconds and the other checks status every 3 seconds, both on the UI thread. When a
 * status reply asks for a password, polling stops and a password dialog opens. The dialog either
 * submits the password for checking or, if dismissed, cancels the payment and restarts polling. A
 * finished transaction opens the success screen. The tasks, counters and isPaying/isLock flags are
 * shared by every callback, which resets them in a fixed order before rescheduling.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.ExitApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.events.LoginStatusChangedEvent;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.AExecuteAsRoot;
import com.obvonor.mobile.utils.AppUtils;
import com.obvonor.mobile.utils.DeviceUtils;
import com.obvonor.mobile.utils.InputPsw;
import com.obvonor.mobile.utils.MD5Util;
import com.obvonor.mobile.utils.NetWorkUtils;
import com.obvonor.mobile.utils.QRCodeUtil;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionPay2Activity extends MyBaseActivity {

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.pay_number_tv)
    TextView pay_number_tv;

    @BindView(R.id.bar_code_img)
    ImageView bar_code_img;//条形码
    @BindView(R.id.qrcode_img)
    ImageView qrcode_img;//二维码

    @BindView(R.id.payment_code_llt)
    LinearLayout payment_code_llt;//付款码
    @BindView(R.id.coin_purse_llt)
    LinearLayout coin_purse_llt;//球币钱包


    /**
     * Current payment code. It is null until the first successful fetch, replaced on every
     * refresh, and set to "" after a successful cancel so the status poll skips it.
     */
    String qrNo;
    /**
     * True while the number text shows the masked form from hide(); each fetched code starts
     * masked.
     */
    private boolean isHide = true;
    /**
     * Screen size in pixels, recorded in intiView and used to size the code bitmaps.
     */
    int width;
    int heigth;
    /**
     * task1 polls payment status and task2 refreshes the code. A null field lets getStatusTask or
     * getCodeTask schedule a new task; a cancelled TimerTask cannot be scheduled again.
     */
    private TimerTask task1;
    private TimerTask task2;
    private Timer timer1;
    private Timer timer2;
    /**
     * Tick counters for task1 and task2, each advanced once per second on the UI thread and reset
     * to 0 whenever polling restarts.
     */
    private int time1;
    private int time2;
    private final int RC_SEARCH = 1;
    private final int INTERVAL = 1000;

    /**
     * An RC_SEARCH message closes the progress dialog, stops both tasks and finishes the screen.
     * Returning false still lets the Handler's own handleMessage run.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                closeProgressDlg();
                if (task1 != null) {
                    task1.cancel();
                }
                if (task2 != null) {
                    task2.cancel();
                }
                finish();
            }
            return false;
        }
    });
    /**
     * isPaying is true once a password has been submitted, so status replies and dialog dismissal
     * do not reopen or cancel the payment. isLock is true after the lock reply in pswCheck.
     */
    private boolean isPaying = false;
    private boolean isLock = false;

    @OnClick({R.id.payment_code_llt, R.id.coin_purse_llt, R.id.back_rlt, R.id.pay_number_tv})
    public void onViewClick(View v) {
        switch (v.getId()) {

            case R.id.payment_code_llt://付款码
                this.getC2BCode();
                break;
            case R.id.coin_purse_llt://球币钱包

                Intent intent = new Intent(this, CoinPurse2Activity.class);
                startActivity(intent);
                break;
            // Leaving cancels both tasks and all OkGo requests so that no callback redraws or
            // navigates after finish.
            case R.id.back_rlt:
                if (task1 != null) {
                    task1.cancel();
                }
                if (task2!= null) {
                    task2.cancel();
                }
                OkGo.getInstance().cancelAll();
                finish();
                break;
            case R.id.pay_number_tv:
                // Tapping the number does nothing until a code has been fetched; hide() would fail
                // on a null qrNo.
                if (qrNo == null) {
                    break;
                }
                isHide = !isHide;
                if (isHide) {
                    pay_number_tv.setText(hide(qrNo));
                } else {
                    pay_number_tv.setText("付款码数字:" + qrNo);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_pay2;
    }

    @Override
    protected void initScreenshot() {
        super.initScreenshot();
        // FLAG_SECURE blocks screenshots and screen recording of the window that shows the code.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void intiView() {
        super.intiView();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        heigth = dm.heightPixels;
        width = dm.widthPixels;
        // On a rooted device the screen only warns with a toast and keeps working.
        if(AExecuteAsRoot.isRootSystem()){
            showToast(getString(R.string.root_str));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void createQRcode() {
        // Integer division comes first, so a 1080 px wide screen gives 1080 / 5 * 3 = 216 * 3 =
        // 648 px.
        int qrWidth = width / 5 * 3;
        try {
            Bitmap bitmap = QRCodeUtil.createQRCode(qrNo, qrWidth);
            qrcode_img.setImageBitmap(bitmap);
            // The progress dialog shown by getC2BCode closes here once the QR bitmap is set. If
            // encoding fails, onFinish still closes it.
            closeProgressDlg();
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void createBarCode() {
        // On a 1080 x 1920 screen the barcode is 1080 / 10 * 9 = 972 px wide and 1920 / 6 = 320 px
        // high.
        int barCodeWidth = width / 10 * 9;
        int barCodeHeight = heigth / 6;
        Bitmap barCode = QRCodeUtil.creatBarcode(getApplicationContext(), qrNo, barCodeWidth, barCodeHeight, false);
        bar_code_img.setImageBitmap(barCode);

    }

    @Override
    protected void intiData() {
        super.intiData();
        getCodeTask();
        getStatusTask();
    }

    /**
     * Requests a new code from the server, sending the local IP and device id passed through
     * RSAEnAndDecode.rsaEncode. On rcode "0000" it stores Data.qrNo, shows it masked and redraws
     * both images. Any other rcode only toasts desc, and the previous code stays on screen.
     */
    public void getC2BCode() {
        if(this !=null) {

            try {
                showProgressDlg();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        String sourceIp = RSAEnAndDecode.rsaEncode(this, NetWorkUtils.getLocalIpAddress(this));
        String deviceId = RSAEnAndDecode.rsaEncode(this, DeviceUtils.getUniqueId(this));

        PostRequest<String> post = OkGo.post(MD5Util.setUrl(this,
                app.getAppConfig().RestfulServer + "/Appshop/citic/unionpay/applyqrno?sourceIp=" + sourceIp + "&deviceId=" + deviceId));
        // Tagging the request with the activity ties it to this screen. Most exits here stop
        // requests through cancelAll instead.
        post.tag(this);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The reply can arrive after the screen has gone, so a null context ends the
                    // handling before views are touched.
                    if(getContext()==null){
                        return;
                    }
                    JSONObject json = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                    String rcode = json.getString("rcode");
                    String desc = json.getString("desc");
                    if (rcode.equals("0000")) {
                        JSONObject data = json.getJSONObject("Data");
                        qrNo = data.getString("qrNo");
                        isHide = true;

                        pay_number_tv.setText(hide(qrNo));
                        bar_code_img.setVisibility(View.VISIBLE);
                        qrcode_img.setVisibility(View.VISIBLE);

                        createBarCode();
                        createQRcode();

                    } else {
                        showToast(desc);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast("网络连接或响应超时");
                closeProgressDlg();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeProgressDlg();
            }
        });
    }


    /**
     * Masks a 19-digit run to its first 6 and last 4 digits. For example, "1234567890123456789"
     * becomes "123456******6789". A code with no such run is returned unchanged, with the same
     * prefix added.
     */
    public static String hide(String qrNo) {
        String pattern = "(\\d{6})\\d{9}(\\d{4})";
        String replaceValue = qrNo.replaceAll(pattern, "$1******$2");

        return "付款码数字:" + replaceValue;
    }

    /**
     * Polls the state of qrNo, called by task1 every third tick. A success reply opens the success
     * screen with the Data fields. A "9999" reply, before any password has been submitted, stops
     * polling and opens the password dialog. Any other reply is ignored, and the next tick polls
     * again.
     */
    public void getPayStatus(String qrNo) {

        // Counting from 0, this runs on ticks 3, 6, 9, 12 and so on. The first call with time1 of
        // 10 or more is at tick 12, so a dialog still showing then is closed.
        if (time1 >= 10){
            closeProgressDlg();
        }

        // An empty code (after cancelPay clears it) means nothing is polled.
        if (TextUtils.isEmpty(qrNo)) {
            return;
        }

        PostRequest<String> post = OkGo.post(MD5Util.setUrl(this, app.getAppConfig().RestfulServer + "/Appshop/citic/unionpay/paystatus" +
                "?qrCode=" + RSAEnAndDecode.rsaEncode(getContext(), qrNo)));
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if(getContext()==null){
                        return;
                    }
                    JSONObject json = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                    String rcode = json.getString("rcode");
                    String desc = json.getString("desc");

                    Log.e("====", rcode);
                    // Both the rcode and the exact desc text must match before the screen leaves.
                    // Polling and requests are stopped first so that no later reply acts on a
                    // finished screen.
                    if (rcode.equals("0000") && desc.equals("交易结束")) {

                        if (task1 != null) {
                            task1.cancel();
                        }
                        if (task2 != null) {
                            task2.cancel();
                        }
                        OkGo.getInstance().cancelAll();
                        closeProgressDlg();

                        Intent intent = new Intent(UnionPay2Activity.this, UnionPaymentSuccess2Activity.class);
                        intent.putExtra("status", json.getJSONObject("Data").getString("rsgMsg"));
                        intent.putExtra("name", json.getJSONObject("Data").getString("merName"));
                        intent.putExtra("money", json.getJSONObject("Data").getString("txnAmount"));
                        String type = json.getJSONObject("Data").getString("type");
                        // Types DD01 and CP01 both carry offsAmt and origTxnAmt. Any other type
                        // gets empty strings, so the success screen always receives both extras.
                        if(type!=null && type.equals("DD01")){
                            intent.putExtra("coupon",json.getJSONObject("Data").getString("offsAmt"));
                            intent.putExtra("originMoney", json.getJSONObject("Data").getString("origTxnAmt"));
                        }else if(type!=null && type.equals("CP01")){
                            intent.putExtra("coupon", json.getJSONObject("Data").getString("offsAmt"));
                            intent.putExtra("originMoney", json.getJSONObject("Data").getString("origTxnAmt"));
                        }else {
                            intent.putExtra("coupon", "");
                            intent.putExtra("originMoney", "");
                        }



                        startActivity(intent);
                        finish();

                    }else if(rcode.equals("9999") && !isPaying){

                        // Polling stops and the counters are zeroed before the dialog opens, so no
                        // further status reply can open a second dialog.
                        if (task1 != null) {
                            task1.cancel();
                        }
                        if (task2 != null) {
                            task2.cancel();
                        }

                        time1 = 0;
                        time2 = 0;
                        OkGo.getInstance().cancelAll();

                        // isLock stays true only until a later password check succeeds or fails
                        // with a network error.
                        if (isLock){
                            showToast("密码错误次数已达上限，账户已被锁定");
                        }

                        showPay(qrNo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // On a network error, both tasks are thrown away and rescheduled. Because time2
            // restarts at 0, the first task2 tick fetches a new code at once.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (task1 != null) {
                    task1.cancel();
                }
                if (task2 != null) {
                    task2.cancel();
                }

                task1 = null;
                task2 = null;
                time1 = 0;
                time2 = 0;
                OkGo.getInstance().cancelAll();

                getCodeTask();
                getStatusTask();

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Starts status polling unless a task already exists, reusing a single Timer.
     */
    private void getStatusTask() {
        // After onDestroy the Timer is cancelled, so late callbacks must not schedule on it.
        if (isDestroyed()) {
            return;
        }
        if (timer1 == null) {
            timer1 = new Timer();
        }
        if (task1 == null) {
            task1 = new TimerTask() {
                @Override
                public void run() {
                    // UI操作
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time1++;
                            if (time1 % 3 == 0) {
                                getPayStatus(qrNo);
                            }
                        }
                    });
                }
            };
            time1 = 0;
            // Starts after no delay and repeats every 1000 ms. Each run hops to the UI thread so
            // that the counters, views and requests are touched only there.
            timer1.schedule(task1, 0, 1000);
        }

    }

    /**
     * Starts the code refresh unless a task already exists. Because time2 is checked before it is
     * incremented, tick 0 fetches at once and then every 60 ticks (about 60 s) after that.
     */
    private void getCodeTask() {
        if (isDestroyed()) {
            return;
        }
        if (timer2 == null) {
            timer2 = new Timer();
        }
        if (task2 == null) {
            task2 = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (time2 % 60 == 0) {
                                getC2BCode();
                            }
                            time2++;
                        }
                    });
                }
            };
            time2 = 0;
            timer2.schedule(task2, 0, 1000);
        }

    }


    /**
     * Removing any pending RC_SEARCH first keeps only one message queued, so the screen closes
     * 1000 ms (INTERVAL) after the latest call.
     */
    public void pay() {
        showProgressDlg();
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);  //开始支付中
    }

    /**
     * Cancelling the Timers ends their background threads. The tasks are cancelled too, so a
     * queued run cannot start requests.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task1 != null) {
            task1.cancel();
        }
        if (task2 != null) {
            task2.cancel();
        }
        if (timer1 != null) {
            timer1.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
        OkGo.getInstance().cancelAll();
    }

    private EventBus eventBus = EventBus.getDefault();

    /**
     * Each call builds a new InputPsw dialog for the same code. Submitting a password stops
     * polling and checks it with pswCheck. Back clears isPaying. Dismissing the dialog while
     * neither paying nor locked cancels the payment through cancelPay.
     */
    private void showPay(final String qrNo){
        InputPsw inputPsw = new InputPsw(UnionPay2Activity.this, app);
        inputPsw.isSetTradePsw();
        inputPsw.setOnFinishInputListener(psw -> {
            if (task1 != null) {
                task1.cancel();
            }
            if (task2 != null) {
                task2.cancel();
            }
            time1 = 0;
            time2 = 0;
            isPaying = true;
            OkGo.getInstance().cancelAll();
            // isPaying is set before the check starts, so the dismissal that follows input does
            // not also call cancelPay.
            pswCheck(psw, qrNo);
        });
        inputPsw.setOnBackListener(() -> isPaying = false);
        inputPsw.setOnDismissListener(() -> {
            if (!isPaying && !isLock) {
                cancelPay(qrNo);
            }
        });
        inputPsw.setOnBackListener(() -> isPaying = false);
    }

    /**
     * Sends the code and the password, each passed through rsaEncode, to the trade-state endpoint.
     */
    public void pswCheck(String psw, String qrNo) {
        showProgressDlg();
        PostRequest<String> post = OkGo.post(MD5Util.setUrl(this, app.getAppConfig().RestfulServer +
                "/Appshop/citic/unionpay/synBeScanTradeState" + "?qrNo=" + RSAEnAndDecode.rsaEncode(getContext(), qrNo)
                + "&tradePassword=" + RSAEnAndDecode.rsaEncode(getContext(), psw)));
        post.tag(this);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                    String rcode = json.getString("rcode");
                    String desc = json.getString("desc");
                    // On "0000" only status polling restarts, with a fresh task and counter; code
                    // refresh stays stopped while the payment completes.
                    if (rcode.equals("0000")) {
                        isLock = false;
                        isPaying = true;
                        time1 = 0;
                        task1 = null;
                        OkGo.getInstance().cancelAll();
                        getStatusTask();


                    } else if (rcode.equals("900033")) {
                        // On "900033" the lock flag is set, all polling is dropped, desc is shown
                        // and the user is logged out.
                        isLock = true;

                        closeProgressDlg();
                        showToast(desc);
                        time1 = 0;
                        time2 = 0;
                        task1 = null;
                        task2 = null;
                        OkGo.getInstance().cancelAll();
                        logout();
                    } else {
                        // Any other rcode shows desc and reopens the dialog for another attempt;
                        // polling stays stopped.
                        closeProgressDlg();
                        showToast(desc);
                        showPay(qrNo);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure clears both flags and restarts both tasks, so a new code is
            // fetched at once.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeProgressDlg();
                showToast("网络连接或响应超时");
                isLock = false;
                isPaying = false;
                time1 = 0;
                time2 = 0;
                task2 = null;
                task1 = null;
                OkGo.getInstance().cancelAll();

                getCodeTask();
                getStatusTask();
            }
        });
    }

    /**
     * Asks the server to cancel the pending payment for qrNo. On "0000" the code is cleared and
     * both timers restart, which fetches a new code at once. Any other rcode reopens the password
     * dialog.
     */
    public void cancelPay(String qrNo) {
        PostRequest<String> post = OkGo.post(MD5Util.setUrl(this, app.getAppConfig().RestfulServer +
                "/Appshop/citic/unionpay/cancelback" + "?qrNo=" + RSAEnAndDecode.rsaEncode(getContext(), qrNo)));
        post.tag(this);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                    Log.e("=====取消", json.toString());
                    String rcode = json.getString("rcode");
                    String desc = json.getString("desc");
                    if (rcode.equals("0000")) {


                        task1 = null;
                        task2 = null;
                        time1 = 0;
                        time2 = 0;
                        getCodeTask();
                        UnionPay2Activity.this.qrNo = "";
                        getPayStatus(UnionPay2Activity.this.qrNo);
                        getCodeTask();
                        getStatusTask();
                        //取消支付
                    } else {
                        showPay(qrNo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast("网络连接或响应超时");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * Resets the stored token and member data, clears WebView cookies and announces the logged-out
     * state. It then opens the login screen and closes the app's open activities, including
     * MainActivity.
     */
    public void logout() {
        //清除存储的信息
        Preferences.setAccessToken(AppUtils.DEFAULT_ACCESS_TOKEN);
        Preferences.setMemberinfo(null);

        // CookieSyncManager needs createInstance before its getInstance call further down.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager mCookieManager = CookieManager.getInstance();
        mCookieManager.removeSessionCookie();
        mCookieManager.removeAllCookie(); //清除cookies
        CookieSyncManager.getInstance().sync();

        Preferences.setCertCount(0);
        Preferences.set12306AccountName("");
        // Subscribers on the default EventBus receive the logged-out state before the screens are
        // closed.
        eventBus.post(new LoginStatusChangedEvent(false));
        startActivity(new Intent(this, UserLoginActivity.class), false);
        ExitApplication.getInstance().exit();
        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
        }
    }

}
