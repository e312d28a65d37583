/*
 * Shows a payment screen for one merchant order. The amount either comes from the launching
 * intent, shown read-only, or is typed by the user. After a 300 ms pause in typing, a discount
 * query to the server fills couponInfo, discount, offstAmt and isValidatePwd, which the payment
 * step later reads. Submit does nothing until a query has set isValidatePwd: the value "1" asks
 * for the trade password through InputPsw, and any other value shows a confirm dialog and then
 * pays with an empty password. A successful payment opens the result screen, and a token-expired
 * reply logs the user out.
 */
package com.obvonor.mobile.ui.activities.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.AExecuteAsRoot;
import com.obvonor.mobile.utils.AppUtils;
import com.obvonor.mobile.utils.DeviceUtils;
import com.obvonor.mobile.utils.InputPsw;
import com.obvonor.mobile.utils.MD5Util;
import com.obvonor.mobile.utils.MoneyValueFilter;
import com.obvonor.mobile.utils.NetWorkUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付
 **/

public class Payment2Activity extends MyBaseActivity  {
    /**
     * The message code for the delayed discount query; the handler runs queryMarker only for
     * messages with this code.
     */
    private final int RC_SEARCH = 1;
    private final int INTERVAL = 300; //设置输入间隔为300ms
    // 输入停止后延迟发起优惠查询
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The handler is built together with the activity, so its messages are handled on that
            // same looper thread, the one where queryMarker updates discount_tv.
            if (msg.what == RC_SEARCH) {
                queryMarker();
            }
            // Returning false passes the message on to Handler.handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });
    /**
     * The discount amount as text from the last successful query. It is reset to "0" when the
     * server reports no offer, and it is passed to the success screen.
     */
    String offstAmt = "0";
    private String origTxnAmt,// origTxnAmt 原始交易金额  txnAmt 交易金额
                    couponInfo, // 优惠信息
                    tradePassword;  // 交易密码
    /**
     * The numeric form of offstAmt. payment subtracts it from the entered amount and treats 0 as
     * meaning no coupon.
     */
    double discount = 0.00;
    /**
     * The activity type and name, shown in discount_tv after a query answers with code 0000.
     */
    String descs = "", typeName = "";
    /**
     * txnAmt is overwritten in turn: first by the intent extra, then by the edit text in
     * queryMarker, then by the amount actually charged in payment. isValidatePwd stays null until
     * a query returns, and that keeps submit inert.
     */
    private String txnNo, // 商户订单号
            payeeInfo_name, // 商户名称
            txnAmt,  //金额
            isValidatePwd; // 是否需要密码

    /**
     * Used only by logout, to announce that the user has signed out.
     */
    EventBus eventBus = EventBus.getDefault();
    private boolean isRandom; // 标记随机金额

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
    @OnClick({R.id.back_rlt, R.id.submit_btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.submit_btn:
                // An empty amount gets a toast. A missing isValidatePwd means no query has
                // answered yet, and in that case the click ends silently.
                if (money_edt.length() == 0) {
                    showToast("请输入金额");
                    return;
                }
                if (TextUtils.isEmpty(isValidatePwd)) {
                    return;
                }
                toPay();
                break;
            default:
                break;
        }
    }

    /**
     * 去支付平台
     */
    public void toPay() {
        if (TextUtils.isEmpty(isValidatePwd)) {
            return;
        }
        if (isValidatePwd.equals("1")) { // 金额不在小额免密范围的，才弹出密码键盘
            // payment runs only from the callback that InputPsw fires once the password has been
            // entered.
            InputPsw psw = new InputPsw(this, app);
            psw.isSetTradePsw();
            psw.setOnFinishInputListener(password -> {
                payment(password);
            });
        }else{ // 订单在小额免密范围内
            confirmDialog();
        }
    }
    /**
     * 提示框
     */
    private void confirmDialog(){
        // The dialog cannot be dismissed with back or an outside tap. Only 确定 pays, using an empty
        // password, and 取消 just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String title = "温馨提示";
        String message =  "你已开启小额免密支付功能";
        builder.setTitle(title);
        builder.setMessage(message);
        // 首选项
        builder.setPositiveButton("确定",(dialogInterface, i) -> {
            payment("");
        });
        builder.setNegativeButton("取消",(dialogInterface, i) -> {
        });
        builder.setCancelable(false).create();
        builder.show();
    }

    @Override
    protected void initScreenshot() {
        super.initScreenshot();
        // FLAG_SECURE also blanks this window in the recent-apps view and on non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);//去掉截屏功能
    }

    @Override
    protected void intiView() {
        super.intiView();
        // Keeps the keyboard closed when the screen opens, even when money_edt is focusable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A rooted device only triggers a warning toast; the payment flow goes on as usual.
        if(AExecuteAsRoot.isRootSystem()){
            showToast(getString(R.string.root_str));
        }
        // Starts in the mode where discount_tv shows no money figures until a query says
        // otherwise.
        isRandom = true;
        txnNo = getIntent().getStringExtra("txnNo");
        payeeInfo_name = getIntent().getStringExtra("payeeInfo_name");
        txnAmt = getIntent().getStringExtra("txnAmt");
        pay_to_person_tv.setText(payeeInfo_name);
        if (txnAmt == null || txnAmt.equals("")) { //未传入金额，由用户输入
            money_edt.setFocusable(true);
            submit_btn.setBackgroundResource(R.drawable.next_button_bg);
        }else{
            // A preset amount is shown read-only, and the discount query runs at once instead of
            // waiting for typing.
            money_edt.setFocusable(false);
            money_edt.setText(txnAmt);
            submit_btn.setBackgroundResource(R.drawable.button_red_bg);
            queryMarker();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every edit passes through MoneyValueFilter before the watcher below sees the new text.
        money_edt.setFilters(new InputFilter[]{new MoneyValueFilter()});
        money_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {  }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {  }
            @Override
            public void afterTextChanged(Editable editable) { //发现变化后请求查询marker接口
                // Each non-empty edit restarts the 300 ms delay. Clearing the field only switches
                // the button back to next_button_bg and leaves the last query's results in place.
                if (editable.length() != 0) { //判断输入框数量不为空
                    queryMarkerHandler();
                    submit_btn.setBackgroundResource(R.drawable.button_red_bg);
                } else {
                    submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                }
            }
        });
    }

    public void queryMarkerHandler() {
        // Removing the pending message before posting a new one debounces typing. For example,
        // typing 1, 2 and 3 within 300 ms of each other produces a single query, for "123".
        if (mHandler.hasMessages(RC_SEARCH)) {  //有消息为RC_SEARCH，移除这条消息
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL); //这里设置等待300ms之后再调用查询方法
    }

    //保留两位有效数字
    public String doubleFormat(double d) {
        // The pattern always prints exactly two decimals and at least one integer digit: 5 gives
        // "5.00", 0.5 gives "0.50" and 3.456 gives "3.46".
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(d);
    }

    /**
     * 发起优惠券查询请求
     */
    public void queryMarker() {
        // Reads the amount from the field rather than the intent, so a typed value replaces any
        // earlier txnAmt.
        txnAmt = money_edt.getText().toString();
        if (txnAmt != null && txnAmt.equals("")) {
            String regEx = "\\s*";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(txnAmt);
            txnAmt = m.replaceAll("");
        }
        // An empty amount clears the coupon and the discount and hides discount_tv without
        // contacting the server.
        if (txnAmt != null && txnAmt.equals("")) {
            couponInfo = "";
            discount = 0;
            discount_tv.setVisibility(View.INVISIBLE);
            return;
        }
        // The amount passes through Contants.keepTwo, each parameter is encoded with rsaEncode and
        // the flag false, and MD5Util.setUrl finishes the URL.
        String url = MD5Util.setUrl(this, app.getAppConfig().RestfulServer + "/Appshop/unionpay/querymarker?txnNo=" + RSAEnAndDecode.rsaEncode(this, txnNo, false) //商户订单号
                + "&txnAmt=" + RSAEnAndDecode.rsaEncode(this, Contants.keepTwo(txnAmt), false)
                + "&sourceIp=" + RSAEnAndDecode.rsaEncode(this, NetWorkUtils.getLocalIpAddress(this), false)
                + "&deviceId=" + RSAEnAndDecode.rsaEncode(this, DeviceUtils.getUniqueId(this), false));
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A null getContext ends the callback before any field or view is
                            // touched.
                            if (getContext() == null) {
                                return;
                            }
                            // The body is decoded with rsaDecode before parsing. Any exception
                            // below is only printed, so fields keep whatever values were assigned
                            // before the failing step.
                            final JSONObject rs = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                            final String rcode = rs.getString("rcode");
                            rs.getString("desc");
                            // Code 0000 means an offer applies, and couponInfo, offstAmt, discount
                            // and isValidatePwd all come from Data.
                            if (rcode.equals("0000")) {
                                couponInfo = rs.getJSONObject("Data").getString("couponInfo");
                                if (rs.getJSONObject("Data").getString("type").equals("DD01")) {
                                    isRandom = true;
                                } else {
                                    isRandom = false;
                                }
                                offstAmt = rs.getJSONObject("Data").getString("offstAmt");
                                typeName = rs.getJSONObject("Data").getString("typeName");
                                descs = rs.getJSONObject("Data").getString("desc");
                                discount = Double.valueOf(offstAmt);
                                discount_tv.setVisibility(View.VISIBLE);
                                isValidatePwd = rs.getJSONObject("Data").getString("isValidatePwd");
                                // Type DD01 shows only the activity type and name. Other types
                                // also show the discount and the amount left to pay: for example,
                                // txnAmt "100" with offstAmt "8.5" gives 优惠金额：8.50 and 实付金额：91.50.
                                if (isRandom) {
                                    discount_tv.setText("活动类型：" + typeName + "\n活动名称：" + descs);
                                }else {
                                    discount_tv.setText("优惠金额：" + doubleFormat(Double.valueOf(offstAmt))
                                            + "\n实付金额：" + doubleFormat(Double.valueOf(txnAmt) - discount)
                                            + "\n活动类型：" + typeName + "\n活动名称：" + descs);
                                }
                            } else if (rcode.equals("8485")) {
                                // Code 8485, like any other non-0000 code, resets the offer to
                                // none but still takes isValidatePwd from Data, so submit can
                                // proceed without a discount.
                                isRandom = true;
                                couponInfo = "";
                                offstAmt = "0";
                                discount = 0;
                                discount_tv.setVisibility(View.INVISIBLE);
                                isValidatePwd = rs.getJSONObject("Data").getString("isValidatePwd");
                            } else {
                                isRandom = true;
                               couponInfo = "";
                                offstAmt = "0";
                                discount = 0;
                                discount_tv.setVisibility(View.INVISIBLE);
                                isValidatePwd = rs.getJSONObject("Data").getString("isValidatePwd");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // A failed request leaves isValidatePwd as it was, so submit stays inert
                        // until some query succeeds.
                        super.onError(response);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**订单支付
     *
     * @param tradePassword 交易密码
     */
    public void payment(String tradePassword) {
        String url;
        // Removes all whitespace from the typed amount before converting it to a number.
        String regEx = "\\s*";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(money_edt.getText().toString());
        String alph = m.replaceAll("");
        // For example, alph "100" with discount 8.5 gives origTxnAmt "100" and txnAmt "91.5"
        // before keepTwo. With no discount, origTxnAmt stays empty and txnAmt becomes "100.0".
        if (discount == 0) {
            origTxnAmt = "";
            txnAmt = Double.valueOf(alph) + "";
        } else { //不是0说明有优惠券，则原始交易金额=输入的金额，交易金额=输入的金额-discount
            origTxnAmt = alph;
            txnAmt = (Double.valueOf(alph) - discount) + "";
        }
        if (!origTxnAmt.equals("")) { //保留两位有效数字
            origTxnAmt = Contants.keepTwo(origTxnAmt);
        }
        if (!txnAmt.equals("")) { //保留两位有效数字
            txnAmt = Contants.keepTwo(txnAmt);
        }
        // couponInfo is URL-encoded as UTF-8 before encoding; if that step throws, the raw value
        // is sent instead.
        String encodedCouponInfo = couponInfo;
        try {
            encodedCouponInfo = URLEncoder.encode(couponInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RSAEnAndDecode.rsaEncode(this, NetWorkUtils.getLocalIpAddress(this));
        RSAEnAndDecode.rsaEncode(this, DeviceUtils.getUniqueId(this));
        // This endpoint uses the two-argument rsaEncode, unlike the query. tradePassword is empty
        // for a password-free payment.
        url = MD5Util.setUrl(this, app.getAppConfig().RestfulServer + "/Appshop/citic/unionpay/payment?" +
                "txnNo=" + RSAEnAndDecode.rsaEncode(this, txnNo) +
                "&txnAmt=" + RSAEnAndDecode.rsaEncode(this, txnAmt + "") +
                "&couponInfo=" + RSAEnAndDecode.rsaEncode(this, encodedCouponInfo) +
                "&origTxnAmt=" + RSAEnAndDecode.rsaEncode(this, origTxnAmt) +
                "&tradePassword=" + RSAEnAndDecode.rsaEncode(this, tradePassword));
        // The progress dialog is closed in onSuccess, onError and onFinish, so it is dismissed
        // whichever callback runs, even after the early return below.
        showProgressDlg();
        OkGo.post(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (getContext() == null) {
                                return;
                            }
                            closeProgressDlg();
                            final JSONObject rs = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                            final String rcode = rs.getString("rcode");
                            String desc = rs.getString("desc");
                            // On success, the result screen gets the charged amount with two
                            // decimals, the discount, and the original amount, which is empty when
                            // no coupon applied. This screen then finishes.
                            if (rcode.equals("0000")) {
                                Intent intent = new Intent(Payment2Activity.this, UnionPaymentSuccessActivity.class);
                                intent.putExtra("status", "支付成功");
                                intent.putExtra("name", payeeInfo_name);
                                intent.putExtra("money", "" + doubleFormat(Double.valueOf(txnAmt)));
                                intent.putExtra("coupon", offstAmt + "");
                                intent.putExtra("originMoney", origTxnAmt + "");
                                startActivity(intent);
                                finish();
                            }else if(rcode.equals("900033")){//令牌失效
                                showToast(desc);
                                // An expired token clears the whole session through logout.
                                logout();
                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that cannot be decoded or parsed gives an unknown-result
                            // toast instead of a failure message, and the user is told to check
                            // the order status.
                            showToast("支付结果未知，请稍后查看订单状态");
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("支付结果未知，请稍后查看订单状态");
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
    /**
     * Clears the stored token, the member info, the cookies and the saved counters, and announces
     * the logout on the EventBus. It then opens the login screen and closes other activities
     * through ExitApplication and MainActivity.instance.
     */
    public void logout() {
        Preferences.setAccessToken(AppUtils.DEFAULT_ACCESS_TOKEN);
        Preferences.setMemberinfo(null);
        //清空cookie
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        Preferences.setCertCount(0);
        Preferences.set12306AccountName("");
        eventBus.post(new LoginStatusChangedEvent(false));
        Intent intent = new Intent(this, UserLoginActivity.class);
        startActivity(intent, false);
        ExitApplication.getInstance().exit();
        if (null != MainActivity.instance) {
            MainActivity.instance.finish();
        }
    }
    //软键盘监听（外面区域区域隐藏）
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, a focused EditText hides its keyboard when the touch lands outside it;
        // the event is then dispatched as usual.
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
     * Returns true only when v is an EditText and the touch lies strictly outside its window
     * rectangle, so a touch exactly on an edge counts as outside. For example, an EditText at (20,
     * 100) sized 300x50 keeps the keyboard for a touch at (150, 120) and hides it for one at (150,
     * 160).
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment2;
    }
}
