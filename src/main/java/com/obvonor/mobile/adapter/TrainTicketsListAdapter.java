/*
 * Binds each train record from a ticket search result to one list row, filling in departure and
 * arrival times and stations, the train number, the cheapest price with its seat name and
 * remaining count, an optional note, and the running time.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.tarin.TrainTicketsListBean;

import java.util.List;

public class TrainTicketsListAdapter extends BaseQuickAdapter<TrainTicketsListBean.DataBean.TrainsBean,BaseViewHolder> {

    public TrainTicketsListAdapter(int layoutResId, @Nullable List<TrainTicketsListBean.DataBean.TrainsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainTicketsListBean.DataBean.TrainsBean item) {
        helper.setText(R.id.start_time_tv,item.getFromTime())
                .setText(R.id.end_time_tv,item.getToTime())
                .setText(R.id.start_area_tv,item.getFromStation())
                .setText(R.id.end_area_tv,item.getToStation())
                .setText(R.id.train_type_tv,item.getTrainNo())
                .setText(R.id.money_tv,"¥"+item.getMinTicketPrice())
                .setText(R.id.seat_type_tv,item.getMinSeatName() )
                .setText(R.id.tickets_left_tv, item.getMinSeats()+"张");
        // Any sale flag other than "0" shows the row's note text, and "0" hides the note view.
        if(!item.getSaleFlag().equals("0")) {
            helper.getView(R.id.train_note_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.train_note_tv, item.getNote());
        }else {
            helper.getView(R.id.train_note_tv).setVisibility(View.GONE);
            helper.setText(R.id.train_note_tv,item.getTrainNo());
        }
        // Run time arrives as a string of minutes. Under 60 it is shown as minutes only; otherwise
        // "125" gives 125/60 = 2 and 125%60 = 5, shown as "2时5分", while "45" gives 0 and stays
        // "45分". A non-numeric string makes parseInt throw.
        if(Integer.parseInt(item.getRunTimeSpan()) /60 < 1){
            helper.setText(R.id.use_time_tv,item.getRunTimeSpan()+"分" );
        }else {
            helper.setText(R.id.use_time_tv, Integer.parseInt(item.getRunTimeSpan()) / 60 + "时" + Integer.parseInt(item.getRunTimeSpan()) % 60 + "分");
        }
    }
}
