/*
 * Shows the bills passed in through the intent as a list and pays one of them with a trade
 * password. A tap on a row's next button copies that row's pay amount, contract number and end
 * date into activity fields and opens an InputPsw prompt. The finished password goes to payLiving,
 * which posts those fields with the intent values. On the success code it removes the row and
 * clears the fields. intiView wraps the list instance that intiPre read, so the adapter and
 * payLiving share one list and its positions. showPay and getDisAccount offer a discount popup and
 * a discount query that lead into the same payment, and touches outside a focused EditText hide
 * the soft keyboard.
 */
package com.obvonor.mobile.ui.comm;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Contants;
import com.obvonor.mobile.bean.BillListBean;
import com.obvonor.mobile.bean.DisAccountBean;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.InputPsw;
import com.obvonor.mobile.utils.MoneyValueFilter;
import com.obvonor.mobile.widgets.PayView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 生活缴费列表选择缴费详情
 */
public class NewLivingPayListDetailsActivity extends MyBaseActivity {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    public LivingPayListDetailsAdapter adapter;
    /**
     * Replaced in intiPre by the 'list' extra, and the adapter is built on this same instance, so
     * list.remove after a payment also changes what the adapter shows.
     */
    public List<BillListBean.DataBean.ItemsBean> list = new ArrayList<>();
    /**
     * The one generic message payLiving shows for every blank required parameter.
     */
    public static final String TOAST_HINE = "参数有误";
    /**
     * Filled from same-named intent extras in intiPre; a missing extra leaves the field null, and
     * several of these go straight into the payment request as parameters.
     */
    public String city, billAccount, icon, billTypeName, payType, agencyId, billType, queryAmount, queryFiled3, queryFiled4, payFiled3, payFiled4, payTypeName, agencyName;
    /**
     * Set from the tapped row just before toPay and read by payLiving; after a successful payment
     * they are reset to empty, so a later payLiving call without a new tap stops at the amount
     * check.
     */
    private String amount, contractNo, billPeriod;
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    //优惠布局联动
    private TextView order_amount_tv, receivable_amount_tv, coupon_discount_tv, promotion_preferential_amount_tv, popup_pay_amount_tv;
    /**
     * A new window is created on every showPay call; the back button and the PayView finish
     * listener dismiss whichever one is current.
     */
    private PopupWindow popupWindow;
    private LinearLayout discount_llt;
    private String agencyCityName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_living_pay_list_details;
    }


    @Override
    protected void intiPre() {
        super.intiPre();
        billTypeName = getIntent().getStringExtra("billTypeName");
        city = getIntent().getStringExtra("city");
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
        payTypeName = getIntent().getStringExtra("payTypeName");
        // Requires the intent to carry extras holding a serializable 'list' of ItemsBean;
        // getExtras() returns null when the intent has no extras, and the unchecked cast trusts
        // the stored type.
        list = (List<BillListBean.DataBean.ItemsBean>) getIntent().getExtras().getSerializable("list");
    }

    @Override
    protected void intiView() {
        super.intiView();

        tvTitle.setText(billTypeName);
        // Every row shares the agency name, pay type name and bill account; only city, date and
        // amount come from each item.
        adapter = new LivingPayListDetailsAdapter(R.layout.livingpay_list_details_item_layout, list, agencyName, payTypeName, billAccount);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void intiData() {
        super.intiData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both pull-to-refresh and load-more are switched off, so the list never changes except by
        // removal after a payment.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        adapter.setOnChildclickListener(new LivingPayListDetailsAdapter.OnChildclickListener() {
            @Override
            public void onChildClick(View view, Double money, int position) {
                switch (view.getId()) {
                    case R.id.next_btn:
                        // The amount is taken from the bean's payAmount; the money value parsed
                        // from the row's text is only logged.
                        amount = list.get(position).getPayAmount() + "";
                        Log.i("=====s", position + "金额：" + money);
                        contractNo = list.get(position).getContractNo();
                        billPeriod = list.get(position).getEndDate();
                        toPay(amount, position);
                        break;
                }
            }
        });
    }


    @OnClick({R.id.back_rlt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;
        }
    }


    /**
     * Builds an InputPsw for the fixed order type and the given amount; once the user finishes the
     * password, payLiving runs with the position captured here.
     */
    public void toPay(String amount, int position) {
        InputPsw inputPsw = new InputPsw(this, app);
        inputPsw.isSetTradePsw();
        inputPsw.setOrderType("1028");
        inputPsw.setAmount(amount);
        inputPsw.setOnFinishInputListener(new InputPsw.OnFinishInputListener() {
            @Override
            public void onFinishInput(String password) {
                payLiving(position, password);
            }
        });
    }

    /**
     * Inflates a full-screen popup, fills the discount rows from dataBean, dims the activity
     * window to half alpha and restores full alpha on dismiss; a completed PayView entry dismisses
     * the popup and then pays.
     */
    private void showPay(final int position, DisAccountBean.DataBean dataBean) {
        View view = LayoutInflater.from(NewLivingPayListDetailsActivity.this).inflate(R.layout.pay_pop_layout, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A transparent background drawable; on older Android versions PopupWindow needs a
        // background for outside touches to dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        discount_llt = (LinearLayout) view.findViewById(R.id.discount_llt);
        order_amount_tv = (TextView) view.findViewById(R.id.order_amount_tv);
        receivable_amount_tv = (TextView) view.findViewById(R.id.receivable_amount_tv);
        coupon_discount_tv = (TextView) view.findViewById(R.id.coupon_discount_tv);
        promotion_preferential_amount_tv = (TextView) view.findViewById(R.id.promotion_preferential_amount_tv);
        popup_pay_amount_tv = (TextView) view.findViewById(R.id.popup_pay_amount_tv);
        LinearLayout payView = (LinearLayout) view.findViewById(R.id.payView);
        ImageView backView = (ImageView) view.findViewById(R.id.back);
        payView.setVisibility(View.VISIBLE);
        final PayView payBord = (PayView) view.findViewById(R.id.payBord);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Dismissing first fires the dismiss listener, which restores the window alpha
                // before the request starts.
                popupWindow.dismiss();
                payLiving(position, payBord.getPassword());
            }
        });
        discount_llt.setVisibility(View.VISIBLE);
        //各属性赋值给优惠展开里
        order_amount_tv.setText("¥" + Contants.keepTwo(dataBean.getOrderAmount() + ""));
        receivable_amount_tv.setText("¥" + Contants.keepTwo(dataBean.getReceivableAmount() + ""));
        // Coupon and promotion amounts are deductions, hence the minus after the currency sign.
        coupon_discount_tv.setText("¥-" + Contants.keepTwo(dataBean.getCouponDiscount() + ""));
        promotion_preferential_amount_tv.setText("¥-" + Contants.keepTwo(dataBean.getDiscountsAmount() + ""));
        popup_pay_amount_tv.setText("¥" + Contants.keepTwo(dataBean.getActualAmount() + ""));

        popupWindow.setOutsideTouchable(true);//点击窗口外边窗口消失
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        setBackgroundAlpha(0.5f);//设置屏幕透明度
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //在底部显示
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //popwindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });


    }

    /**
     * Changes the alpha of this screen's window attributes: 0.5 while the payment popup is open, 1
     * after it closes.
     */
    public void setBackgroundAlpha(float v) {
        WindowManager.LayoutParams layoutParams = ((Activity) mContext).getWindow().getAttributes();
        layoutParams.alpha = v;
        ((Activity) mContext).getWindow().setAttributes(layoutParams);
    }

    /**
     * 请求支付
     */
    public void payLiving(int position, String password) {
        // The checks run in order and the first blank value returns before the progress dialog
        // appears; contractNo and billPeriod are not checked.
        if (amount == null || amount.length() == 0) {
            showToast(TOAST_HINE);
            return;
        }
        if (password == null || password.length() == 0) {
            showToast(TOAST_HINE);
            return;
        }
        if (billAccount == null || billAccount.length() == 0) {
            showToast(TOAST_HINE);
            return;
        }
        if (agencyId == null || agencyId.length() == 0) {
            showToast(TOAST_HINE);
            return;
        }
        if (payType == null || payType.length() == 0) {
            showToast(TOAST_HINE);
            return;
        }
        // Closed again in both onSuccess and onError.
        showProgressDlg();
        // Tagging the request with the activity lets it be cancelled by that tag.
        OkGo.<String>post(app.getAppConfig().RestfulServer + "Appshop/livingpay/pay")
                .tag(this)
                .params("amount", amount)
                .params("tradePassword", password)
                .params("billAccount", billAccount)
                .params("agencyId", agencyId)
                .params("contractNo", contractNo)
                .params("billPeriod", billPeriod)
                .params("payType", payType)
                .params("billType", billType)
                .params("billTypeName", billTypeName)
                .params("icon", icon)
                .params("PayTypeName", payTypeName)
                .params("payFiled3", payFiled3)
                .params("cityName", list.get(position).getCityName())
                .params("agencyName", agencyName)
                .params("payFiled4", payFiled4)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Closing the dialog before parsing keeps it from staying open when
                            // the body is not valid JSON.
                            closeProgressDlg();
                            JSONObject object = new JSONObject(response.body());
                            String rCode = object.getString("rcode");
                            // getString throws when "desc" is absent, even on success. The
                            // user is told the request failed, and the row stays in the list.
                            String desc = object.getString("desc");
                            // Needs an exact match of the success code; getDisAccount accepts any
                            // rcode that merely contains it, so '1000000' passes there but fails
                            // here.
                            if (rCode.equals("000000")) {
                                showToast("缴费成功");
                                // Later rows shift up by one; the full refresh rebinds them, and
                                // each click reads getAdapterPosition at click time, so the next
                                // tap uses the new positions.
                                list.remove(position);
                                adapter.notifyDataSetChanged();
                                //成功之后清空数据
                                amount = "";
                                contractNo = "";
                                billPeriod = "";
                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that cannot be parsed gets the same message as a network
                            // failure.
                            showToast("网络连接或响应超时");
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
     * Binds each ItemsBean to a row and reports next-button taps, with the parsed amount and the
     * row's current position, to the listener the activity registers.
     */
    static class LivingPayListDetailsAdapter extends BaseQuickAdapter<BillListBean.DataBean.ItemsBean, BaseViewHolder> {

        private OnChildclickListener onChildclickListener;
        private String agencyName;
        private String payTypeName;
        private String billAccount;

        public void setOnChildclickListener(OnChildclickListener onChildclickListener) {
            this.onChildclickListener = onChildclickListener;
        }

        public LivingPayListDetailsAdapter(int layoutResId, @Nullable List<BillListBean.DataBean.ItemsBean> data, String agencyName, String payTypeName, String billAccount) {
            super(layoutResId, data);
            this.agencyName = agencyName;
            this.payTypeName = payTypeName;
            this.billAccount = billAccount;
        }

        @Override
        protected void convert(BaseViewHolder helper, BillListBean.DataBean.ItemsBean item) {
            // Date and time both show the same formatted end date, and bill_type_tv and
            // bill_type_tv2 both show payTypeName.
            helper.setText(R.id.city_tv, item.getCityName())
                    .setText(R.id.agency_tv, agencyName)
                    .setText(R.id.bill_type_tv, payTypeName)
                    .setText(R.id.bill_type_tv2, payTypeName)
                    .setText(R.id.bill_account_tv, billAccount)
                    .setText(R.id.date_tv, formatDate(item.getEndDate()))
                    .setText(R.id.pay_money_tv, Contants.keepTwo(item.getPayAmount() + ""))
                    .setText(R.id.time_tv, formatDate(item.getEndDate()));
            ((EditText) helper.getView(R.id.pay_money_tv)).setSelection(((EditText) helper.getView(R.id.pay_money_tv)).getText().length());
            ((EditText) helper.getView(R.id.pay_money_tv)).setFilters(new InputFilter[]{new MoneyValueFilter()});
            helper.getView(R.id.pay_money_tv).setFocusable(false);
            helper.getView(R.id.pay_money_tv).setFocusableInTouchMode(false);
            helper.addOnClickListener(R.id.next_btn);
            // Reads getAdapterPosition when the click happens rather than when the row is bound,
            // so the position reflects any removals since binding.
            helper.getView(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildclickListener != null) {
                        // An empty field is refused with a toast; non-empty text goes to
                        // Double.parseDouble, which throws NumberFormatException on text that is
                        // not a number.
                        if (((EditText) helper.getView(R.id.pay_money_tv)).getText().length() == 0) {
                            Toast.makeText(mContext, "输入的金额不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        onChildclickListener.onChildClick(v, (Double.parseDouble(((EditText) helper.getView(R.id.pay_money_tv)).getText().toString())), helper.getAdapterPosition());
                    }
                }
            });
        }

        /**
         * 格式化日期字符串
         *
         * @param dateString
         * @return java.lang.String
         */
        public String formatDate(String dateString) {
            // Takes the first four characters as the year and the last two as the month; input
            // shorter than four characters throws StringIndexOutOfBoundsException and null throws
            // NullPointerException.
            return dateString.substring(0, 4) + "年"
                    + dateString.substring(dateString.length() - 2, dateString.length()) + "月";
        }

        public interface OnChildclickListener {
            /**
             * The third argument is named id, but the adapter passes the row's adapter position.
             */
            void onChildClick(View view, Double money, int id);
        }
    }

    /*点击输入框以外区域时隐藏系统键盘*/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press the keyboard is hidden first, then the event is dispatched normally; the base
        // Activity dispatch also calls onUserInteraction for presses.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) { //按下
            View v = getCurrentFocus();//先获取焦点
            if (isShouldHideInput(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // v is non-null here because isShouldHideInput returns false for a null view.
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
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
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. For a field at left 100 with width 200, x 150 keeps the keyboard; x 100 is not
     * strictly inside, so it hides it.
     */
    public boolean isShouldHideInput(View view, MotionEvent motionEvent) {
        if (view != null && (view instanceof EditText)) { //判断焦点是否在输入框上
            int[] loc = {0, 0};  //失去焦点之后并且不是输入框所在的区域
            view.getLocationInWindow(loc);
            int left = loc[0];
            int top = loc[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            boolean isNoNeedHide = (motionEvent.getX() > left && motionEvent.getX() < right
                    && motionEvent.getY() > top && motionEvent.getY() < bottom);
            if (isNoNeedHide) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * @Description 请求优惠接口
     */

    public void getDisAccount(final String amount, final int position) {
        // On a reply whose rcode contains the success code, the body is parsed into a
        // DisAccountBean and the flow continues to toPay with the same amount and position;
        // otherwise the server's desc is shown.
        showProgressDlg();
        OkGo.<String>post(app.getAppConfig().RestfulServer + "/Appshop/common/getdiscount?orderType=1028&amount=" + amount)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rCode = jsonObject.getString("rcode");
                            if (rCode.contains("000000")) {
                                DisAccountBean disAccountBean = new Gson().fromJson(response.body(), DisAccountBean.class);
                                toPay(amount, position);
                            } else {
                                showToast(jsonObject.getString("desc"));
                                return;
                            }
                        } catch (JSONException e) {
                            // The dialog is already closed, so a body that cannot be parsed only
                            // prints a stack trace and shows no message.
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
}
