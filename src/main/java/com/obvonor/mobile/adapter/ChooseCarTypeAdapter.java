/*
 * Binds car-type tabs. The chosen tab gets red text and a visible underline bar, and every other
 * tab gets black text with the bar collapsed.
 */
package com.obvonor.mobile.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.CayTYpeBean;

import java.util.List;

public class ChooseCarTypeAdapter extends BaseQuickAdapter<CayTYpeBean, BaseViewHolder> {
    public ChooseCarTypeAdapter(int layoutResId, @Nullable List<CayTYpeBean> data) {
        super(layoutResId, data);
    }

    /**
     * The annotations only steer lint checks. The colours themselves are resolved through
     * ContextCompat.getColor.
     */
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder holder, CayTYpeBean item) {
        holder.setText(R.id.car_type_tv,item.getCarType());
        // The bar uses GONE rather than INVISIBLE, so unchosen tabs reserve no space for it. Both
        // branches set text colour and bar state, so recycled tabs never keep stale styling.
        if (item.isChoose()){
            holder.setTextColor(R.id.car_type_tv, ContextCompat.getColor(mContext,R.color.app_theme_red_color));
            holder.getView(R.id.bottom_view).setVisibility(View.VISIBLE);
        }else {
            holder.setTextColor(R.id.car_type_tv,ContextCompat.getColor(mContext,R.color.black));
            holder.getView(R.id.bottom_view).setVisibility(View.GONE);
        }
    }
}
