/*
 * Binds company entries into a popup list. Each row shows the agency name, coloured blue when the
 * item's check flag is set and black otherwise.
 */
package com.obvonor.mobile;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.entities.CompanyBean;

import java.util.List;

public class CompanyPopuAdapter extends BaseQuickAdapter<CompanyBean.DataBean, BaseViewHolder> {
    public CompanyPopuAdapter(int layoutResId, @Nullable List<CompanyBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyBean.DataBean item) {
        holder.setText(R.id.popup_company_tv, item.getAgencyName());
        // Both branches set a colour. A recycled holder keeps the colour of the row it showed
        // before, so setting only one branch would leave stale highlighting.
        if (item.isCheck()){
            holder.setTextColor(R.id.popup_company_tv, ContextCompat.getColor(mContext,R.color.my_blue));
        }else {
            holder.setTextColor(R.id.popup_company_tv, ContextCompat.getColor(mContext,R.color.black));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // This only delegates to the base binding, which in turn calls convert for the row's item.
        super.onBindViewHolder(holder, position);
    }
}
