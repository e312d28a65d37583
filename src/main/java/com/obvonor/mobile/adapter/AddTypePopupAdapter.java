/*
 * Shows each plain string item directly as a group name row in a popup list.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;

import java.util.List;

public class AddTypePopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AddTypePopupAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.group_name_tv,item);
    }
}
