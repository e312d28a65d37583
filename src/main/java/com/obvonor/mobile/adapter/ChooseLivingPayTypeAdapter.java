/*
 * Binds payment-type options for a living-payment picker, colouring each name by selection and by
 * whether it can be clicked.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.LivingCommonGroupBean;

import java.util.List;

public class ChooseLivingPayTypeAdapter  extends BaseQuickAdapter<LivingCommonGroupBean, BaseViewHolder> {

    public ChooseLivingPayTypeAdapter(int layoutResId, @Nullable List<LivingCommonGroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LivingCommonGroupBean item) {
        holder.setText(R.id.choose_livingpay_type_tv,item.getName());
        // Selection wins over clickability. For example, a selected item that is not clickable is
        // still blue. Unselected clickable items are black, and unselected non-clickable items are
        // gray.
        if (item.isSelect()){
            holder.setTextColor(R.id.choose_livingpay_type_tv, ContextCompat.getColor(mContext,R.color.my_blue));
        }else {
            if (item.isClickAble()){
                holder.setTextColor(R.id.choose_livingpay_type_tv, ContextCompat.getColor(mContext,R.color.black));
            }else {
                holder.setTextColor(R.id.choose_livingpay_type_tv, ContextCompat.getColor(mContext,R.color.text_gray));
            }
        }
    }
}
