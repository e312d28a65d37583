/*
 * Feeds the indexed city list from the indexablerv library. The library asks for title view
 * holders for index letters and content view holders for cities, then binds each with its title
 * string or city bean. City name and spelling fill the two text views of each content row.
 */
package com.obvonor.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.LivingpayCityBean;

import me.yokeyword.indexablerv.IndexableAdapter;

public class LivingpayCityAdapter extends IndexableAdapter<LivingpayCityBean.DataBean> {

    /**
     * Built once from the constructor's context and reused for every inflation.
     */
    private LayoutInflater mInflater;

    public LivingpayCityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds because onCreateTitleViewHolder always returns an IndexVH.
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, LivingpayCityBean.DataBean entity) {
        ContentVH vh = (ContentVH) holder;
        vh.tvName.setText(entity.getCityName());
        // The spelling goes into the view held as tvMobile.
        vh.tvMobile.setText(entity.getCitySpell());
    }

    /**
     * Looks up the index text view once per holder, so binding only sets text.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvMobile;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvMobile = (TextView) itemView.findViewById(R.id.tv_mobile);

        }
    }

}
