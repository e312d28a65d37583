/*
 * Lists bill items, showing each period's end date in year-month form and its payment amount.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.BillListBean;

import java.text.DecimalFormat;
import java.util.List;

public class LifePayListAdapter extends BaseQuickAdapter<BillListBean.DataBean.ItemsBean,BaseViewHolder>{
    /**
     * "#0.00" always gives two decimals and at least one integer digit, e.g. 5 becomes "5.00" and
     * 0.5 becomes "0.50".
     */
    DecimalFormat df = new DecimalFormat("#0.00");

    public LifePayListAdapter(int layoutResId, @Nullable List<BillListBean.DataBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListBean.DataBean.ItemsBean item) {
        helper.setText(R.id.date_tv,format(item.getEndDate()))
                .setText(R.id.price_tv,""+df.format(item.getPayAmount()));
    }

    // Turns a "yyyyMM" date into "yyyy年MM月"
    public String format(String date) {
        // Needs a non-null string of at least four characters; everything after the fourth
        // character is kept as the month part.
        return date.substring(0,4) + "年" + date.substring(4) + "月";
    }
}
