/*
 * Lists saved addresses, with name and details text and a collect icon per row.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.AddressBean;

import java.util.List;

public class EditHomeCompanyAdapter extends BaseQuickAdapter<AddressBean,BaseViewHolder>{
    public EditHomeCompanyAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.address_name_tv,item.getAddressName())
                .setText(R.id.address_details_tv,item.getAddressDetails());

        // The collect image is registered for child clicks but is set to GONE on every bind, so
        // here it is never visible or tappable. Its drawable is still chosen below: false gives
        // the uncollected icon and true gives the collected one.
        helper.addOnClickListener(R.id.collect_img);
        helper.getView(R.id.collect_img).setVisibility(View.GONE);
        if(!item.getType()){
            helper.setImageResource(R.id.collect_img,R.drawable.use_car_icon_address_uncollect);
        }else{
            helper.setImageResource(R.id.collect_img,R.drawable.use_car_icon_address_collect);
        }

    }
}
