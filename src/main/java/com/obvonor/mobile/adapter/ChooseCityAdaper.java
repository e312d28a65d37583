/*
 * Binds each city of a city picker list into the row's name text view.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.map.CityBean;

import java.util.List;

public class ChooseCityAdaper  extends BaseQuickAdapter<CityBean, BaseViewHolder> {
    public ChooseCityAdaper(int layoutResId, @Nullable List<CityBean> data) {
        super(layoutResId, data);
    }

    /**
     * Shows the city's name.
     */
    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.city_name_tv, item.getName());
    }
}
