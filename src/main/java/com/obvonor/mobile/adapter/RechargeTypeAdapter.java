package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.RechargeTypeBean;

import java.util.List;

/**
 * The charge type tabs of a video membership: each shows its name, drawn selected while its flag
 * is set. width is the tab width in px.
 */
public class RechargeTypeAdapter extends BaseQuickAdapter<RechargeTypeBean.TypeBean, BaseViewHolder> {

    private int width;

    public RechargeTypeAdapter(int layoutResId, @Nullable List<RechargeTypeBean.TypeBean> data, int width) {
        super(layoutResId, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeTypeBean.TypeBean item) {
        TextView type = holder.getView(R.id.type_details_tv);
        ViewGroup.LayoutParams params = type.getLayoutParams();
        params.width = width;
        type.setLayoutParams(params);
        type.setText(item.getTypeDetails());
        type.setTextColor(ContextCompat.getColor(mContext, item.isFlag() ? R.color.white : R.color.text_gray_dark));
        type.setBackgroundResource(item.isFlag() ? R.drawable.icon_phone_recharge : R.drawable.item_phone_recharge);
    }
}
