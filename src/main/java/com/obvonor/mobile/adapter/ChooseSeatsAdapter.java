/*
 * Binds seat options, showing each name and toggling a selection mark by the item's type.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.ChooseSeatsBean;

import java.util.List;

public class ChooseSeatsAdapter extends BaseQuickAdapter<ChooseSeatsBean, BaseViewHolder> {
    public ChooseSeatsAdapter(int layoutResId, @Nullable List<ChooseSeatsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseSeatsBean item) {
        holder.setText(R.id.seats_name_tv,item.getName());
        // Type 0 uses INVISIBLE, so the mark keeps its space and names stay aligned. Any other
        // type shows the mark.
        if (item.getType()==0){
            holder.getView(R.id.select_icon).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.select_icon).setVisibility(View.VISIBLE);
        }

    }
}
