/*
 * Lists bill types with a name and a Glide-loaded icon, and colors the name by the item's type
 * flag.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.BillTypeBean;

import java.util.List;

public class LivingPayTypeAdapter extends BaseQuickAdapter<BillTypeBean.DataBean,BaseViewHolder>{

    public LivingPayTypeAdapter(int layoutResId, @Nullable List<BillTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillTypeBean.DataBean item) {
        helper.setText(R.id.livingpay_type_tv,item.getBillTypeName());
        // Loaded on each bind so a recycled row gets this item's icon.
        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.livingpay_type_icon));

        // Only the string "1" gives black text; null or any other value gives gray. The null check
        // comes first, so equals is never called on null.
        if(item.getType() != null && item.getType().equals("1")){
            helper.setTextColor(R.id.livingpay_type_tv, ContextCompat.getColor(mContext,R.color.black));
        }else{
            helper.setTextColor(R.id.livingpay_type_tv, ContextCompat.getColor(mContext,R.color.text_gray));
        }
    }
}
