/*
 * Feeds an IndexableAdapter, which asks for title and content holders separately. Both kinds are
 * the same TextHolder over different layouts, and each is bound to either the index letter or the
 * station's name.
 */
package com.obvonor.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.TrainStationsBean;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Indexed list of train stations: a title row per letter, a row per station name.
 */
public class TrainStationsAdapter extends IndexableAdapter<TrainStationsBean.DataBean> {

    /**
     * Built once from the constructor's context and reused for every holder.
     */
    private final LayoutInflater inflater;

    public TrainStationsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so the layout's own params apply and the RecyclerView
        // attaches the view itself.
        return new TextHolder(inflater.inflate(R.layout.item_train_station_index, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new TextHolder(inflater.inflate(R.layout.item_train_station, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextHolder) holder).tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, TrainStationsBean.DataBean entity) {
        ((TextHolder) holder).tv.setText(entity.getName());
    }

    /**
     * Caches the single TextView so that binding does not look it up again.
     */
    private static class TextHolder extends RecyclerView.ViewHolder {
        final TextView tv;

        TextHolder(View itemView) {
            super(itemView);
            // Both item layouts must contain a TextView with id station_tv, or tv stays null and
            // binding throws NullPointerException.
            tv = (TextView) itemView.findViewById(R.id.station_tv);
        }
    }
}
