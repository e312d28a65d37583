/*
 * Binds each recharge amount into its cell. It fixes the cell width, writes the name and price,
 * and switches text colour and background on the item's flag. No selection is kept here, so a
 * caller that changes a flag must rebind the item before the cell's look changes.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Contants;
import com.obvonor.mobile.bean.RechargeTypeBean;

import java.util.List;

/**
 * The amounts of a video-membership tab: each cell shows the charge name and its price, drawn
 * selected while its flag is set. width is the cell width in px.
 */
public class RechargeItmeAdapter extends BaseQuickAdapter<RechargeTypeBean.TypeBean.TypeDetailsBean, BaseViewHolder> {

    private int width;

    public RechargeItmeAdapter(int layoutResId, @Nullable List<RechargeTypeBean.TypeBean.TypeDetailsBean> data, int width) {
        super(layoutResId, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeTypeBean.TypeBean.TypeDetailsBean item) {
        View box = holder.getView(R.id.recharge_item_llt);
        ViewGroup.LayoutParams params = box.getLayoutParams();
        // The width is set again on every bind so that a recycled cell always keeps the fixed
        // size, whatever width it had before.
        params.width = width;
        box.setLayoutParams(params);
        holder.setText(R.id.charge_name_tv, item.getChargeName())
                .setText(R.id.sell_price_tv, "¥" + Contants.keepTwo(item.getSellPrice() + ""));
        // A set flag gives white text on icon_phone_recharge, and a cleared flag gives dark gray
        // text on item_phone_recharge. Both text views share the colour.
        int color = ContextCompat.getColor(mContext, item.isFlag() ? R.color.white : R.color.text_gray_dark);
        holder.setTextColor(R.id.charge_name_tv, color).setTextColor(R.id.sell_price_tv, color);
        box.setBackgroundResource(item.isFlag() ? R.drawable.icon_phone_recharge : R.drawable.item_phone_recharge);
    }
}
