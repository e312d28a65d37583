/*
 * Lists train numbers, showing each name and a selection mark whose visibility follows the bean's
 * type.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.TrainNumberBean;

import java.util.List;

public class ChooseTrainNumberAdapter extends BaseQuickAdapter<TrainNumberBean,BaseViewHolder>{


    public ChooseTrainNumberAdapter(int layoutResId, @Nullable List<TrainNumberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainNumberBean item) {
        helper.setText(R.id.train_no_tv,item.getName());

        // Type 0 means unselected; INVISIBLE rather than GONE keeps the mark's space, so the name
        // does not shift when the selection changes.
        if(item.getType() == 0){
            helper.getView(R.id.select_icon).setVisibility(View.INVISIBLE);
        }else{
            helper.getView(R.id.select_icon).setVisibility(View.VISIBLE);
        }
    }
}
