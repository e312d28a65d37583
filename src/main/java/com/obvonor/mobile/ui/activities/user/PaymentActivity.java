/*
 * Lets the user enter an amount for a payment order, look up the discount for that amount, and pay
 * with a trade password. The intent supplies `txnNo`, the payee name and an optional preset
 * amount. Edits to the amount clear the current discount and go through a 300 ms debounce in
 * `mHandler` before `queryMarker` asks the server again. `queryMarker` keeps its answer in the
 * fields `discount`, `offstAmt` and `couponInfo`. `payment` later reads those fields to build the
 * encrypted request. On a token error the user is logged out to the login screen.
 */
package com.obvonor.mobile.ui.activities.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Contants;
import com.obvonor.mobile.app.ExitApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.events.LoginStatusChangedEvent;
import com.obvonor.mobile.tarin.Utils.Keyboard;
import com.obvonor.mobile.tarin.Utils.PayEditText;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.AExecuteAsRoot;
import com.obvonor.mobile.utils.AppUtils;
import com.obvonor.mobile.utils.DeviceUtils;
import com.obvonor.mobile.utils.InputPsw;
import com.obvonor.mobile.utils.MoneyValueFilter;
import com.obvonor.mobile.utils.NetWorkUtils;
import com.obvonor.mobile.widgets.PayView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends MyBaseActivity {

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.pay_to_person_tv)
    TextView pay_to_person_tv;

    @BindView(R.id.money_edt)
    EditText money_edt;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.discount_tv)
    TextView discount_tv;

    /**
     * Order number from the intent, sent with every discount query and with the payment.
     */
    String txnNo;
    /**
     * Reused by several steps: it starts as the preset amount from the intent, `queryMarker`
     * overwrites it with the edit text, and `payment` overwrites it with the amount actually
     * charged.
     */
    String txnAmt;
    String couponInfo;
    /**
     * Empty when no discount applies; otherwise the amount before the discount, sent next to the
     * reduced `txnAmt`.
     */
    String origTxnAmt;

    String payeeInfo_name;


    /**
     * Submit only opens password entry when the amount field has text; otherwise it shows a toast
     * asking for an amount.
     */
    @OnClick({R.id.back_rlt, R.id.submit_btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.submit_btn:
                if (money_edt.length() == 0) {
                    showToast("请输入金额");
                } else {
                    toPay();
                }
                break;
        }
    }

    /**
     * `payment` is only reached through the `InputPsw` callback, so every payment request carries
     * the password the user just typed.
     */
    public void toPay() {
        InputPsw inputPsw = new InputPsw(PaymentActivity.this, app);
        inputPsw.isSetTradePsw();
        inputPsw.setOnFinishInputListener(new InputPsw.OnFinishInputListener() {
            @Override
            public void onFinishInput(String tradePassword) {
                payment(tradePassword);
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    /**
     * `FLAG_SECURE` blocks screenshots and screen recording of this window, which shows the amount
     * and the password entry.
     */
    @Override
    protected void initScreenshot() {
        super.initScreenshot();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    PopupWindow popupWindow;

    private final int RC_SEARCH = 1; // 查询优惠的消息标识
    private final int INTERVAL = 300; // 输入停止300ms后再查询

    /**
     * Runs on the main thread, so `queryMarker` can touch views; only the debounced `RC_SEARCH`
     * message is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                queryMarker();
            }
        }
    };

    /**
     * With a preset amount, the field is locked and the discount is queried at once. Without one,
     * the user types the amount and queries follow each edit.
     */
    @Override
    protected void intiView() {
        super.intiView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (AExecuteAsRoot.isRootSystem()) {
            showToast(getString(R.string.root_str));
        }

        // Starts as true so the discount text shows only the activity type and name until a query
        // answers with another type.
        isRandom = true;

        txnNo = getIntent().getStringExtra("txnNo");
        payeeInfo_name = getIntent().getStringExtra("payeeInfo_name");
        txnAmt = getIntent().getStringExtra("txnAmt");

        pay_to_person_tv.setText(payeeInfo_name);

        if (txnAmt == null || txnAmt.equals("")) {  //进入页面前没有输入金额的情况下
            money_edt.setFocusable(true);
            submit_btn.setBackgroundResource(R.drawable.next_button_bg);
        } else {
            money_edt.setFocusable(false);
            money_edt.setText(txnAmt);
            submit_btn.setBackgroundResource(R.drawable.button_red_bg);
            queryMarker();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // `MoneyValueFilter` limits what can be typed into the amount field. Its rules live in
        // that class.
        money_edt.setFilters(new InputFilter[]{new MoneyValueFilter()});
        money_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit drops the discount of the previous amount until a new query answers.
                discount = 0.0;
                couponInfo = "";
                offstAmt = "0";
                if (editable.length() != 0) {
                    queryMarkerHandler();
                    submit_btn.setBackgroundResource(R.drawable.button_red_bg);
                } else {
                    submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                }
            }
        });
    }

    //标识是否随机立减
    private boolean isRandom;


    /**
     * Debounce: each edit cancels any pending query message and posts a new one 300 ms ahead.
     * Typing "1", "2", "3" within 300 ms sends a single query, for "123".
     */
    public void queryMarkerHandler() {
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    /**
     * Discount state from the latest query answer. `afterTextChanged` and the "8485" answer reset
     * it to zero, and `payment` subtracts `discount` from the entered amount.
     */
    String offstAmt = "0";
    double discount = 0d;
    String descs = "";
    String typeName = "";

    /**
     * Always two decimals with at least one integer digit, for example 3.5 gives "3.50" and 12
     * gives "12.00".
     */
    public String doubleFormat(double d) {
        DecimalFormat df = new DecimalFormat("######0.00");//格式化小数，不足的补0
        String filesize = df.format(d);
        return filesize;
    }

    /*取出最新优惠信息*/
    public void queryMarker() {
        // Reads the live field text rather than the intent value, so the query follows whatever
        // the user has typed since.
        txnAmt = money_edt.getText().toString();
        if (txnAmt != null && txnAmt.equals("")) {
            txnAmt = txnAmt.replaceAll("\\s*", "");
        }
        if (txnAmt != null && txnAmt.equals("")) {
            couponInfo = "";
            discount = 0.0;
            discount_tv.setVisibility(View.INVISIBLE);
            return;
        }
        // Captures the amount this request is for, so the callback can tell whether the field
        // changed while the request was in flight.
        final String queriedAmt = txnAmt;
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/unionpay/querymarker")
                .params("txnNo", RSAEnAndDecode.rsaEncode(PaymentActivity.this, txnNo, false))
                .params("txnAmt", RSAEnAndDecode.rsaEncode(PaymentActivity.this, Contants.keepTwo(txnAmt), false))
                .params("sourceIp", RSAEnAndDecode.rsaEncode(PaymentActivity.this, NetWorkUtils.getLocalIpAddress(PaymentActivity.this), false))
                .params("deviceId", RSAEnAndDecode.rsaEncode(PaymentActivity.this, DeviceUtils.getUniqueId(PaymentActivity.this), false))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (getContext() == null) //界面销毁后中断操作
                                return;
                            // `afterTextChanged` has already zeroed the discount for the new
                            // amount. Dropping this stale answer keeps it at zero until the newer
                            // query answers.
                            if (!queriedAmt.equals(money_edt.getText().toString())) //金额已变更，忽略旧结果
                                return;
                            // The response body is encrypted. A decode or parse failure lands in
                            // the catch blocks below and leaves the discount state as it was.
                            JSONObject obj = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                            String rcode = obj.getString("rcode");
                            obj.getString("desc");
                            switch (rcode) {
                                case "0000":
                                    // 进行优惠价计算
                                    couponInfo = obj.getJSONObject("Data").getString("couponInfo");
                                    // Type "DD01" marks the random-reduction kind. Any other type
                                    // switches the text to the full breakdown.
                                    if (obj.getJSONObject("Data").getString("type").equals("DD01")) {  //随机立减
                                        isRandom = true;
                                    } else {
                                        isRandom = false;
                                    }
                                    offstAmt = obj.getJSONObject("Data").getString("offstAmt");
                                    typeName = obj.getJSONObject("Data").getString("typeName");
                                    descs = obj.getJSONObject("Data").getString("desc");

                                    discount = Double.parseDouble(offstAmt);

                                    discount_tv.setVisibility(View.VISIBLE);

                                    // The random kind shows only type and name. Otherwise the
                                    // amount and payable total are shown, for example amount "100"
                                    // with `offstAmt` "5" shows "5.00" off and "95.00" to pay.
                                    if (isRandom) {  //随机立减
                                        discount_tv.setText("活动类型：" + typeName
                                                + "\n活动名称：" + descs);
                                    } else {
                                        discount_tv.setText("优惠金额：" + doubleFormat(Double.parseDouble(offstAmt))
                                                + "\n实付金额：" + doubleFormat(Double.parseDouble(txnAmt) - discount)
                                                + "\n活动类型：" + typeName
                                                + "\n活动名称：" + descs);


                                    }


                                    break;
                                case "8485":
                                    // 未查到优惠
                                    isRandom = true;
                                    couponInfo = "";
                                    offstAmt = "0";
                                    discount = 0.0;
                                    discount_tv.setVisibility(View.INVISIBLE);
                                    break;
                                default:
                                    // 不进行优惠计算
                                    isRandom = true;
                                    couponInfo = "";
                                    discount = 0.0;
                                    discount_tv.setVisibility(View.INVISIBLE);
                                    break;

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

    /**
     * discount comes from the last completed query for the amount currently entered, or is zero if
     * none has answered since the amount was last changed.
     */
    public void payment(String tradePassword) {
        // Subtracts the last queried discount. Example: "100" with discount 5.0 gives `origTxnAmt`
        // "100" and `txnAmt` "95.0"; with discount 0 it gives `origTxnAmt` "" and `txnAmt`
        // "100.0`", before `Contants.keepTwo`.
        String txnAmtValue = money_edt.getText().toString().replaceAll("\\s*", "");
        if (discount == 0.0) {
            origTxnAmt = "";
            txnAmt = "" + Double.parseDouble(txnAmtValue);
        } else {
            origTxnAmt = txnAmtValue;
            txnAmt = "" + (Double.parseDouble(txnAmtValue) - discount);
        }
        // 前端自控精度
        if (!origTxnAmt.equals(""))
            origTxnAmt = Contants.keepTwo(origTxnAmt);
        if (!txnAmt.equals(""))
            txnAmt = Contants.keepTwo(txnAmt);

        // 编码结果不回写字段，避免再次支付时重复编码
        String encodedCouponInfo = couponInfo == null ? "" : couponInfo;
        try {
            encodedCouponInfo = URLEncoder.encode(encodedCouponInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The IP and device id are encrypted once here and added to the URL as they are.
        String sourceIp = RSAEnAndDecode.rsaEncode(PaymentActivity.this, NetWorkUtils.getLocalIpAddress(this));
        String deviceId = RSAEnAndDecode.rsaEncode(PaymentActivity.this, DeviceUtils.getUniqueId(this));

        // Every parameter travels in the query string of the POST, each encrypted with
        // `rsaEncode`. The POST itself carries no body parameters.
        String pathSTR = app.getAppConfig().RestfulServer + "/Appshop/unionpay/payment"
                + "?txnNo=" + RSAEnAndDecode.rsaEncode(PaymentActivity.this, txnNo)
                + "&txnAmt=" + RSAEnAndDecode.rsaEncode(PaymentActivity.this, txnAmt + "")
                + "&couponInfo=" + RSAEnAndDecode.rsaEncode(PaymentActivity.this, encodedCouponInfo)
                + "&origTxnAmt=" + RSAEnAndDecode.rsaEncode(PaymentActivity.this, origTxnAmt)
                + "&tradePassword=" + RSAEnAndDecode.rsaEncode(PaymentActivity.this, tradePassword)
                + "&sourceIp=" + sourceIp
                + "&deviceId=" + deviceId;

        // The dialog is closed in `onSuccess`, `onError` and `onFinish`, so it closes whichever
        // way the request ends.
        showProgressDlg();
        OkGo.<String>post(pathSTR).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (getContext() == null) //界面销毁后中断操作
                        return;
                    // Closed only after the destroyed-screen check. If that check returns early,
                    // `onFinish` still closes the dialog.
                    closeProgressDlg();
                    JSONObject obj = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                    String rcode = obj.getString("rcode");
                    String desc = obj.getString("desc");
                    switch (rcode) {
                        case "0000":
                            // The success screen gets the charged amount formatted to two
                            // decimals, the raw `offstAmt` and the pre-discount amount, which is
                            // empty when no discount applied.
                            Intent intent = new Intent(PaymentActivity.this, UnionPaymentSuccessActivity.class);
                            intent.putExtra("status", "支付成功");
                            intent.putExtra("name", payeeInfo_name);
                            intent.putExtra("money", "" + doubleFormat(Double.parseDouble(txnAmt)));
                            intent.putExtra("coupon", "" + offstAmt);
                            intent.putExtra("originMoney", "" + origTxnAmt);
                            startActivity(intent);
                            finish();
                            break;
                        // Shows the server's message first, then clears the session through
                        // `logout`.
                        case "900033": //token错误，跳转登录
                            showToast(desc);
                            logout();
                            break;
                        default:
                            PaymentActivity.this.showToast(desc);
                            break;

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
                closeProgressDlg();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeProgressDlg();
            }
        });
    }

    EventBus eventBus = EventBus.getDefault();

    /**
     * Resets the stored token to the default value and clears the member info and WebView cookies.
     * It then resets the cert count, announces the logged-out state, opens login, closes the app's
     * tracked activities and finishes `MainActivity` if one exists.
     */
    public void logout() {
        // 下发默认token
        Preferences.setAccessToken(AppUtils.DEFAULT_ACCESS_TOKEN);
        Preferences.setMemberinfo(null);
        CookieSyncManager.createInstance(PaymentActivity.this.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        Preferences.setCertCount(0); //用户下登出的时候，重损失败次数

        eventBus.post(new LoginStatusChangedEvent(false));
        PaymentActivity.this.startActivity(new Intent(PaymentActivity.this, UserLoginActivity.class), false);
        ExitApplication.getInstance().exit();
        // `MainActivity.instance` is a static reference that may be null when the main screen was
        // never created or was already released.
        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
        }
    }

    private Keyboard keyboard;
    /**
     * Twelve keys in grid order: positions 0–8 are "1"–"9", position 9 is "x" (backspace), 10 is
     * "0" and 11 is "取消" (cancel). `initEvent` depends on these positions.
     */
    private static final String[] KEY = new String[]{  //需要显示的键值
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "x", "0", "取消"
    };
    private ImageView close_img;
    private String tradePassword;
    private PayEditText payEditText;

    /**
     * Shows a full-screen password popup with the custom keyboard, anchored to the bottom of
     * `view`. `setSubView` and `initEvent` must run after the views are looked up, because they
     * use `keyboard` and `payEditText`.
     */
    public void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.edit_psw_popup, null);
        //处理popWindow 显示内容
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        View sub_view = popupWindow.getContentView();
        payEditText = (PayEditText) sub_view.findViewById(R.id.PayEditText_pay);
        keyboard = (Keyboard) sub_view
                .findViewById(R.id.KeyboardView_pay);
        close_img = (ImageView) sub_view
                .findViewById(R.id.close_img);
        // 初始化话keyboard
        setSubView();
        initEvent();

        // 关闭按钮
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        //处理popWindow
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        // Not focusable, so the system soft keyboard stays away and only the in-popup keyboard
        // takes input.
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.pop_anim);  //设置加载动画


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        //设置PopupWindow显示位置
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);


    }


    private void setSubView() {
        keyboard.setKeyboardKeys(KEY);
    }

    /**
     * An alternative password popup built on `PayView`. When entry finishes, it dismisses itself
     * and passes the password to `payment`.
     */
    private void showPay() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.pay_pop_layout, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        LinearLayout payView = (LinearLayout) view.findViewById(R.id.payView);
        ImageView closePop = (ImageView) view.findViewById(R.id.back);
        payView.setVisibility(View.VISIBLE);

        final PayView payBord = (PayView) view.findViewById(R.id.payBord);
        closePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                popupWindow.dismiss();
                String tradePwd = payBord.getPassword();
                payment(tradePwd);
            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Dims the activity window to half opacity while the popup is up. The dismiss listener
        // below restores full opacity.
        setBackgroundAlpha(0.5f);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    private void initEvent() {
        keyboard
                .setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {

                    @Override
                    public void onKeyClick(int position, String value) {
                        // Follows `KEY`: positions 0–8 and 10 are digits and get appended,
                        // position 9 deletes one character, and position 11 closes the popup.
                        if (position < 11 && position != 9) {// 点击0~9按钮
                            payEditText.add(value);
                        } else {
                            if (position == 9) { // 点击退格键
                                payEditText.remove();
                            }
                            if (position == 11) { // 点击取消键
                                popupWindow.dismiss();

                            }
                        }
                    }

                });
        payEditText
                .setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {

                    @Override
                    public void onInputFinished(String inputText) {
                        // Clears the entered characters before dismissing, so a reopened popup
                        // starts empty. The password then goes to `payment`.
                        payEditText.removeAllViews();
                        popupWindow.dismiss();

                        payment(inputText);

                    }
                });


    }


    /**
     * On every finger-down, hides the soft keyboard if the focused view is an `EditText` and the
     * touch lands outside it. Other events skip the base dispatch and go straight to the window,
     * falling back to `onTouchEvent`.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares raw window coordinates with the field's bounds, edges excluded. Example: a field at
     * (0, 200) of size 300×100 keeps the keyboard for a touch at (150, 250) but hides it for (150,
     * 320).
     */
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
