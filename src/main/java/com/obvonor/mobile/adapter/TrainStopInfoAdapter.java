/*
 * Lists the stops of a train and colours the name and times of the two stations given at
 * construction.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.tarin.TrainStopInfoBean;

import java.util.List;

/**
 * The stops of a train; the traveller's own boarding and alighting stations stand out.
 */
public class TrainStopInfoAdapter extends BaseQuickAdapter<TrainStopInfoBean.DataBean, BaseViewHolder> {

    private final String fromStation;
    private final String toStation;

    public TrainStopInfoAdapter(int layoutResId, @Nullable List<TrainStopInfoBean.DataBean> data, String fromStation, String toStation) {
        super(layoutResId, data);
        this.fromStation = fromStation;
        this.toStation = toStation;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainStopInfoBean.DataBean item) {
        // A stop matches by exact string equality with either station. getStationName() must be
        // non-null here, while a null fromStation or toStation just never matches.
        boolean mine = item.getStationName().equals(fromStation) || item.getStationName().equals(toStation);
        // ARGB literals give blue for a matching stop and dark gray otherwise. The stop number and
        // stopover time keep their layout colour.
        int color = mine ? 0xFF1E88E5 : 0xFF333333;
        helper.setText(R.id.station_no_tv, item.getStationNo())
                .setText(R.id.station_name_tv, item.getStationName())
                .setText(R.id.arrive_time_tv, item.getArriveTime())
                .setText(R.id.start_time_tv, item.getStartTime())
                .setText(R.id.stopover_time_tv, item.getStopoverTime())
                .setTextColor(R.id.station_name_tv, color)
                .setTextColor(R.id.arrive_time_tv, color)
                .setTextColor(R.id.start_time_tv, color);
    }
}
