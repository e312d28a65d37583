/*
 * Result screen that UnionPayActivity opens when a status poll reports the transaction finished.
 * intiPre reads status, name, money, coupon and originMoney from the intent, and intiView, which
 * needs those fields set, fills the views. The discount and original-amount lines appear only when
 * their values are present, and amounts are shown with two decimals.
 */
package com.obvonor.mobile.ui.activities.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import java.text.DecimalFormat;

public class UnionPaymentSuccessActivity extends MyBaseActivity {

    @BindView(R.id.icon_img)
    ImageView icon_img;
    @BindView(R.id.pay_status_tv)
    TextView pay_status_tv;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.true_money_tv)
    TextView true_money_tv;
    @BindView(R.id.origin_money_tv)
    TextView origin_money_tv;
    @BindView(R.id.coupon_tv)
    TextView coupon_tv;
    @BindView(R.id.complete_tv)
    TextView complete_tv;

    String status;
    String name;
    String trueMoney;
    String coupon;
    String originMoney;

    @OnClick({R.id.complete_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.complete_tv:
                finish();
                break;
        }
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        // These keys are the ones UnionPayActivity puts on the intent.
        status = getIntent().getStringExtra("status");
        name = getIntent().getStringExtra("name");
        trueMoney = getIntent().getStringExtra("money");
        originMoney = getIntent().getStringExtra("originMoney");
        coupon = getIntent().getStringExtra("coupon");
    }

    @Override
    protected void intiView() {
        super.intiView();
        pay_status_tv.setText(status);
        shop_name.setText("商家:" + name);
        // The paid amount must be a numeric string, since it goes straight through
        // Double.parseDouble.
        true_money_tv.setText("实付金额：" + doubleFormat(Double.parseDouble(trueMoney)));
        // The discount row shows only for a value that is non-null, non-empty and not exactly "0";
        // otherwise it is removed from the layout with GONE.
        if (coupon != null && !coupon.equals("") && !coupon.equals("0")) {
            coupon_tv.setVisibility(View.VISIBLE);
            coupon_tv.setText("优惠金额：-" + doubleFormat(Double.parseDouble(coupon)));
        } else {
            coupon_tv.setVisibility(View.GONE);
        }
        // Any non-empty original amount is shown, while the empty string sent for other payment
        // types hides the row.
        if (originMoney != null && !originMoney.equals("")) {
            origin_money_tv.setVisibility(View.VISIBLE);
            origin_money_tv.setText("订单金额：" + doubleFormat(Double.parseDouble(originMoney)));
        } else {
            origin_money_tv.setVisibility(View.GONE);
        }
        // The icon is the app launcher image, cropped to a circle by Glide.
        Glide.with(this)
                .load(R.drawable.ic_launcher)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(icon_img);
    }

    /**
     * Formats with at least one integer digit and two decimals: 12 gives "12.00", 0.5 gives
     * "0.50", and 0.125 rounds half-even to "0.12".
     */
    public String doubleFormat(double s) {
        DecimalFormat formater = new DecimalFormat("######0.00");
        String y = formater.format(s);
        return y;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_payment_success;
    }

}
