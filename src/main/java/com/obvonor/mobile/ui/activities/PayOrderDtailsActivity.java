/*
 * Shows the details of one payment or refund order from string extras in the launching Intent.
 * intiPre copies each extra into a field, and intiView then writes those fields into the bound
 * views, so intiView depends on intiPre having run first. intiView also chooses which rows are
 * visible. The discount rows appear only for a non-zero reduction amount, and an order with state
 * "4" gets the refund layout, which shows the original order number and the state row.
 */
package com.obvonor.mobile.ui.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.base.MyBaseActivity;

public class PayOrderDtailsActivity extends MyBaseActivity{
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.business_name_tv)
    TextView business_name_tv;//商家名称
    @BindView(R.id.time_tv)
    TextView time_tv;//支付成功时间
    @BindView(R.id.order_amount_tv)
    TextView order_amount_tv;//商家收到
    @BindView(R.id.dis_account_tv)
    TextView dis_account_tv;//减免金额
    @BindView(R.id.activities_tv)
    TextView activities_tv;//活动名称
    @BindView(R.id.pay_amount_tv)
    TextView pay_amount_tv;//商家收款

    @BindView(R.id.activities_llt)
    LinearLayout activities_llt;//活动
    @BindView(R.id.dis_account_llt)
    LinearLayout dis_account_llt;//减免
    @BindView(R.id.logo_img)
    ImageView logo_img;

    @BindView(R.id.order_no_tv)
    TextView order_no_tv;//订单编号
    @BindView(R.id.refund_order_no_tv)
    TextView refund_order_no_tv;//退款订单编号
    @BindView(R.id.refund_order_llt)
    LinearLayout refund_order_llt;
    @BindView(R.id.state_llt)
    LinearLayout state_llt;
    @BindView(R.id.pay_or_return_tv)
    TextView pay_or_return_tv;

    @BindView(R.id.pay_tv_llt)
    LinearLayout pay_tv_llt;
    @BindView(R.id.state_tv)
    TextView state_tv;

    /**
     * Only back_rlt is routed here, and it closes the screen.
     */
    @OnClick({R.id.back_rlt})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.back_rlt://返回
                finish();
                break;
        }
    }
    /**
     * These defaults only matter until intiPre runs, because getStringExtra replaces each one with
     * null when that extra is absent.
     */
    private String orderNoFlx="";//订单编号
    private String amount="";//订单金额
    private String coupon_amount="";
    private String offsAmt="";
    private String successTime ="";//交易时间
    private String  payeeInfoName="";//收款方名
    private String  typeName="";
    private String  desc="";
    private String originalOrderNo="";
    private String orderState="";
    private String orderStateName="";

    @Override
    protected void intiPre() {
        super.intiPre();
        orderNoFlx=getIntent().getStringExtra("orderNoFlx");
        amount=getIntent().getStringExtra("amount");
        coupon_amount=getIntent().getStringExtra("coupon_amount");
        offsAmt=getIntent().getStringExtra("offsAmt");
        successTime =getIntent().getStringExtra("successTime");
        payeeInfoName=getIntent().getStringExtra("payeeInfoName");
        typeName=getIntent().getStringExtra("typeName");
        desc=getIntent().getStringExtra("desc");
        originalOrderNo=getIntent().getStringExtra("originalOrderNo");
        orderNoFlx=getIntent().getStringExtra("orderNoFlx");
        // The caller must supply orderState, because intiView calls equals on it.
        orderState=getIntent().getStringExtra("orderState");
        orderStateName=getIntent().getStringExtra("orderStateName");
    }

    @Override
    protected void intiView() {
        super.intiView();
        business_name_tv.setText(payeeInfoName);

        time_tv.setText(successTime);
        // Amounts are shown exactly as passed, with no number formatting, followed by the yuan
        // suffix.
        order_amount_tv.setText(amount+"元");
        // The discount rows appear only when offsAmt is non-empty and parses to a non-zero number.
        // For example, "0.00" parses to 0.0 and hides them, while "5" shows "5元". A non-numeric
        // value makes parseDouble throw NumberFormatException.
        if(offsAmt!=null&&!TextUtils.isEmpty(offsAmt)&&Double.parseDouble(offsAmt)!=0){
            //减免活动
            activities_llt.setVisibility(View.VISIBLE);
            dis_account_llt.setVisibility(View.VISIBLE);
            dis_account_tv.setText(offsAmt+"元");
            // Reads as desc followed by typeName in parentheses, e.g. "X(Y)".
            activities_tv.setText(desc+"("+typeName+")");
        }else {
            activities_llt.setVisibility(View.GONE);
            dis_account_llt.setVisibility(View.GONE);
        }
        pay_amount_tv.setText(coupon_amount+"元");

        order_no_tv.setText(orderNoFlx);

        state_tv.setText(orderStateName);
        // This block must stay after the discount block. For a refund (state "4") it hides the
        // discount rows again even if a non-zero offsAmt made them visible, and it swaps the pay
        // row for the refund and state rows.
        if(orderState.equals("4")){
            //退款 显示原订单
            activities_llt.setVisibility(View.GONE);
            dis_account_llt.setVisibility(View.GONE);
            refund_order_llt.setVisibility(View.VISIBLE);
            state_llt.setVisibility(View.VISIBLE);
            pay_tv_llt.setVisibility(View.GONE);
            refund_order_no_tv.setText(originalOrderNo);
        }else {
            pay_tv_llt.setVisibility(View.VISIBLE);
            refund_order_llt.setVisibility(View.GONE);
            state_llt.setVisibility(View.GONE);
        }



    }

    @Override
    protected int getLayoutId() {
        // The ids in this layout must match every @BindView id above, since the generated binder
        // requires each one.
        return R.layout.activity_pay_order_dtails;
    }
}
