/*
 * Binds ride-provider choices as chip-like labels. Each known provider key is turned into a
 * Chinese display name, and a choose flag decides between highlighted red styling and plain black
 * styling.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.map.CarTypeNameBean;

import java.util.List;

public class CarTypeAdapter  extends BaseQuickAdapter<CarTypeNameBean, BaseViewHolder> {
    public CarTypeAdapter(int layoutResId, @Nullable List<CarTypeNameBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarTypeNameBean item) {
        // Only five exact, case-sensitive keys produce a label, and each of those branches makes
        // the view visible again in case a recycled row was hidden. Any other key sets the view to
        // GONE.
        if (item.getCarTypeName().equals("didi")){
            holder.setText(R.id.car_type_name_tv,"滴滴");
            holder.getView(R.id.car_type_name_tv).setVisibility(View.VISIBLE);
        }else if (item.getCarTypeName().equals("yidao")){
            holder.setText(R.id.car_type_name_tv,"易到");
            holder.getView(R.id.car_type_name_tv).setVisibility(View.VISIBLE);
        }else if (item.getCarTypeName().equals("caocao")){
            holder.setText(R.id.car_type_name_tv,"曹操");
            holder.getView(R.id.car_type_name_tv).setVisibility(View.VISIBLE);
        }else if (item.getCarTypeName().equals("shenzhou")){
            holder.setText(R.id.car_type_name_tv,"神州");
            holder.getView(R.id.car_type_name_tv).setVisibility(View.VISIBLE);
        }else if (item.getCarTypeName().equals("shouqi")){
            holder.setText(R.id.car_type_name_tv,"首汽");
            holder.getView(R.id.car_type_name_tv).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.car_type_name_tv).setVisibility(View.GONE);
        }

        // Chosen rows get red text and a red rounded background, and others get black text on the
        // plain rounded shape. This styling runs even when the label was hidden above.
        if (item.isChoose()){
            holder.setTextColor(R.id.car_type_name_tv, ContextCompat.getColor(mContext,R.color.app_theme_red_color));
            holder.getView(R.id.car_type_name_tv).setBackgroundResource(R.drawable.red_radius_tv_shape);
        }else {
            holder.setTextColor(R.id.car_type_name_tv,ContextCompat.getColor(mContext, R.color.black));
            holder.getView(R.id.car_type_name_tv).setBackgroundResource(R.drawable.radius_tv_shape);
        }
    }
}
