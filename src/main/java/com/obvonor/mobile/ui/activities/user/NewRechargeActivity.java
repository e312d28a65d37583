/*
 * Runs a recharge screen: the user picks a category in a footer grid, picks a charge item in the
 * main three-column grid, enters an account in the header, and submits. intiPre reads the category
 * and item tree from the launching intent. intiView builds the grids, initListener wires the
 * selection rules, and intiData fills the lists, so both adapters and the header/footer views must
 * exist before listeners or data are set. Each item selection re-queries the server for a discount
 * into shared fields. Submitting queries the discount again, asks for a trade password through
 * InputPsw, and posts the order with the selected id, name, amount and account.
 */
package com.obvonor.mobile.ui.activities.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.RechargeItmeAdapter;
import com.obvonor.mobile.adapter.RechargeTypeAdapter;
import com.obvonor.mobile.app.Contants;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.bean.DisAccountBean;
import com.obvonor.mobile.bean.RechargeTypeBean;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.InputPsw;
import com.obvonor.mobile.utils.dialog.ConfirmDialog;
import com.obvonor.mobile.widgets.PayView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the footer's submit button, because the footer is
 * inflated by hand and is not bound through ButterKnife.
 */
public class NewRechargeActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;

    @BindView(R.id.recharge_record_tv)
    TextView recharge_record_tv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private TextView recharge_type_tv;
    private ImageView recharge_icon;
    /**
     * Both of these views are assigned from the payment popup layout in showPay, not from the
     * activity layout.
     */
    private TextView coupon_discount_tv;
    private Button submit_btn;
    private EditText account_number_edt;
    private TextView promotion_preferential_amount_tv;
    /**
     * Cell width in pixels shared by both grids, handed to each adapter.
     */
    private int width;
    RechargeItmeAdapter adapter;
    RechargeTypeAdapter footAdapter;

    // 底部可选类型
    private RecyclerView foot_rlv;

    /**
     * Holds every category and its charge items. The lists below hold the same objects, so flags
     * set through them are set on these beans.
     */
    private RechargeTypeBean typeBean;

    /**
     * Charge items of the currently selected category. An item's flag marks it as the chosen
     * charge, and at most one is set by the click handler.
     */
    private List<RechargeTypeBean.TypeBean.TypeDetailsBean> list = new ArrayList<>();
    /**
     * Categories shown in the footer grid; the flagged one is the category whose items are in
     * list.
     */
    private List<RechargeTypeBean.TypeBean> foorList = new ArrayList<>();

    /**
     * Sell price of the chosen item. 0 means nothing is chosen, which blocks submit and is still
     * sent to the discount query.
     */
    private double amount = 0;
    /**
     * chargeId and chargeName are empty whenever no item is chosen. chargeAccount is only captured
     * when submit is pressed.
     */
    private String chargeId = "";
    private String chargeAccount = "";
    private String chargeName = "";
    private String itemName = "";

    /**
     * Precondition: the intent extras must carry a parcelable under "details", or getExtras() or
     * typeBean is null and getItemName() throws.
     */
    @Override
    protected void intiPre() {
        super.intiPre();
        // Subtracts 60 dp of margins and splits the rest three ways. A 1080 px wide screen at
        // density 2 gives (1080 - 120) / 3 = 320 px per cell.
        width = (getResources().getDisplayMetrics().widthPixels - dpToPx(this, 60)) / 3;
        getIntent().getExtras();
        typeBean = getIntent().getExtras().getParcelable("details");
        itemName = typeBean.getItemName();
    }

    /**
     * Math.round picks the nearest pixel, so 1 dp at density 1.5 becomes 2 px.
     */
    public static int dpToPx(Context context, int dp) {
        // Scales by the logical display density over the 160 baseline. With a density of 2, 60
        // dp gives 120 px.
        return Math.round(dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * The header (account entry and clear button) and footer (category grid, discount labels,
     * submit button) are added to the main adapter, so they scroll together with the item grid.
     */
    @Override
    protected void intiView() {
        super.intiView();
        title_tv.setText(typeBean.getDesc());
        adapter = new RechargeItmeAdapter(R.layout.recharge_item, list, width);
        rlv.setLayoutManager(new GridLayoutManager(this, 3));
        // 头部和底部布局
        View headView = LayoutInflater.from(this).inflate(R.layout.new_recharge_head_layout, null);
        account_number_edt = (EditText) headView.findViewById(R.id.account_number_edt);
        recharge_type_tv = (TextView) headView.findViewById(R.id.recharge_type_tv);
        clear_rlt = (RelativeLayout) headView.findViewById(R.id.clear_rlt);
        View footView = LayoutInflater.from(this).inflate(R.layout.new_recharge_foot_layout, null);
        foot_rlv = (RecyclerView) footView.findViewById(R.id.foot_rlv);
        submit_btn = (Button) footView.findViewById(R.id.submit_btn);
        dis_account_name_tv = footView.findViewById(R.id.dis_account_name_tv);
        dis_account_endtime_tv = footView.findViewById(R.id.dis_account_endtime_tv);
        submit_btn.setOnClickListener(this);
        footAdapter = new RechargeTypeAdapter(R.layout.new_recharge_foot_item, foorList, width);
        foot_rlv.setLayoutManager(new GridLayoutManager(this, 3));
        foot_rlv.setAdapter(footAdapter);
        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);
        rlv.setAdapter(adapter);
        // The account label is the category description with a fixed suffix, and the hint comes
        // from the item tips.
        recharge_type_tv.setText(typeBean.getDesc() + "账号");
        account_number_edt.setHint(typeBean.getItemTips());

    }

    @Override
    protected void initListener() {
        super.initListener();
        // A tap on the chosen item deselects it and clears id, name and amount. A tap on another
        // item clears every flag, selects it and copies its id, price and name. The position is
        // used directly as an index into list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (list.get(position).isFlag()) {
                    list.get(position).setFlag(false);
                    submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                    chargeId = "";
                    chargeName = "";
                    amount = 0;
                } else {
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setFlag(false);
                    }
                    list.get(position).setFlag(true);
                    chargeId = list.get(position).getChargeId();
                    amount = list.get(position).getSellPrice();
                    chargeName = list.get(position).getChargeName();
                    // replaceAll removes every whitespace character, so an account typed as "12
                    // 34" counts as "1234" and one of only spaces counts as empty.
                    String num = account_number_edt.getText().toString().replaceAll("\\s*", "");
                    if (num == null || num.length() == 0) {
                        // The button turns red only when an item is chosen and the account is
                        // non-empty; otherwise it gets the default background.
                        submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                    } else {
                        submit_btn.setBackgroundResource(R.drawable.button_red_bg);
                    }
                }
                NewRechargeActivity.this.adapter.notifyDataSetChanged();
                // Type 0 only refreshes the footer discount labels and never goes on to payment.
                // After a deselect it queries with amount 0.
                getDisAccount(0);
            }
        });
        // Tapping the already selected category does nothing. Otherwise the item list is replaced
        // by that category's items with all flags cleared, so no item stays preselected, and the
        // selection fields are reset. The position indexes both foorList and typeBean.getType()
        // because intiData copied them in the same order.
        footAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (foorList.get(position).isFlag()) return;
                for (int i1 = 0; i1 < foorList.size(); i1++) {
                    foorList.get(i1).setFlag(false);
                }
                foorList.get(position).setFlag(true);
                list.clear();
                for (int k = 0; k < typeBean.getType().get(position).getTypeDetailsBean().size(); k++) {
                    list.add(typeBean.getType().get(position).getTypeDetailsBean().get(k));
                    // The index k is valid here because list was cleared first, so the k-th added
                    // item sits at k.
                    list.get(k).setFlag(false);
                }
                chargeId = "";
                chargeName = "";
                amount = 0;
                NewRechargeActivity.this.adapter.notifyDataSetChanged();
                footAdapter.notifyDataSetChanged();
                submit_btn.setBackgroundResource(R.drawable.next_button_bg);
            }
        });
        // After each edit the clear button shows only for non-empty text, and the submit
        // background follows the same rule as item clicks: red only if some item in list is
        // flagged.
        account_number_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString().replaceAll("\\s*", "");
                if (num.length() != 0) {
                    clear_rlt.setVisibility(View.VISIBLE);
                    boolean isFlag = false;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isFlag()) {
                            isFlag = true;
                        }
                    }
                    if (isFlag) {
                        submit_btn.setBackgroundResource(R.drawable.button_red_bg);
                    } else {
                        submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                    }
                } else {
                    submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                    clear_rlt.setVisibility(View.INVISIBLE);
                }
            }
        });

        // setText("") also fires afterTextChanged, which hides the clear button again.
        clear_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                account_number_edt.setText("");
                submit_btn.setBackgroundResource(R.drawable.next_button_bg);
            }
        });
    }

    /**
     * Precondition: typeBean.getType() must be non-empty, since the first category is read
     * unconditionally.
     */
    @Override
    protected void intiData() {
        super.intiData();
        // Both lists are cleared first so that a repeated call does not duplicate entries.
        foorList.clear();
        list.clear();
        for (int i = 0; i < typeBean.getType().size(); i++) {
            foorList.add(typeBean.getType().get(i));
            // Only the first category starts selected, matching the items loaded into list below.
            if (i == 0) {
                foorList.get(i).setFlag(true);
            } else {
                foorList.get(i).setFlag(false);
            }
        }
        for (int i1 = 0; i1 < typeBean.getType().get(0).getTypeDetailsBean().size(); i1++) {
            list.add(typeBean.getType().get(0).getTypeDetailsBean().get(i1));
        }
        adapter.notifyDataSetChanged();
        footAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_recharge;
    }

    /**
     * Back finishes the screen. The record link opens WebViewActivity with a URL built from the
     * app_url string, a fixed path, order type 1035 and the current access token as sessionid, and
     * an empty title.
     */
    @OnClick({R.id.back_rlt, R.id.recharge_record_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.recharge_record_tv:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", getString(R.string.app_url) + "spa/transactionRecord/transactionRecordList?orderType="
                        + 1035 + "&sessionid=" + Preferences.getAccessToken());
                intent.putExtra("webTitle", "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Submit strips whitespace from the account and stores it. It returns silently when the
     * account, chargeId or chargeName is empty or amount is 0; otherwise getDisAccount(1)
     * refreshes the discount and then starts payment.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_btn) {
            // The stored value is what makeOrder later sends, so edits made after submit do not
            // change the posted account.
            chargeAccount = account_number_edt.getText().toString();
            chargeAccount = chargeAccount.replaceAll("\\s*", "");
            if (chargeAccount == null || chargeAccount.length() == 0 || chargeAccount.equals("")) {
                return;
            }
            if (chargeId == null || chargeId.length() == 0 || chargeId.equals("")) {
                return;
            }
            if (chargeName == null || chargeName.length() == 0 || chargeName.equals("")) {
                return;
            }
            if (amount == 0) {
                return;
            }
            getDisAccount(1);
        }
    }

    /**
     * bean holds the data part of a parsed discount response and is read by showPay for the price
     * breakdown.
     */
    DisAccountBean disAccountBean;
    DisAccountBean.DataBean bean;
    /**
     * Footer labels, assigned in intiView and updated by getDisAccount.
     */
    TextView dis_account_name_tv, dis_account_endtime_tv;

    /**
     * Posts order type 1035 and the current amount as query parameters. Type 0 only updates the
     * labels, while type 1 also calls toPay after a successful update. The progress dialog opened
     * here is closed in both onSuccess and onError.
     */
    public void getDisAccount(int type) {
        showProgressDlg();
        OkGo.<String>post(app.getAppConfig().RestfulServer + "/Appshop/common/getdiscount?orderType=" + 1035 + "&amount=" + amount)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The dialog is closed before parsing, so a JSONException caught below
                            // still leaves it closed.
                            closeProgressDlg();
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Success means rcode contains "000000" anywhere, whereas makeOrder
                            // requires an exact match. Any other code shows the server's desc as a
                            // toast and skips payment.
                            if (jsonObject.getString("rcode").contains("000000")) {
                                disAccountBean = new Gson().fromJson(response.body(), DisAccountBean.class);
                                if (disAccountBean != null) {
                                    bean = disAccountBean.getData();
                                }
                                // With no data in the response, the method returns before touching
                                // the labels or starting payment.
                                if (bean == null) return;
                                // A non-empty discount name is shown in red with its end date.
                                // Otherwise a fixed gray placeholder is shown and the date line is
                                // hidden.
                                if (bean.getDiscountsName() != null && !bean.getDiscountsName().equals("")) {
                                    dis_account_name_tv.setTextColor(ContextCompat.getColor(NewRechargeActivity.this, R.color.app_theme_red_color));
                                    dis_account_name_tv.setText(bean.getDiscountsName());
                                    dis_account_endtime_tv.setText("截止时间:" + bean.getDiscountsEndDate());
                                    dis_account_endtime_tv.setVisibility(View.VISIBLE);
                                } else {
                                    dis_account_name_tv.setText("暂无活动");
                                    dis_account_name_tv.setTextColor(ContextCompat.getColor(NewRechargeActivity.this, R.color.text_gray));
                                    dis_account_endtime_tv.setVisibility(View.GONE);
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

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }
                });
    }

    /**
     * Builds a full-screen popup with a price breakdown and a PayView keypad. Finishing the
     * password dismisses the popup and passes it to makeOrder, and the back icon only dismisses.
     * If bean is null, the amount labels keep their layout text.
     */
    private void showPay() {
        View vPopWindow = LayoutInflater.from(this).inflate(R.layout.pay_pop_layout, null, false);
        popupWindow = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        discount_llt = (LinearLayout) vPopWindow.findViewById(R.id.discount_llt);

        order_amount_tv = (TextView) vPopWindow.findViewById(R.id.order_amount_tv);
        receivable_amount_tv = (TextView) vPopWindow.findViewById(R.id.receivable_amount_tv);
        coupon_discount_tv = (TextView) vPopWindow.findViewById(R.id.coupon_discount_tv);
        promotion_preferential_amount_tv = (TextView) vPopWindow.findViewById(R.id.promotion_preferential_amount_tv);
        popup_pay_amount_tv = (TextView) vPopWindow.findViewById(R.id.popup_pay_amount_tv);

        LinearLayout pay_view = vPopWindow.findViewById(R.id.payView);
        ImageView back = vPopWindow.findViewById(R.id.back);
        pay_view.setVisibility(View.VISIBLE);
        PayView payBord = vPopWindow.findViewById(R.id.payBord);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                popupWindow.dismiss();
                makeOrder(payBord.getPassword());
            }
        });

        discount_llt.setVisibility(View.VISIBLE);
        if (bean != null) {
            // Each amount is turned into text by adding an empty string, then passed to
            // Contants.keepTwo and prefixed with ¥; the two discount rows also get a minus sign.
            order_amount_tv.setText("¥" + Contants.keepTwo(bean.getOrderAmount() + ""));
            receivable_amount_tv.setText("¥" + Contants.keepTwo(bean.getReceivableAmount() + ""));
            coupon_discount_tv.setText("¥-" + Contants.keepTwo(bean.getCouponDiscount() + ""));
            promotion_preferential_amount_tv.setText("¥-" + Contants.keepTwo(bean.getDiscountsAmount() + ""));
            popup_pay_amount_tv.setText("¥" + Contants.keepTwo(bean.getActualAmount() + ""));
        }
        /**
         *  true:点击外部可以dismiss
         */
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // 设置popWindow的显示和消失动画
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Dims the whole activity window to half opacity while the popup is up. The dismiss
        // listener below restores full opacity.
        setBackgroundAlpha(0.5f);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(vPopWindow, Gravity.BOTTOM, 0, 0);
        // 关闭时恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Changes the alpha of the entire activity window: 0.5 gives half transparency and 1.0 gives
     * full opacity. mContext is cast to Activity, so it must be one.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Sets up InputPsw with order type 1035 and the amount. Whatever result it reports on finish
     * is posted by makeOrder as the trade password.
     */
    public void toPay() {
        InputPsw inputPsw = new InputPsw(NewRechargeActivity.this, app);
        inputPsw.isSetTradePsw();
        inputPsw.setOrderType(1035 + "");
        // Adding a double to a string gives Java's decimal form, so an amount of 30 is sent as
        // "30.0".
        inputPsw.setAmount(amount + "");
        inputPsw.setOnFinishInputListener(new InputPsw.OnFinishInputListener() {
            @Override
            public void onFinishInput(String result) {
                makeOrder(result);
            }
        });
    }

    /**
     * Popup views assigned in showPay. clear_rlt is the header's clear button, assigned in
     * intiView.
     */
    PopupWindow popupWindow;
    LinearLayout discount_llt;
    TextView order_amount_tv;
    private TextView receivable_amount_tv;
    private TextView popup_pay_amount_tv;
    RelativeLayout clear_rlt;

    /**
     * Posts the trade password with the selected amount, chargeId, chargeAccount, chargeName and
     * itemName as form parameters, read from the fields at call time. The outcome is shown in a
     * one-button dialog.
     */
    public void makeOrder(String password) {
        showProgressDlg();
        OkGo.<String>post(app.getAppConfig().RestfulServer + "/Appshop/videoCharge/payOrder")
                .params("tradePassword", password)
                .params("amount", amount + "")
                .params("chargeId", chargeId)
                .params("chargeAccount", chargeAccount)
                .params("chargeName", chargeName)
                .params("itemName", itemName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            ConfirmDialog dialog = new ConfirmDialog(NewRechargeActivity.this);
                            dialog.setTitle("提示");
                            // Only an exact "000000" counts as success and shows a fixed success
                            // message. Any other code shows the server's desc.
                            if (rcode.equals("000000")) {
                                dialog.setMessage("充值成功");
                            } else {
                                dialog.setMessage(desc);
                            }
                            dialog.setYesOnclickListener("好", new ConfirmDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish closes the progress dialog after success or error alike, so it
                        // also closes when the body fails to parse.
                        closeProgressDlg();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接或响应超时");
                    }
                });
    }

    /**
     * On each ACTION_DOWN, hides the soft keyboard when the focused view is an EditText and the
     * touch falls outside it, then dispatches normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns false for a null view.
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
     * Compares the touch point with the EditText's rectangle in window coordinates. The strict
     * comparisons count the edges as outside: a field at left 40 with width 200 has right 240, so
     * x = 240 returns true. It returns false for null or non-EditText views.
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
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }
}
