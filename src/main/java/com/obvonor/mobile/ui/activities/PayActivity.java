/*
 * Shows a utility-bill payment screen built from values passed in the launching Intent, shows the
 * member's account balance, and submits a payment once the user types a trade password. onCreate
 * copies every extra into fields and fills the views, and initData starts getData to load the
 * balance. The pay button opens a password popup (showPay). When input finishes, payLiving
 * validates the stored fields, posts the payment and, on success, opens LifePayResultActivity with
 * request code 200. When that activity returns data, onActivityResult closes this screen with
 * RESULT_OK.
 */
package com.obvonor.mobile.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.ui.LifePayResultActivity;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.obvonor.mobile.widgets.PayView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.imageType)
    ImageView imageType;
    @BindView(R.id.payTypeName)
    TextView payTypeName;
    @BindView(R.id.pay)
    Button pay;
    @BindView(R.id.payment_unit_tv)
    TextView payment_unit_tv;
    @BindView(R.id.bill_account_tv)
    TextView bill_account_tv;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.left_money)
    TextView left_money;
    @BindView(R.id.arrears_money)
    TextView arrears_money;
    int position;
    DecimalFormat df = new DecimalFormat("#0.00");
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.details_llt)
    LinearLayout details_llt;
    @BindView(R.id.none_tv)
    TextView none_tv;
    private PopupWindow popupWindow;
    /**
     * These strings are copied once from Intent extras in onCreate and read again by payLiving to
     * build the payment request; an extra that was not supplied stays null.
     */
    private String billTypeName;
    private String payType;
    private String billPeriod;
    private String billAccount;
    private String agencyId;
    private String contractNo;
    private String agencyName;
    private String icon;
    private String billType;
    private String queryAmount;
    private String queryFiled3;
    private String queryFiled4;
    private String payFiled3;
    private String payFiled4;
    private String address;
    private String userName;
    private String balance;
    private String amount;
    /**
     * Same text as the literal that every validation check in payLiving shows.
     */
    public static final String TOAST_HINE = "参数有误";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // getStringExtra returns null for an absent key, so any of these fields can be null until
        // payLiving checks them.
        billTypeName = getIntent().getStringExtra("billTypeName");
        payTypeName.setText(billTypeName);
        billPeriod = getIntent().getStringExtra("billPeriod");
        contractNo = getIntent().getStringExtra("contractNo");
        payType = getIntent().getStringExtra("payType");
        billAccount = getIntent().getStringExtra("billAccount");
        agencyId = getIntent().getStringExtra("agencyId");
        agencyName = getIntent().getStringExtra("agencyName");
        icon = getIntent().getStringExtra("icon");
        billType = getIntent().getStringExtra("billType");
        queryAmount = getIntent().getStringExtra("queryAmount");
        queryFiled3 = getIntent().getStringExtra("queryFiled3");
        queryFiled4 = getIntent().getStringExtra("queryFiled4");
        payFiled3 = getIntent().getStringExtra("payFiled3");
        payFiled4 = getIntent().getStringExtra("payFiled4");
        address = getIntent().getStringExtra("address");
        userName = getIntent().getStringExtra("userName");
        balance = getIntent().getStringExtra("balance");
        amount = getIntent().getStringExtra("amount");
        payment_unit_tv.setText(agencyName);
        bill_account_tv.setText(billAccount);
        // Glide loads the icon URL asynchronously into imageType; the same icon string is also
        // sent with the payment.
        Glide.with(this).load(icon).into(imageType);
        user_name_tv.setText(userName);
        address_tv.setText(address);
        // The amount is shown exactly as passed, with no formatting, and the same string is the
        // amount submitted in payLiving.
        arrears_money.setText(amount);
        position = 0;
        // billType codes 10, 1, 9 and 11 each select a specific title, and any other code gets the
        // generic one; billType is dereferenced here, so it must be present in the Intent or
        // onCreate throws.
        if (billType.equals("10")) {
            tvTitle.setText("缴纳水费");
        } else if (billType.equals("1")) {
            tvTitle.setText("缴纳电费");
        } else if (billType.equals("9")) {
            tvTitle.setText("缴纳煤气费");
        } else if (billType.equals("11")) {
            tvTitle.setText("缴纳固话费");
        } else {
            tvTitle.setText("缴费");
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used in payLiving. resultCode is not checked, and when the
        // result activity returns no Intent this screen stays open.
        if (requestCode == 200 && data != null) {
            Intent intent = new Intent();
            // An empty Intent with RESULT_OK tells whatever started this activity that the payment
            // flow completed.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.back_rlt)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The balance request starts here, not in onCreate, so it runs whenever BaseActivity
        // invokes initData.
        getData();
    }
    @OnClick(R.id.pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay:
                showPay();
                break;
        }
    }

    /**
     * Posts to the member endpoint with the stored access token as sessionid and writes
     * Result.Balance into left_money. On a parse failure the text is left unchanged, and on a
     * network error it becomes 0.00. The balance extra read in onCreate is not used for this view.
     */
    private void getData() {
        showProgressDlg();
        OkGo.<String>post(app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=getMember&sessionid=" + Preferences.getAccessToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject jsonObject1 = jsonObject.getJSONObject("Result");
                            String Balance = jsonObject1.getString("Balance");
                            left_money.setText(Balance);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        left_money.setText("0.00");
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after either onSuccess or onError, so closing the dialog
                        // here covers both outcomes.
                        closeProgressDlg();
                    }
                });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 弹出支付密码输入窗口
     */
    private void showPay() {
        // A new view and PopupWindow are built on every pay click, and the popupWindow field is
        // overwritten each time. The true argument makes the full-screen popup focusable so
        // PayView can take input.
        View view = LayoutInflater.from(this).inflate(R.layout.pay_pop_layout, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //点击屏幕消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        LinearLayout payView = view.findViewById(R.id.payView);
        ImageView back = view.findViewById(R.id.back);
        payView.setVisibility(View.VISIBLE);
        PayView payBord = view.findViewById(R.id.payBord);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //支付密码输入结束
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Dismissing first runs the dismiss listener, which restores the window alpha
                // before payLiving shows its progress dialog.
                popupWindow.dismiss();
                // The typed password goes straight to payLiving, which rejects it if null or
                // empty.
                payLiving(payBord.getPassword());
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Dims the whole activity window while the popup is up; the dismiss listener resets it to
        // 1.0.
        setBackgroundAlpha(0.5f);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //消失时的回调
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Casts mContext to Activity, so mContext must be this activity's own context or the cast
        // fails.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 生活缴费
     */
    public void payLiving(String tradePassword) {

        // Eight values are checked in turn, and the first null or empty one stops with a toast and
        // no request. billType, icon, payFiled3 and payFiled4 are not checked.
        if (amount == null || amount.length() == 0) {
            showToast("参数有误");
            return;
        }
        if (tradePassword == null || tradePassword.length() == 0) {
            showToast("参数有误");
            return;
        }
        if (billAccount == null || billAccount.length() == 0) {
            showToast("参数有误");
            return;
        }
        if (agencyId == null || agencyId.length() == 0) {
            showToast("参数有误");
            return;
        }
        if (contractNo == null || contractNo.length() == 0) {
            showToast("参数有误");
            return;
        }
        if (billPeriod == null || billPeriod.length() == 0) {
            showToast("参数有误");
            return;
        }
        if (payType == null || payType.length() == 0) {
            showToast("参数有误");
            return;
        }
        if (billTypeName == null || billTypeName.length() == 0) {
            showToast("参数有误");
            return;
        }
        showProgressDlg();
        // All parameters travel in the query string of a POST, each URL-encoded by encodeParam, so
        // an unchecked null such as icon is sent as the text null. Tagging with this lets OkGo
        // cancel the request by this activity.
        PostRequest<String> postRequest = OkGo.<String>post(app.getAppConfig().RestfulServer + "Appshop/livingpay/pay?amount=" + encodeParam(amount) + "&tradePassword=" + encodeParam(tradePassword) +
                "&billAccount=" + encodeParam(billAccount) + "&agencyId=" + encodeParam(agencyId) + "&contractNo=" + encodeParam(contractNo) + "&billPeriod=" + encodeParam(billPeriod) +
                "&payType=" + encodeParam(payType) + "&billType=" + encodeParam(billType) + "&billTypeName=" + encodeParam(billTypeName) + "&icon=" + encodeParam(icon) + "&payFiled3=" + encodeParam(payFiled3) +
                "&payFiled4=" + encodeParam(payFiled4)
        ).tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Closed before parsing so the dialog goes away whether the body parses or
                    // not.
                    closeProgressDlg();
                    JSONObject jsonObject = new JSONObject(response.body());
                    String rcode = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");
                    // Only rcode 000000 counts as success; any other code shows the server's desc
                    // as the toast.
                    if (rcode.equals("000000")) {
                        showToast("缴费成功");
                        Intent intent = new Intent(PayActivity.this, LifePayResultActivity.class);
                        intent.putExtra("amount", amount);
                        intent.putExtra("billType", billType);

                        // Request code 200 is the value onActivityResult waits for before
                        // finishing this screen.
                        startActivityForResult(intent, 200);
                    } else {
                        showToast(desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that cannot be parsed leaves the outcome unknown, because the server
                    // may already have processed the payment.
                    showToast("缴费结果未知，请稍后查询");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // There is no onFinish override in this callback, so the dialog must be closed in
                // both onSuccess and onError.
                closeProgressDlg();
                showToast("网络连接或响应超时");
            }
        });
    }

    /**
     * String.valueOf turns null into the text null before encoding. UTF-8 form encoding turns "a
     * b&c" into "a+b%26c". Every Java platform must support UTF-8, so the catch branch returning
     * raw text is not reached in practice.
     */
    private static String encodeParam(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
