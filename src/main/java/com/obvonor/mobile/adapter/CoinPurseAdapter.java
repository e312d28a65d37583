/*
 * Binds wallet transaction rows from UnionPayBean.DataBean: order state, payee name and operation
 * sign as text, plus an optional coupon amount and a trimmed success time. The sign also chooses
 * the text color.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.UnionPayBean;

import java.util.List;

public class CoinPurseAdapter extends BaseQuickAdapter<UnionPayBean.DataBean,BaseViewHolder> {
    public CoinPurseAdapter(int layoutResId, @Nullable List<UnionPayBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnionPayBean.DataBean item) {
        helper.setText(R.id.state_tv,item.getOrderStateName()).setText(R.id.shop_tv,item.getPayeeInfoName())
        .setText(R.id.pay_type_tv,item.getAmountOpreation());

        // A null coupon hides the amount view; otherwise the value is shown through string
        // concatenation.
        if(item.getCoupon_amount() == null){
            helper.getView(R.id.amount_tv).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.amount_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.amount_tv,""+item.getCoupon_amount());
        }

        // A null or empty time clears the text so a recycled row does not keep an older time;
        // otherwise everything from the first '.' on is dropped, e.g. "10:05:33.123" becomes
        // "10:05:33".
        if(item.getSuccessTime() == null || item.getSuccessTime().length() == 0){
            helper.setText(R.id.time_tv,"");
        }else{
            if(item.getSuccessTime().contains(".")){
                helper.setText(R.id.time_tv,item.getSuccessTime().substring(0,item.getSuccessTime().indexOf(".")));
            }else{
                helper.setText(R.id.time_tv,item.getSuccessTime());
            }
        }

        // A null operation hides the view; "-" is drawn in the theme red and any other value in
        // text1.
        if(item.getAmountOpreation() == null){
            helper.getView(R.id.pay_type_tv).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.pay_type_tv).setVisibility(View.VISIBLE);
            if(item.getAmountOpreation().equals("-")){
                helper.setTextColor(R.id.pay_type_tv,ContextCompat.getColor(mContext,R.color.app_theme_red_color));
            }else{
                helper.setTextColor(R.id.pay_type_tv,ContextCompat.getColor(mContext,R.color.text1));
            }
        }

    }
}
