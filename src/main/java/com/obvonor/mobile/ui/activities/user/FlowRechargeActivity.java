/*
 * Lets the user choose a mobile data package for a phone number and pay for it with a trade
 * password. onCreate binds the views, fills the number field with the account name and calls
 * getInfo. getInfo shows the balance and the bound number's city, then calls getData, which
 * appends the packages to the shared data list behind the four-column grid. Tapping a tile marks
 * that bean with state 1, sets the activity's state flag and calls getDisAccount(0) to refresh the
 * promotion labels. Recharge checks its inputs and calls getDisAccount(1), whose success continues
 * to toPay, which asks for the password and then calls pay. Typing at least 11 characters, or
 * picking a contact, looks up the number's city.
 */
package com.obvonor.mobile.ui.activities.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import com.obvonor.mobile.utils.DialogUtils;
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
 * Every network call posts to the shop endpoints with the session token from Preferences, and the
 * shared data list is the one source for which package is selected.
 */
public class FlowRechargeActivity extends BaseActivity {

    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.Recharge)
    Button Recharge;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.clean)
    ImageView clean;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.txl)
    ImageView txl;
    @BindView(R.id.imgBack)
    RelativeLayout imgBack;
    @BindView(R.id.dis_account_endtime_tv)
    TextView dis_account_endtime_tv;
    @BindView(R.id.dis_account_name_tv)
    TextView dis_account_name_tv;
    @BindView(R.id.more)
    TextView more;

    private PhoneRechargeAdapter adapter;
    /**
     * Starts at 0 and becomes 1 on the first tile tap; the Recharge button and its click check
     * both read it, and nothing here sets it back to 0.
     */
    private int state = 0;
    /**
     * Loading dialog from DialogUtils; each getPhoneCity, getInfo and getData callback dismisses
     * it on both success and error.
     */
    private Dialog dialog;

    /**
     * Backs the adapter directly, so appending here and calling notifyDataSetChanged is enough to
     * show new tiles; each bean's state 1 or 0 marks whether it is selected.
     */
    private List<PhoneRechargeBean> data = new ArrayList<>();
    /**
     * Contacts data table, queried in onActivityResult for the phone rows of a picked contact.
     */
    private Uri uri_DATA = Uri.parse("content://com.android.contacts/data");

    /**
     * ButterKnife routes clicks on these five view ids here.
     */
    @OnClick({R.id.Recharge, R.id.clean, R.id.imgBack, R.id.more, R.id.txl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Recharge:
                // Only empty or too-short text is rejected, e.g. a 7-character entry shows the
                // toast while an 11-digit number passes; longer entries are not rejected here.
                if (this.etPhone.getText().toString().equals("") || etPhone.getText().toString().length() < 11) {
                    showToast("手机号码格式不正确");
                } else if (data == null || data.size() == 0) {
                    showToast("暂无充值数据");
                } else if (state == 0) {
                    showToast("请选择充值类型");
                } else {
                    // Hides the soft keyboard, then type 1 tells the discount callback to go on to
                    // toPay after updating the labels.
                    InputMethodManager imm = (InputMethodManager) mContext.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);
                    getDisAccount(1);
                }
                break;

            case R.id.txl:
                // From API 23 READ_CONTACTS is granted at runtime; request code 99 is matched in
                // onRequestPermissionsResult, which opens the picker once the user allows it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(FlowRechargeActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 99);
                    } else {
                        Uri uri = ContactsContract.Contacts.CONTENT_URI;//联系人的Uri
                        // Request code 0 is the only case onActivityResult handles.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, uri), 0);
                    }
                } else {
                    Uri uri = ContactsContract.Contacts.CONTENT_URI;//联系人的Uri
                    startActivityForResult(new Intent(Intent.ACTION_PICK, uri), 0);
                }
                break;

            case R.id.clean:
                // Clearing the text fires the watcher, which hides the clean icon and disables
                // Recharge.
                if (!this.etPhone.getText().toString().equals("")) {
                    etPhone.setText("");
                }
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.more:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                // Opens the transaction record page in WebViewActivity for order type 1013, the
                // same type getDisAccount and toPay use, with the session token in the query
                // string.
                intent2.putExtra("webUrl", getString(R.string.app_url) + "spa/transactionRecord/transactionRecordList?orderType=1013&sessionid=" + Preferences.getAccessToken());
                intent2.putExtra("webTitle", "");
                startActivity(intent2);
                break;
        }
    }

    /**
     * Left empty; all setup is done in onCreate.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    /**
     * Left empty; clicks are handled by the ButterKnife-bound onViewClicked(View).
     */
    @Override
    public void onClick(View view) {

    }

    @OnClick
    public void onViewClicked() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_recharge);
        // Binding must follow setContentView, because ButterKnife finds the views in the inflated
        // layout; every @BindView field is null before this.
        ButterKnife.bind(this);

        // Created before getInfo is called, so its callbacks have a dialog to dismiss.
        dialog = DialogUtils.initDialog(this);
        title.setText("流量充值");
        line.setVisibility(View.GONE);
        // The adapter wraps the same list object as the data field, so later appends in getData
        // show up without a new adapter.
        adapter = new PhoneRechargeAdapter(R.layout.item_phone_flowrecharge_layout, data);
        // Four tiles per row, with scrolling turned off through the custom manager.
        CustomGridLayoutManager manager = new CustomGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        // Set before the text watcher is added further down, so this value does not start
        // getPhoneCity; getInfo fills the city label instead.
        etPhone.setText(Preferences.getAccountName());
        recycleView.setLayoutManager(manager);
        // Spaces the tiles with 12dp white gaps, converted to pixels by
        // TransactionActivity.dip2px.
        recycleView.addItemDecoration(new GridDivider(this, TransactionActivity.dip2px(this, 12.0F), R.color.white));
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only an unselected tile reacts, so tapping the already chosen tile sends no
                // second discount request.
                if (data.get(position).getState() == 0) {
                    // Clears every flag before setting the tapped one, so at most one bean has
                    // state 1; the loops in getDisAccount, toPay and recharge that look for the
                    // selected bean rely on this.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setState(0);
                    }
                    state = 1;
                    // state has just been set to 1, so the button's enabled state here depends
                    // only on whether the number field is empty.
                    if (etPhone.getText().toString().equals("") || state == 0) {
                        Recharge.setEnabled(false);
                        Recharge.setBackgroundResource(R.drawable.red_bg);
                    } else {
                        Recharge.setEnabled(true);
                        Recharge.setBackgroundResource(R.drawable.btn_red2);
                    }
                    data.get(position).setState(1);
                    adapter.notifyDataSetChanged();
                    // Type 0 refreshes the promotion name and end date without going on to
                    // payment.
                    getDisAccount(0);
                }

            }
        });
        // getInfo calls getData only after its own request succeeds, so the package list waits for
        // the user info.
        getInfo();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recharge is enabled only when the field has text and a tile has been chosen; an
                // empty field always disables it and hides the clean icon.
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
            public void afterTextChanged(Editable editable) {

                // Below 11 characters the city label is cleared; at 11 or more every further edit
                // sends a new lookup, so typing a 12th character starts another request.
                if (editable == null || editable.length() < 11) {
                    city.setText("");
                } else {
                    getPhoneCity(editable.toString());
                }
            }
        });

    }

    /**
     * Posts the GetPhoneHome action and expects Result with Status, Msg and a Data object holding
     * phoneHome and region.
     */
    private void getPhoneCity(final String phone) {
        OkGo.<String>post(getString(R.string.app_url) + "AppShop/AppShopHandler.ashx")
                .params("action", "GetPhoneHome")
                .params("phoneNo", phone)
                .params("sessionid", Preferences.getAccessToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Dismissed before parsing, so the dialog closes even if the body
                            // cannot be read.
                            dialog.dismiss();
                            JSONObject json = new JSONObject(response.body());
                            // A missing Result or Data makes the opt call return null and the next
                            // call throw; the catch below only logs it and the labels stay as they
                            // were.
                            JSONObject result = json.optJSONObject("Result");
                            boolean status = result.optBoolean("Status", false);
                            String msg = result.optString("Msg");
                            if (status) {
                                JSONObject data = result.optJSONObject("Data");
                                String phoneHome = data.optString("phoneHome");
                                String region = data.optString("region");
                                // optString gives "" for an absent key, and a JSON null comes back
                                // as the text "null", which this check also skips.
                                if (phoneHome == null || region == null || phoneHome.equals("null") || region.equals("null"))
                                    return;
                                // The account's own number gets the bound-number label, the same
                                // format getInfo writes.
                                if (phone.equals(Preferences.getAccountName()))
                                    city.setText("账号绑定号码(" + region + " " + phoneHome + ")");
                                else
                                    city.setText(region + " " + phoneHome);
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
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Posts GetLoginUserInfo, shows the balance and the bound number's city, then loads packages
     * for bindPhoneNo rather than for whatever is in the number field.
     */
    private void getInfo() {
        OkGo.<String>post(getString(R.string.app_url) + "AppShop/AppShopHandler.ashx")
                .params("action", "GetLoginUserInfo")
                .params("sessionid", Preferences.getAccessToken())
                .execute(new StringCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            dialog.dismiss();
                            JSONObject json = new JSONObject(response.body());
                            JSONObject result = json.optJSONObject("Result");
                            boolean status = result.optBoolean("Status", false);
                            String msg = result.optString("Msg");
                            if (status) {
                                JSONObject data = result.optJSONObject("Data");
                                String score = data.optString("score");
                                String phone = data.optString("bindPhoneNo");
                                String phoneHome = data.optString("phoneHome");
                                String region = data.optString("region");
                                // The local score string shadows the TextView field, hence the
                                // qualified access.
                                FlowRechargeActivity.this.score.setText("可用金额:  " + score + "优分");
                                city.setText("账号绑定号码(" + region + " " + phoneHome + ")");
                                getData(phone);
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
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Posts FlowPackageList for the given number; each Data entry becomes a bean built from per,
     * price and packageid with state 0.
     */
    private void getData(String phone) {
        OkGo.<String>post(getString(R.string.app_url) + "AppShop/AppShopHandler.ashx")
                .params("action", "FlowPackageList")
                .params("phoneNo", phone)
                .params("sessionid", Preferences.getAccessToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            dialog.dismiss();
                            JSONObject json = new JSONObject(response.body());
                            JSONObject result = json.optJSONObject("Result");
                            boolean status = result.optBoolean("Status", false);
                            String msg = result.optString("Msg");
                            if (status) {
                                // An absent Data array makes data.length() throw, which the catch
                                // logs, leaving the grid empty.
                                JSONArray data = result.optJSONArray("Data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject json1 = data.optJSONObject(i);
                                    String price = json1.optString("price");
                                    final String packageid = json1.optString("packageid");
                                    String per = json1.optString("per");
                                    PhoneRechargeBean bean = new PhoneRechargeBean(per, price, packageid, 0);
                                    // Beans are appended to the existing list rather than
                                    // replacing it.
                                    FlowRechargeActivity.this.data.add(bean);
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
                        dialog.dismiss();
                    }
                });
    }

    private PopupWindow popupWindow;

    /**
     * Renders one package tile; the selected bean gets white text and a highlighted background.
     */
    private class PhoneRechargeAdapter extends BaseQuickAdapter<PhoneRechargeBean, BaseViewHolder> {

        public PhoneRechargeAdapter(int layoutResId, @Nullable List<PhoneRechargeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhoneRechargeBean item) {
            final TextView money = helper.getView(R.id.money);
            final TextView oldMoney = helper.getView(R.id.oldMoney);
            money.setText(item.getMoney());
            // The label wraps getOldMoney, the same value sent as the price in getDisAccount and
            // pay.
            oldMoney.setText("原价" + item.getOldMoney() + "元");
            if (item.getState() == 1) {
                money.setTextColor(ContextCompat.getColor(FlowRechargeActivity.this, R.color.white));
                oldMoney.setTextColor(ContextCompat.getColor(FlowRechargeActivity.this, R.color.white));
                helper.getView(R.id.bg).setBackgroundResource(R.drawable.icon_flow_recharge);
            } else {
                oldMoney.setTextColor(ContextCompat.getColor(FlowRechargeActivity.this, R.color.text_gray_dark));
                money.setTextColor(ContextCompat.getColor(FlowRechargeActivity.this, R.color.text_gray_dark));
                helper.getView(R.id.bg).setBackgroundResource(R.drawable.item_phone_recharge);
            }
        }
    }

    /**
     * These popup views are looked up in recharge each time it builds a new popup.
     */
    private LinearLayout discount_llt;//优惠信息的显示
    private TextView order_amount_tv;//订单金额
    private TextView receivable_amount_tv;//应付金额
    private TextView coupon_discount_tv;//优惠劵抵扣
    private TextView promotion_preferential_amount_tv;//促销优惠
    private TextView popup_pay_amount_tv;//实付金额
    /**
     * Hold the last discount response; bean is read by recharge to fill the amount rows.
     */
    DisAccountBean disAccountBean;
    DisAccountBean.DataBean bean;

    /**
     * Posts to the RestfulServer getdiscount endpoint with order type 1013 and the selected
     * package's getOldMoney as amount, then updates the promotion labels; type 1 continues to
     * toPay, type 0 stops after the labels.
     */
    public void getDisAccount(final int type) {
        showProgressDlg();
        PhoneRechargeBean finalPhoneRechargeBean = null;
        // Keeps the last bean with state 1, which with the single-selection rule in the tile
        // handler is the one chosen tile.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getState() == 1) {
                finalPhoneRechargeBean = data.get(i);
            }
        }
        OkGo.<String>post(app.getAppConfig().RestfulServer + "/Appshop/common/getdiscount?orderType=1013&amount=" + finalPhoneRechargeBean.getOldMoney())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Success is any rcode containing "000000"; getString throws
                            // JSONException when rcode or desc is absent, which the catch below
                            // logs.
                            if (jsonObject.getString("rcode").contains("000000")) {
                                disAccountBean = new Gson().fromJson(response.body(), DisAccountBean.class);
                                if (disAccountBean != null) {
                                    // When Gson yields null, bean keeps the value from the
                                    // previous call.
                                    bean = disAccountBean.getData();
                                }
                                // With no Data object the labels are left unchanged and a type 1
                                // call does not reach toPay.
                                if (bean == null)
                                    return;
                                // An empty promotion name shows the placeholder in gray and hides
                                // the end date; otherwise the name is shown in the theme red with
                                // the end date.
                                if (bean.getDiscountsName() == null || bean.getDiscountsName().equals("")) {
                                    dis_account_name_tv.setText("暂无活动");
                                    dis_account_name_tv.setTextColor(ContextCompat.getColor(FlowRechargeActivity.this, R.color.text_gray));
                                    dis_account_endtime_tv.setVisibility(View.GONE);
                                } else {
                                    dis_account_name_tv.setText(bean.getDiscountsName());
                                    dis_account_name_tv.setTextColor(ContextCompat.getColor(FlowRechargeActivity.this, R.color.app_theme_red_color));
                                    dis_account_endtime_tv.setText("截止时间:" + bean.getDiscountsEndDate());
                                    dis_account_endtime_tv.setVisibility(View.VISIBLE);
                                }
                                if (type == 1) {
                                    toPay();
                                }
                            } else {
                                showToast(jsonObject.getString("desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A network failure closes the progress dialog and shows a timeout toast.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }

                });
    }

    /**
     * Finds the selected bean, sets up InputPsw with order type 1013 and the package price, and
     * hands the entered password to pay once input finishes.
     */
    public void toPay() {
        PhoneRechargeBean phoneRechargeBean = null;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getState() == 1) {
                phoneRechargeBean = data.get(i);
            }
        }
        // An anonymous class can only capture a final or effectively final local, so the loop
        // result is copied into a final variable.
        final PhoneRechargeBean finalPhoneRechargeBean = phoneRechargeBean;
        final InputPsw inputPsw = new InputPsw(this, app);
        inputPsw.isSetTradePsw();
        inputPsw.setOrderType("1013");
        inputPsw.setAmount(finalPhoneRechargeBean.getOldMoney() + "");
        inputPsw.setOnFinishInputListener(new InputPsw.OnFinishInputListener() {
            @Override
            public void onFinishInput(String pwd) {
                pay(finalPhoneRechargeBean, pwd);//支付
            }
        });
    }


    /**
     * Builds a full-screen popup from pay_pop_layout showing the discount breakdown and a PayView
     * keypad; finishing the keypad closes the popup and calls pay with the typed password.
     */
    private void recharge() {
        //弹窗方式
        View convertView = LayoutInflater.from(this).inflate(R.layout.pay_pop_layout, null, false);
        popupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        discount_llt = convertView.findViewById(R.id.discount_llt);
        order_amount_tv = convertView.findViewById(R.id.order_amount_tv);
        receivable_amount_tv = convertView.findViewById(R.id.receivable_amount_tv);
        coupon_discount_tv = convertView.findViewById(R.id.coupon_discount_tv);
        promotion_preferential_amount_tv = convertView.findViewById(R.id.promotion_preferential_amount_tv);
        popup_pay_amount_tv = convertView.findViewById(R.id.popup_pay_amount_tv);
        discount_llt.setVisibility(View.VISIBLE);
        // With no discount data the amount rows keep their layout text; otherwise each value is
        // shown with two decimals via Contants.keepTwo.
        if (bean != null) {
            order_amount_tv.setText("¥" + Contants.keepTwo(bean.getOrderAmount() + ""));
            receivable_amount_tv.setText("¥" + Contants.keepTwo(bean.getReceivableAmount() + ""));
            // Coupon and promotion amounts are shown as deductions with a minus sign.
            coupon_discount_tv.setText("¥-" + Contants.keepTwo(bean.getCouponDiscount() + ""));
            promotion_preferential_amount_tv.setText("¥-" + Contants.keepTwo(bean.getDiscountsAmount() + ""));
            popup_pay_amount_tv.setText("¥" + Contants.keepTwo(bean.getActualAmount() + ""));
        }
        LinearLayout payView = convertView.findViewById(R.id.payView);
        ImageView back = convertView.findViewById(R.id.back);
        payView.setVisibility(View.VISIBLE);
        PhoneRechargeBean phoneRechargeBean = null;
        // Same last-selected-bean search as in getDisAccount and toPay.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getState() == 1) {
                phoneRechargeBean = data.get(i);
            }
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        final PayView payBord = convertView.findViewById(R.id.payBord);
        final PhoneRechargeBean finalPhoneRechargeBean = phoneRechargeBean;
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // The popup is dismissed before the request, which also runs the dismiss listener
                // that restores the window alpha.
                popupWindow.dismiss();
                pay(finalPhoneRechargeBean, payBord.getPassword());
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Dims the window to half opacity while the popup is open; the dismiss listener sets it
        // back to 1 for every way the popup closes, whether by the back icon, the keypad or an
        // outside touch.
        setBackgroundAlpha(0.5f);
        // Lets the keyboard appear and resize the popup so the keypad area stays in view.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(convertView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Casts mContext to Activity, so mContext must be an Activity; the alpha applies to the whole
     * window, 1 fully opaque and 0.5 half transparent.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Posts PhoneFlowRecharge with the number read from the field at call time, getOldMoney as
     * price, getMoney as flowValue, the package id and the password.
     */
    public void pay(PhoneRechargeBean phoneRechargeBean, String pwd) {
        showProgressDlg();
        OkGo.<String>post(getString(R.string.app_url) + "AppShop/AppShopHandler.ashx")
                .params("action", "PhoneFlowRecharge")
                .params("phoneNo", etPhone.getText().toString())
                .params("price", phoneRechargeBean.getOldMoney())
                .params("flowValue", phoneRechargeBean.getMoney())
                .params("packageid", phoneRechargeBean.getPackageid())
                .params("tradePassword", pwd)
                .params("sessionid", Preferences.getAccessToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            JSONObject json = new JSONObject(response.body());
                            JSONObject result = json.optJSONObject("Result");
                            boolean status = result.optBoolean("Status", false);
                            String msg = result.optString("Msg");
                            // The server's Msg is shown in a ConfirmDialog whatever the Status
                            // value, so success and failure both end in this dialog.
                            final ConfirmDialog confirmDialog = new ConfirmDialog(FlowRechargeActivity.this);
                            confirmDialog.setTitle("提示");
                            confirmDialog.setMessage(msg);
                            confirmDialog.setYesOnclickListener("好", new ConfirmDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error only closes the progress dialog; no message is shown.
                        super.onError(response);
                        closeProgressDlg();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 99 matches the request made from the contacts icon; an empty grantResults, as when the
        // request is interrupted, is handled as a denial.
        if (requestCode == 99) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;//联系人的Uri
                startActivityForResult(new Intent(Intent.ACTION_PICK, uri), 0);
            } else {
                Toast.makeText(mContext, "请手动开启通讯录权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Request code 0 is the contact picker; a null Intent returns early, and that is the only path
     * that skips the super call.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (data == null) {
                    return;
                }
                Cursor cursor = null;
                Cursor phoneCursor = null;
                try {
                    Uri contactData = data.getData();
                    ContentResolver cr = getContentResolver();
                    // Reads the picked contact's name_raw_contact_id, then queries the data table
                    // for that raw contact's rows with a mimetype id of 5 and takes data1 from the
                    // first one.
                    cursor = cr.query(contactData, null, null, null, null);
                    // Every row of the picked-contact cursor is handled, so with more than one row
                    // the last phone found ends up in the field.
                    while (cursor.moveToNext()) {
                        String id_group_contact = cursor.getString(cursor.getColumnIndex("name_raw_contact_id"));
                        phoneCursor = cr.query(uri_DATA, null, "raw_contact_id = ? and " + ContactsContract.Data.MIMETYPE + "_id = 5", new String[]{id_group_contact}, null);
                        if (phoneCursor.moveToFirst()) {
                            String phone = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                            if (phone == null || phone.equals("")) {
                                city.setText("");
                            } else {
                                // Strips dashes and spaces, e.g. "139-1234 5678" becomes
                                // "13912345678"; setText also fires the text watcher, which for 11
                                // or more characters starts its own getPhoneCity besides the call
                                // below.
                                phone = phone.replace("-", "").replace(" ", "");
                                etPhone.setText(phone);
                                getPhoneCity(phone);
                            }
                        }
                        // Nulling after closing keeps the finally block from closing the same
                        // cursor twice.
                        phoneCursor.close();
                        phoneCursor = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("未找到手机号");
                } finally {
                    if (phoneCursor != null) {
                        phoneCursor.close();
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
        }
        // Forwards every request code to the base class after the picker case is handled.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
