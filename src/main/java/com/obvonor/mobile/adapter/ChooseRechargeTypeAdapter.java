/*
 * Binds recharge-type rows with a name and an icon loaded through Glide. An id of -1 marks a row
 * drawn differently, with grey text and no icon.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.RechargeTypeBean;

import java.util.List;

public class ChooseRechargeTypeAdapter extends BaseQuickAdapter<RechargeTypeBean, BaseViewHolder> {
    public ChooseRechargeTypeAdapter(int layoutResId, @Nullable List<RechargeTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeTypeBean item) {
        // For id -1 the icon is hidden and no image load is started.
        if (item.getId() == -1) {
            holder.setText(R.id.recharge_type_tv, item.getItemName())
                    .setTextColor(R.id.recharge_type_tv, mContext.getResources().getColor(R.color.gray));
            holder.getView(R.id.recharge_type_img).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.recharge_type_tv, item.getItemName())
                    .setTextColor(R.id.recharge_type_tv, mContext.getResources().getColor(R.color.text_gray_dark));
        // Glide loads the icon from the item's icon value into the row's image view. The view is
        // then made visible again, because a recycled row may have been hidden for an id -1 item.
        Glide.with(mContext).load(item.getIcon()).into(((ImageView)holder.getView(R.id.recharge_type_img)));
            holder.getView(R.id.recharge_type_img).setVisibility(View.VISIBLE);
        }
    }
}
