/*
 * Binds one train order per row and first builds two derived strings, the passenger list and a
 * shortened departure time.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.TrainOrdrListBean;

import java.util.List;

/**
 * The member's train orders: train, route, departure, passengers, state and price.
 */
public class TrainOrderListAdapter extends BaseQuickAdapter<TrainOrdrListBean.DataBean, BaseViewHolder> {

    public TrainOrderListAdapter(int layoutResId, @Nullable List<TrainOrdrListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainOrdrListBean.DataBean item) {
        StringBuilder names = new StringBuilder();
        if (item.getPassengers() != null) {
            for (TrainOrdrListBean.DataBean.PassengersBean passenger : item.getPassengers()) {
                // "、" goes before every name except the first, so passengers A, B and C give
                // "A、B、C". A null list leaves an empty string.
                names.append(names.length() == 0 ? "" : "、").append(passenger.getPassengerName());
            }
        }
        // A null departure time becomes "". Anything longer than 16 characters keeps only its
        // first 16, so a 19-character value loses its last 3.
        String time = item.getDepartureTime() == null ? "" : item.getDepartureTime();
        // The route reads "from → to" and the price gets a ¥ prefix. Both take the raw values, so
        // a null value shows as "null".
        helper.setText(R.id.train_no_tv, item.getTrainNo())
                .setText(R.id.order_state_tv, item.getOrderState())
                .setText(R.id.route_tv, item.getFromStation() + " → " + item.getToStation())
                .setText(R.id.start_time_tv, time.length() > 16 ? time.substring(0, 16) : time)
                .setText(R.id.passengers_tv, names.toString())
                .setText(R.id.money_tv, "¥" + item.getOrderPrice());
    }
}
