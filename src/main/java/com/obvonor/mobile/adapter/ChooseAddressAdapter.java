/*
 * Binds address rows with a name, details and a collect icon. Taps on the collect area are routed
 * to the base adapter's child click listener.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.AddressBean;

import java.util.List;

public class ChooseAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public ChooseAddressAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressBean item) {
        holder.setText(R.id.address_name_tv,item.getAddressName())
        .setText(R.id.address_details_tv,item.getAddressDetails());
        // Taps on collect_rlt go to the item child click listener, not the row click.
        holder.addOnClickListener(R.id.collect_rlt);
        // A false type shows the uncollected icon, and true shows the collected one.
        if (!(item.getType())){
            holder.setImageResource(R.id.collect_img,R.drawable.use_car_icon_address_uncollect);
        }else {
            holder.setImageResource(R.id.collect_img,R.drawable.use_car_icon_address_collect);
        }
    }
}
