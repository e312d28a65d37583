/*
 * Fills one taxi-order row from a TakeCarOrderBean.DataBean by copying four text fields into their
 * views. It adds no formatting and no click targets.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.bean.TakeCarOrderBean;

import java.util.List;

import com.obvonor.mobile.R;

/**
 * One row per taxi order: when it was placed, its state, start and destination.
 */
public class TakeCarOrderAdapter extends BaseQuickAdapter<TakeCarOrderBean.DataBean, BaseViewHolder> {

    public TakeCarOrderAdapter(int layoutResId, @Nullable List<TakeCarOrderBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TakeCarOrderBean.DataBean item) {
        // Each value is shown exactly as the bean holds it. The order time from getAppTime is not
        // reformatted, and a null field simply leaves its view empty.
        holder.setText(R.id.order_time_tv, item.getAppTime())
                .setText(R.id.order_state_tv, item.getStateName())
                .setText(R.id.order_start_tv, item.getStartName())
                .setText(R.id.order_end_tv, item.getEndName());
    }
}
