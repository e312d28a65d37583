package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.TrainDetailsBean;

import java.util.List;

/**
 * The seat classes of one train with price and tickets left; a class with none left reads 无票.
 * The price is tapped apart from its row (a sleeper's berth prices).
 */
public class TrainSeatsAdapter extends BaseQuickAdapter<TrainDetailsBean.DataBean.SeatsBean, BaseViewHolder> {

    public TrainSeatsAdapter(int layoutResId, @Nullable List<TrainDetailsBean.DataBean.SeatsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainDetailsBean.DataBean.SeatsBean item) {
        helper.setText(R.id.seat_name_tv, item.getSeatName())
                .setText(R.id.money_tv, "¥" + item.getPrice())
                .setText(R.id.tickets_left_tv, item.getSeats() > 0 ? item.getSeats() + "张" : "无票")
                .setText(R.id.reserve_tv, item.getSeats() > 0 ? "预订" : "无票")
                .addOnClickListener(R.id.money_tv);
    }
}
