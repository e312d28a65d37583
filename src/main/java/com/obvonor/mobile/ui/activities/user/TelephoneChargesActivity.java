/*
 * Runs a phone top-up screen: the user enters or picks a phone number, chooses an amount from a
 * server-loaded grid, sees the number's region and any discount, then enters a trade password to
 * send the recharge request. onCreate binds views and calls getInfo, whose onFinish chains getData
 * to fill the amount grid. Tapping a grid item selects it and calls getDisAccount(0) to refresh
 * the discount labels. Tapping Recharge validates input and calls getDisAccount(1), which goes on
 * to toPay and then pay. The list `data`, in which state 1 marks the chosen amount, and the
 * `state` field are shared by every step and together decide whether the Recharge button is
 * enabled.
 */
package com.obvonor.mobile.ui.activities.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Contants;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.bean.DisAccountBean;
import com.obvonor.mobile.entities.PhoneRechargeBean;
import com.obvonor.mobile.ui.TransactionActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.obvonor.mobile.utils.InputPsw;
import com.obvonor.mobile.utils.dialog.ConfirmDialog;
import com.obvonor.mobile.widgets.CustomGridLayoutManager;
import com.obvonor.mobile.widgets.GridDivider;
import com.obvonor.mobile.widgets.PayView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are injected by ButterKnife in onCreate. Clicks on the bound views go through
 * onViewClicked, not through onClick.
 */
public class TelephoneChargesActivity extends BaseActivity {
    @BindView(R.id.imgBack)
    RelativeLayout imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.txl)
    ImageView txl;
    @BindView(R.id.clean)
    ImageView clean;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.Recharge)
    Button Recharge;
    /**
     * Starts at 0 and becomes 1 on the first grid tap. Nothing in this class sets it back to 0, so
     * after any amount has been chosen the Recharge button depends only on whether the phone field
     * has text.
     */
    private int state = 0;
    /**
     * Same list instance the adapter holds, so adding to it and calling notifyDataSetChanged is
     * enough to redraw the grid. After a tap, exactly one entry has state 1.
     */
    private List<PhoneRechargeBean> data = new ArrayList<>();
    private PhoneRechargeAdapter adapter;
    private PopupWindow popupWindow;
    private LinearLayout discount_llt;
    private TextView order_amount_tv;
    private TextView receivable_amount_tv;
    private TextView coupon_discount_tv;
    private TextView promotion_preferential_amount_tv;
    private TextView popup_pay_amount_tv;
    @BindView(R.id.dis_account_name_tv)
    TextView dis_account_name_tv;
    @BindView(R.id.dis_account_endtime_tv)
    TextView dis_account_endtime_tv;
    /**
     * Replaced on each successful getdiscount response. recharge() reads bean to fill the amount
     * rows of its popup.
     */
    DisAccountBean disAccountBean;
    DisAccountBean.DataBean bean;
    /**
     * The contacts data table. onActivityResult queries it for the phone rows of the picked
     * contact.
     */
    private Uri uri_DATA = Uri.parse("content://com.android.contacts/data");

    /**
     * Left empty; all view setup happens in onCreate.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telephone_charges);
        // Must run after setContentView and before any bound field is used, or title, line and the
        // other views are still null.
        ButterKnife.bind(this);
        title.setText("话费充值");
        line.setVisibility(View.GONE);
        adapter = new PhoneRechargeAdapter(R.layout.item_phone_recharge_layout, data);
        // Four-column grid with scrolling switched off through the custom manager.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        layoutManager.setScrollEnabled(false);
        recycleView.setLayoutManager(layoutManager);
        // Prefills the field before the TextWatcher is added below, so this does not trigger
        // getPhoneCity. getInfo fills the city label for the bound number instead.
        etPhone.setText(Preferences.getAccountName());
        // The 12dp gap is converted to pixels by TransactionActivity.dip2px before being passed to
        // the divider.
        recycleView.addItemDecoration(new GridDivider(TelephoneChargesActivity.this, TransactionActivity.dip2px(TelephoneChargesActivity.this, 12), R.color.white));
        recycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the amount that is already selected does nothing, so no repeat discount
                // request is sent.
                if (data.get(position).getState() == 0) {
                    // Clears every entry first so that only the tapped one ends up selected.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setState(0);
                    }
                    state = 1;
                    // state is already 1 here, so this check only tests whether the phone field is
                    // non-empty.
                    if (!etPhone.getText().toString().equals("") && state != 0) {
                        Recharge.setEnabled(true);
                        Recharge.setBackgroundResource(R.drawable.btn_red2);
                    } else {
                        Recharge.setEnabled(false);
                        Recharge.setBackgroundResource(R.drawable.red_bg);
                    }
                    data.get(position).setState(1);
                    adapter.notifyDataSetChanged();
                    // Flag 0 only refreshes the discount labels; it never continues to payment.
                    getDisAccount(0);
                }
            }
        });

        // Starts the load chain. getData runs from getInfo's onFinish, so the amount grid loads
        // after user info whether that request succeeded or failed.
        getInfo();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty field shows the clear icon. The button is enabled only if an amount
                // has also been chosen.
                if (s.length() != 0) {
                    clean.setVisibility(View.VISIBLE);
                    if (state == 1) {
                        Recharge.setEnabled(true);
                        Recharge.setBackgroundResource(R.drawable.btn_red2);
                    } else {
                        Recharge.setEnabled(false);
                        Recharge.setBackgroundResource(R.drawable.red_bg);
                    }
                } else {
                    clean.setVisibility(View.INVISIBLE);
                    Recharge.setEnabled(false);
                    Recharge.setBackgroundResource(R.drawable.red_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fewer than 11 characters clears the city label and skips the lookup. At 11 or
                // more, every further edit sends a new lookup, for example typing a 12th character
                // sends another request.
                if (s == null || s.length() < 11) {
                    city.setText("");
                    return;
                }
                getPhoneCity(s.toString());
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void getInfo() {
        // This progress dialog is closed in getData's onFinish, not in this method.
        showProgressDlg();
        OkGo.<String>post(getString(R.string.app_url) + "AppShop/AppShopHandler.ashx")
                .params("action", "GetLoginUserInfo", new boolean[0])
                .params("sessionid", Preferences.getAccessToken(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Expects a body of the form Result with Status, Msg and Data. If
                            // Result is missing, the null object throws, and the catch only prints
                            // the stack trace.
                            JSONObject object = new JSONObject(response.body()).optJSONObject("Result");
                            boolean status = object.optBoolean("Status", false);
                            String msg = object.optString("Msg");
                            if (status) {
                                JSONObject data = object.optJSONObject("Data");
                                String scores = data.optString("score");
                                data.optString("bindPhoneNo");
                                String phoneHome = data.optString("phoneHome");
                                String region = data.optString("region");

                                score.setText("可用金额:  " + scores + "优分");
                                // Uses the same "bound account number" label format that
                                // getPhoneCity uses when the looked-up number equals the account
                                // name.
                                city.setText("账号绑定号码(" + region + " " + phoneHome + ")");
                            } else {
                                showToast(msg);
                            }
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
                        // Loads the recharge amounts only after the user-info request has
                        // finished, keeping the progress dialog open across both requests.
                        getData();
                    }
                });
    }

    private void getPhoneCity(String phone) {
        OkGo.<String>post(getString(R.string.app_url) + "AppShop/AppShopHandler.ashx")
                .params("action", "GetPhoneHome", new boolean[0])
                .params("phoneNo", phone, new boolean[0])
                .params("sessionid", Preferences.getAccessToken(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body()).optJSONObject("Result");
                            boolean status = object.optBoolean("Status", false);
                            String msg = object.optString("Msg");
                            if (status) {
                                JSONObject data = object.optJSONObject("Data");
                                String phoneHome = data.optString("phoneHome");
                                String region = data.optString("region");
                                // For a JSON null value, org.json's optString returns the text
                                // "null". This check leaves the city label unchanged when either
                                // field came back that way.
                                if (phoneHome != null && region != null && !phoneHome.equals("null") && !region.equals("null")) {
                                    // Compares the number this lookup was made for with the
                                    // account name to choose between the labelled and the plain
                                    // region text.
                                    if (phone.equals(Preferences.getAccountName())) {
                                        city.setText("账号绑定号码(" + region + " " + phoneHome + ")");
                                    } else {
                                        city.setText(region + " " + phoneHome);
                                    }
                                }
                            } else {
                                showToast(msg);
                            }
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
     * 获取充值类型
     */
    private void getData() {
        OkGo.<String>post(getString(R.string.app_url) + "AppShop/AppShopHandler.ashx")
                .params("action", "PhoneChargePackage", new boolean[0])
                .params("sessionid", Preferences.getAccessToken(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body()).optJSONObject("Result");
                            boolean status = object.optBoolean("Status", false);
                            String msg = object.optString("Msg");
                            if (status) {
                                JSONArray array = object.optJSONArray("Data");
                                // Each Data element is an amount string, added unselected.
                                // Existing entries are not cleared first.
                                for (int i = 0; i < array.length(); i++) {
                                    String str = array.optString(i);
                                    data.add(new PhoneRechargeBean(str, 0));
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(msg);
                            }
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
                        // Closes the dialog opened by getInfo, whether either request failed or
                        // not.
                        closeProgressDlg();
                    }
                });
    }


    @OnClick({R.id.imgBack, R.id.more, R.id.txl, R.id.clean, R.id.Recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.more:
                Intent intent = new Intent(this, WebViewActivity.class);
                // Opens a web page of transaction records filtered by order type 1003, the same
                // order type used by getDisAccount and toPay. The session id is passed in the
                // query.
                intent.putExtra("webUrl", getString(R.string.app_url) + "spa/transactionRecord/transactionRecordList?orderType=1003&sessionid=" + Preferences.getAccessToken());
                intent.putExtra("webTitle", "");
                startActivity(intent);
                break;
            case R.id.txl:
                //获取联系人权限
                if (Build.VERSION.SDK_INT >= 23) {
                    int hasPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS);
                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) TelephoneChargesActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 99);
                    } else {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        // Request code 0 is what onActivityResult checks to read the picked
                        // contact.
                        startActivityForResult(intent1, 0);
                    }
                } else {
                    Intent intent1 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent1, 0);
                }
                break;
            case R.id.clean:
                if (!etPhone.getText().toString().equals("")) {
                    // Clearing the text fires the TextWatcher, which hides the clear icon,
                    // disables the button and empties the city label.
                    etPhone.setText("");
                }
                break;
            case R.id.Recharge:
                // Only the length is checked here. A 10-character entry shows the format toast,
                // while any entry of 11 or more characters passes.
                if (etPhone.getText().toString().equals("") || etPhone.getText().toString().length() < 11) {
                    showToast("手机号码格式不正确");
                } else if (state == 0) {
                    showToast("请选择充值类型");
                } else {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);

                    // Flag 1 tells getDisAccount to continue to toPay once the discount response
                    // succeeds.
                    getDisAccount(1);
                }
                break;
        }
    }

    public void toPay() {
        // Defaults to "0" when nothing is selected. Otherwise it takes the selected entry's
        // amount, and there is only one after a grid tap.
        String money = "0";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getState() == 1) {
                money = data.get(i).getMoney();
            }
        }
        // Payment happens only through the listener below, once InputPsw reports a finished
        // password; pay then receives that password together with the amount.
        InputPsw inputPsw = new InputPsw(this,app);
        inputPsw.isSetTradePsw();
        inputPsw.setOrderType("1003");
        inputPsw.setAmount(money);
        // A final copy of the amount so the anonymous listener can capture it.
        String finalMoney = money;
        inputPsw.setOnFinishInputListener(new InputPsw.OnFinishInputListener() {
            @Override
            public void onFinishInput(String payPsw) {
                pay(finalMoney, payPsw);
            }
        });
    }


    public void getDisAccount(int flag) {
        // This dialog is closed in onSuccess or in onError.
        showProgressDlg();
        String money = "0";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getState() == 1) {
                money = data.get(i).getMoney();
            }
        }
        // Uses the RESTful server from the app config, not the app_url used by the other requests.
        // The order type and the selected amount go in the query string, for example amount=50
        // when the 50 cell is chosen.
        OkGo.<String>post(app.getAppConfig().RestfulServer + "/Appshop/common/getdiscount" + "?orderType=" + "1003" + "&amount=" + money).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Closing the dialog before parsing means a parse failure still removes it.
                    closeProgressDlg();
                    JSONObject json = new JSONObject(response.body());
                    // Any rcode without "000000" shows the server's desc and returns, so toPay is
                    // not reached.
                    if (json.getString("rcode").contains("000000")) {
                        disAccountBean = new Gson().fromJson(response.body(), DisAccountBean.class);
                        if(disAccountBean!=null)
                        bean = disAccountBean.getData();
                        // When the response has no data, the method stops before the labels are
                        // updated and before toPay, even when flag is 1.
                        if(bean==null)return;
                        // An empty or missing discount name shows the no-activity label in gray
                        // and hides the end-time line.
                        if (bean.getDiscountsName() != null && !bean.getDiscountsName().equals("")) {
                            dis_account_name_tv.setTextColor(ContextCompat.getColor(TelephoneChargesActivity.this, R.color.app_theme_red_color));
                            dis_account_name_tv.setText(bean.getDiscountsName());
                            dis_account_endtime_tv.setText("截止时间:" + bean.getDiscountsEndDate());
                            dis_account_endtime_tv.setVisibility(View.VISIBLE);
                        } else {
                            dis_account_name_tv.setText("暂无活动");
                            dis_account_name_tv.setTextColor(ContextCompat.getColor(TelephoneChargesActivity.this, R.color.text_gray));
                            dis_account_endtime_tv.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(json.getString("desc"));
                        return;
                    }
                    //需要时进入支付
                    if (flag == 1) {
                        toPay();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeProgressDlg();
                // On a network error or timeout the user gets a toast and payment does not
                // continue.
                showToast("网络连接或响应超时");
            }
        });
    }

    /**
     * Builds a full-screen popup with a price breakdown taken from bean and a password pad. When
     * the pad completes, the popup closes and pay is called with the selected amount.
     */
    private void recharge() {
        View view = LayoutInflater.from(TelephoneChargesActivity.this).inflate(R.layout.pay_pop_layout, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A transparent background drawable lets the popup react to outside touches together with
        // setOutsideTouchable below.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        discount_llt = view.findViewById(R.id.discount_llt);
        order_amount_tv = view.findViewById(R.id.order_amount_tv);
        receivable_amount_tv = view.findViewById(R.id.receivable_amount_tv);
        coupon_discount_tv = view.findViewById(R.id.coupon_discount_tv);
        promotion_preferential_amount_tv = view.findViewById(R.id.promotion_preferential_amount_tv);
        popup_pay_amount_tv = view.findViewById(R.id.popup_pay_amount_tv);

        discount_llt.setVisibility(View.VISIBLE);
        if (bean != null) {
            // Each amount is formatted with Contants.keepTwo. The coupon and promotion rows get a
            // minus sign because they are deductions.
            order_amount_tv.setText("¥" + Contants.keepTwo(bean.getOrderAmount() + ""));
            receivable_amount_tv.setText("¥" + Contants.keepTwo(bean.getReceivableAmount() + ""));
            coupon_discount_tv.setText("¥-" + Contants.keepTwo(bean.getCouponDiscount() + ""));
            promotion_preferential_amount_tv.setText("¥-" + Contants.keepTwo(bean.getDiscountsAmount() + ""));
            popup_pay_amount_tv.setText("¥" + Contants.keepTwo(bean.getActualAmount() + ""));
        }

        LinearLayout linearLayout = view.findViewById(R.id.payView);
        // Reads the selected amount the same way toPay does, then copies it to a final local for
        // the pad listener.
        String mMoney = "0";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getState() == 1) {
                mMoney = data.get(i).getMoney();
            }
        }
        ImageView back = view.findViewById(R.id.back);
        linearLayout.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        PayView payBord = view.findViewById(R.id.payBord);
        String finalMoney1 = mMoney;
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Dismissing fires onDismiss, which restores the window alpha before the request
                // is sent.
                popupWindow.dismiss();
                pay(finalMoney1, payBord.getPassword());
            }
        });
        //设置弹出窗体可点击
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // 设置背景透明
        setBackgroundAlpha(0.5f);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // 设置背景颜色变化
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复100%透明度
                setBackgroundAlpha(1f);
            }
        });
    }


    /**
     * Sends the phone text as it is when this call is made, along with the amount and password.
     * The server's Msg is shown in a dialog whether Status is true or false.
     */
    public void pay(String money, String payPsw) {
        showProgressDlg();
        OkGo.<String>post(getString(R.string.app_url) + "AppShop/AppShopHandler.ashx")
                .params("action", "PhoneRecharge", new boolean[0])
                .params("phone", etPhone.getText().toString(), new boolean[0])
                .params("recharge", money, new boolean[0])
                .params("tradePassword", payPsw, new boolean[0])
                .params("sessionid", Preferences.getAccessToken(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Closes the progress dialog first, so it is gone even if parsing the
                            // response then fails.
                            closeProgressDlg();
                            JSONObject object = new JSONObject(response.body()).optJSONObject("Result");
                            object.optBoolean("Status", false);
                            String msg = object.optString("Msg");
                            ConfirmDialog dialog = new ConfirmDialog(TelephoneChargesActivity.this);
                            dialog.setTitle("提示");
                            dialog.setMessage(msg);
                            dialog.setYesOnclickListener("好", new ConfirmDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On error only the progress dialog is closed; no message is shown.
                        closeProgressDlg();
                    }
                });
    }


    /**
     * Sets the alpha of the whole activity window: 0.5 dims it while the pay popup is open and 1
     * restores it.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 99 is the code used when requesting contacts access. A denial only shows a toast asking
        // the user to enable the permission by hand.
        if (requestCode == 99) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent1 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent1, 0);
            } else {
                Toast.makeText(mContext, "请手动开启通讯录权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is the contact-picker request. When the picker returns no data, the method returns
        // before super.onActivityResult is called.
        if (requestCode == 0) {
            if (data == null) {
                return;
            }
            try {
                //拿到电话
                Uri contactData = data.getData();
                // Each row of the picked contact gives a name_raw_contact_id. That id selects the
                // contact's phone rows in the data table.
                Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
                while (cursor.moveToNext()) {
                    String contactId = cursor.getString(cursor.getColumnIndex("name_raw_contact_id"));
                    // mimetype_id 5 is the phone number row of the raw contact
                    Cursor phone = getContentResolver().query(uri_DATA, null, ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + " = " + contactId + " and mimetype_id = 5", null, null);
                    // Only the first phone row of each raw contact is used.
                    if (phone.moveToFirst()) {
                        String number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (number == null || number.equals("")) {
                            showToast("未找到手机号");
                            city.setText("");
                        } else {
                            // Removes dashes and spaces, so "138-0013-8000" becomes 11 digits.
                            // setText fires the TextWatcher, which already starts a lookup, and
                            // the next line starts a second one.
                            etPhone.setText(number.replace("-", "").replace(" ", ""));
                            getPhoneCity(etPhone.getText().toString());
                        }
                    }
                    phone.close();
                }
                cursor.close();

            } catch (Exception e) {
                e.printStackTrace();
                showToast("未找到手机号");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Left empty; clicks on the bound views are routed to onViewClicked by ButterKnife.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Draws each amount cell of the grid and highlights the selected one.
     */
    private class PhoneRechargeAdapter extends BaseQuickAdapter<PhoneRechargeBean, BaseViewHolder> {

        public PhoneRechargeAdapter(int layoutResId, @Nullable List<PhoneRechargeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhoneRechargeBean item) {
            TextView textView = helper.getView(R.id.money);
            // Shows the amount followed by the yuan suffix.
            textView.setText(item.getMoney() + "元");
            // Cells are recycled, so both branches set the text colour and the background.
            // Otherwise a reused cell could keep the selected look.
            if (item.getState() == 1) {
                textView.setTextColor(ContextCompat.getColor(TelephoneChargesActivity.this, R.color.white));
                helper.getView(R.id.bg).setBackgroundResource(R.drawable.icon_phone_recharge);
            } else {
                textView.setTextColor(ContextCompat.getColor(TelephoneChargesActivity.this, R.color.text_gray_dark));
                helper.getView(R.id.bg).setBackgroundResource(R.drawable.item_phone_recharge);
            }
        }
    }
}
