/*
 * Binds bill-type entries into a popup list, showing only each entry's name.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.PopupBillTypeBean;

import java.util.List;

public class BillTypeListAdapter extends BaseQuickAdapter<PopupBillTypeBean, BaseViewHolder> {
    public BillTypeListAdapter(int layoutResId, @Nullable List<PopupBillTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PopupBillTypeBean item) {
        // Only the name is displayed, so any other fields of the bean do not affect the row.
        holder.setText(R.id.popup_bill_type_tv,item.getName());
    }
}
