/*
 * Binds each TrainNumberBean to a grid cell that shows only its name. No child click targets are
 * added, so taps come only through the base adapter's item listeners.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.TrainNumberBean;

import java.util.List;

/**
 * The names in a grid of the ticket-grab form.
 */
public class TrainNoHorizontalAdapter extends BaseQuickAdapter<TrainNumberBean, BaseViewHolder> {

    public TrainNoHorizontalAdapter(int layoutResId, @Nullable List<TrainNumberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainNumberBean item) {
        // Only the name is read; any other field of the bean is ignored here.
        helper.setText(R.id.name_tv, item.getName());
    }
}
