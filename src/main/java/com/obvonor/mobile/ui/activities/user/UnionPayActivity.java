/*
 * Shows the user a payment code fetched from the server in three forms: a masked number, a barcode
 * and a QR code. It then watches the server for a payment made with that code. getC2BCode requests
 * the code, decrypts the reply, stores it in qrNo and draws both images. Its completion callback
 * starts two one-second timers: one calls getPayStatus on every third tick, and the other calls
 * getC2BCode again on every sixtieth tick. When a status reply reports the transaction finished,
 * both tasks are cancelled, pending requests are dropped and UnionPaymentSuccessActivity opens
 * with the payment details.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.AExecuteAsRoot;
import com.obvonor.mobile.utils.DeviceUtils;
import com.obvonor.mobile.utils.MD5Util;
import com.obvonor.mobile.utils.NetWorkUtils;
import com.obvonor.mobile.utils.QRCodeUtil;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionPayActivity extends MyBaseActivity {
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.pay_number_tv)
    TextView pay_number_tv;
    @BindView(R.id.bar_code_img)
    ImageView bar_code_img;
    @BindView(R.id.qrcode_img)
    ImageView qrcode_img;
    @BindView(R.id.payment_code_llt)
    LinearLayout payment_code_llt;
    @BindView(R.id.coin_purse_llt)
    LinearLayout coin_purse_llt;


    /**
     * Timer for status polling; getStatusTask creates it, and onDestroy cancels it.
     */
    private Timer timer1;

    /**
     * Timer for the periodic code refresh; getCodeTask makes a new instance each time it is
     * called.
     */
    private Timer timer2;
    /**
     * Status-polling task; while it is non-null, getStatusTask does not schedule another one.
     */
    private TimerTask task1;

    /**
     * Code-refresh task; the onFinish of getC2BCode only calls getCodeTask while this is null, so
     * the refresh loop is created once.
     */
    private TimerTask task2;

    /**
     * Ticks counted by task1 on the UI thread; a status request goes out whenever the count
     * reaches a multiple of 3.
     */
    private int time1;

    /**
     * Ticks counted by task2; each multiple of 60 triggers a new code request.
     */
    private int time2;

    /**
     * True while the displayed number is masked; it is reset to true whenever a new code arrives.
     */
    private boolean isHide = true;

    /**
     * Screen size in pixels, filled in intiView and used to size the barcode and QR bitmaps.
     */
    int width;
    int heigth;
    /**
     * Current payment code from the server; it stays null until the first successful reply.
     */
    String qrNo;

    /**
     * Message code that pay() sends and mHandler acts on.
     */
    private final int RC_SEARCH = 1;

    @OnClick({R.id.payment_code_llt, R.id.coin_purse_llt, R.id.back_rlt, R.id.pay_number_tv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.payment_code_llt:
                getC2BCode();
                break;
            case R.id.coin_purse_llt:
                startActivity(new Intent(this, CoinPurseActivity.class));
                break;
            case R.id.back_rlt:
                // Back cancels both tick tasks and every OkGo request before finishing the screen.
                if (task1 != null) {
                    task1.cancel();
                }
                if (task2 != null) {
                    task2.cancel();
                }
                OkGo.getInstance().cancelAll();
                finish();
                break;
            case R.id.pay_number_tv:
                // Before the first code arrives there is nothing to reveal, so the tap is ignored.
                if (qrNo == null) {
                    break;
                }
                // Each tap switches between the masked form from hide and the full number.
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
    protected void initScreenshot() {
        super.initScreenshot();
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // the payment code is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void intiView() {
        super.intiView();
        // The pixel sizes read here feed createQRcode and createBarCode, so they must be set
        // before the first code arrives.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        heigth = dm.heightPixels;
        width = dm.widthPixels;
        // A rooted device only gets a warning toast; the screen still loads and works.
        if (AExecuteAsRoot.isRootSystem()) {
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
        // The division happens before the multiply: a 1080-pixel-wide screen gives 1080 / 5 = 216,
        // times 3 = a 648-pixel square.
        int size = (width / 5 * 3);
        try {
            Bitmap Bitmap = QRCodeUtil.createQRCode(qrNo,
                    size);
            qrcode_img.setImageBitmap(Bitmap);
            // The progress dialog is closed here once the QR image is set; if encoding fails,
            // onFinish still closes it.
            closeProgressDlg();
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void createBarCode() {
        // On a 1080×1920 screen this gives a 972×320 barcode, 90% of the width and a sixth of the
        // height.
        int barCodeW = width / 10 * 9;
        int barCodeH = heigth / 6;
        Bitmap Bitmap = QRCodeUtil.creatBarcode(getApplicationContext(), qrNo, barCodeW, barCodeH, false);
        bar_code_img.setImageBitmap(Bitmap);
    }

    @Override
    protected void intiData() {
        super.intiData();
        // The first code is requested as soon as data loading starts; later codes come from task2.
        getC2BCode();
    }

    public void getC2BCode() {
        // Showing the dialog is wrapped in try so that a failure to display it does not stop the
        // request.
        if (this != null) {
            try {
                showProgressDlg();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The local IP and the device ID are both passed through RSAEnAndDecode.rsaEncode before
        // going into the query string, and the full URL then goes through MD5Util.setUrl.
        String userip = RSAEnAndDecode.rsaEncode(this, NetWorkUtils.getLocalIpAddress(this));
        String did = RSAEnAndDecode.rsaEncode(this, DeviceUtils.getUniqueId(this));
        OkGo.<String>post(MD5Util.setUrl(this, app.getAppConfig().RestfulServer + "/Appshop/unionpay/applyqrno?" + "sourceIp=" + userip + "&deviceId=" + did)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The reply is skipped when getContext() returns null.
                    if (getContext() == null) {
                        return;
                    }
                    // The body is decrypted before JSON parsing; a missing rcode, desc, Data or
                    // qrNo raises a JSONException, which is only logged.
                    String json = RSAEnAndDecode.rsaDecode(getContext(), response.body());
                    JSONObject jsonObject = new JSONObject(json);
                    String rcode = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");
                    // Only rcode "0000" counts as success; any other code shows the server's desc
                    // as a toast and leaves the previous code on screen.
                    if (rcode.equals("0000")) {
                        JSONObject Data = jsonObject.getJSONObject("Data");
                        qrNo = Data.getString("qrNo");
                        // A new code always starts masked, whatever the user chose for the
                        // previous one.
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
                // A fixed network-timeout message is shown, and onFinish still runs afterwards, so
                // the timers start or keep running.
                showToast("网络连接或响应超时");
                closeProgressDlg();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeProgressDlg();
                // The refresh task is created only once, and getStatusTask guards itself the same
                // way, so repeated refreshes do not stack extra tasks.
                if (task2 == null) {
                    getCodeTask();
                }
                getStatusTask();
            }
        });
    }

    // Masks the middle digits of the payment code number
    public static String hide(String bankCard) {
        // The pattern needs 19 consecutive digits: "1234567890123456789" keeps "123456", replaces
        // the nine digits "789012345" with six asterisks and keeps "6789". A shorter number
        // matches nothing and is shown in full.
        return "付款码数字:" + bankCard.replaceAll("(\\d{6})\\d{9}(\\d{4})", "$1******$2");
    }

    /**
     * Asks the server whether the current qrNo has been paid; the code is RSA-encrypted into the
     * query, and the reply is decrypted the same way as in getC2BCode.
     */
    public void getPayStatus() {
        OkGo.<String>post(MD5Util.setUrl(this, app.getAppConfig().RestfulServer + "/Appshop/unionpay/paystatus?" + "qrCode=" + RSAEnAndDecode.rsaEncode(getContext(), qrNo))).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (getContext() == null)
                        return;
                    String json = RSAEnAndDecode.rsaDecode(getContext(), response.body());
                    JSONObject jsonObject = new JSONObject(json);
                    String rcode = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");
                    Log.e("====", rcode);
                    if (rcode.equals("0000")) {
                        // The flow ends only when rcode is "0000" and desc is exactly the
                        // transaction-ended text; every other reply is ignored, and the next poll
                        // asks again.
                        if (desc.equals("交易结束")) {
                            if (task1 != null) {
                                task1.cancel();
                            }
                            if (task2 != null) {
                                task2.cancel();
                            }
                            // Both tasks and all pending OkGo requests are stopped before the
                            // success screen opens, so no further poll or refresh is sent from
                            // here.
                            OkGo.getInstance().cancelAll();

                            Intent intent = new Intent(UnionPayActivity.this, UnionPaymentSuccessActivity.class);
                            // The Data fields map to the keys the success screen reads: rsgMsg to
                            // status, merName to name and txnAmount to money.
                            intent.putExtra("status", jsonObject.getJSONObject("Data").getString("rsgMsg"));
                            intent.putExtra("name", jsonObject.getJSONObject("Data").getString("merName"));
                            intent.putExtra("money", jsonObject.getJSONObject("Data").getString("txnAmount"));
                            String type = jsonObject.getJSONObject("Data").getString("type");
                            // Types DD01 and CP01 both pass offsAmt and origTxnAmt as coupon and
                            // originMoney; any other type sends empty strings, which the success
                            // screen hides.
                            if (type != null && type.equals("DD01")) {
                                intent.putExtra("coupon", jsonObject.getJSONObject("Data").getString("offsAmt"));
                                intent.putExtra("originMoney", jsonObject.getJSONObject("Data").getString("origTxnAmt"));
                            } else if (type != null && type.equals("CP01")) {
                                intent.putExtra("coupon", jsonObject.getJSONObject("Data").getString("offsAmt"));
                                intent.putExtra("originMoney", jsonObject.getJSONObject("Data").getString("origTxnAmt"));
                            } else {
                                intent.putExtra("coupon", "");
                                intent.putExtra("originMoney", "");
                            }
                            startActivity(intent);
                            finish();
                        }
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
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    // Polls the payment status every 3 seconds
    private void getStatusTask() {
        // The task1 guard means every later onFinish reuses the poll already running.
        if (task1 == null) {
            timer1 = new Timer();
            task1 = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own background thread, so the counting and the
                    // request are moved onto the UI thread.
                    UnionPayActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time1++;
                            // Ticks fire at 0 s, 1 s, 2 s and so on, so time1 reaches 3 on the
                            // third tick: the first status request goes out about 2 s after
                            // scheduling, and then one every 3 s.
                            if (time1 % 3 == 0) {
                                getPayStatus();
                            }
                        }
                    });
                }
            };
            time1 = 0;
            // The first run is immediate, then one run every 1000 ms.
            timer1.schedule(task1, 0, 1000);
        }
    }

    // Requests a fresh payment code every 60 seconds
    private void getCodeTask() {
        timer2 = new Timer();
        if (task2 == null) {
            task2 = new TimerTask() {
                @Override
                public void run() {
                    UnionPayActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time2++;
                            // The first refresh comes about 59 s after scheduling, then one every
                            // 60 s. Each refresh's onFinish finds task2 already set and leaves
                            // this loop running as it is.
                            if (time2 % 60 == 0) {
                                getC2BCode();
                            }
                        }
                    });
                }
            };
            time2 = 0;
            timer2.schedule(task2, 0, 1000);
        }
    }

    /**
     * Shows the progress dialog and closes the screen after INTERVAL. Removing any pending
     * RC_SEARCH first makes repeated calls restart the one-second delay instead of queuing several
     * finishes.
     */
    public void pay() {
        showProgressDlg();
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    private final int INTERVAL = 1000;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RC_SEARCH:
                    // RC_SEARCH closes the dialog, cancels both tasks and finishes; other message
                    // codes are ignored.
                    closeProgressDlg();
                    if (task1 != null) {
                        task1.cancel();
                    }
                    if (task2 != null) {
                        task2.cancel();
                    }
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The back button's clean-up plus the timers, covering every way the screen closes.
        if (task1 != null) {
            task1.cancel();
        }
        if (task2 != null) {
            task2.cancel();
        }
        // Cancelling each Timer also ends its background thread once any running task completes.
        if (timer1 != null) {
            timer1.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
        OkGo.getInstance().cancelAll();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_pay;
    }
}
