/*
 * Binds each TrainSeatBean to a grid cell that shows only its name. No child click targets are
 * added, so taps come only through the base adapter's item listeners.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.tarin.TrainSeatBean;

import java.util.List;

/**
 * The names in a grid of the ticket-grab form.
 */
public class TrainSeatsHorizontalAdapter extends BaseQuickAdapter<TrainSeatBean, BaseViewHolder> {

    public TrainSeatsHorizontalAdapter(int layoutResId, @Nullable List<TrainSeatBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainSeatBean item) {
        // Only the name is read; any other field of the seat bean is ignored here.
        helper.setText(R.id.name_tv, item.getName());
    }
}
