/*
 * Binds passenger rows showing the name and ID number. A selection icon follows the item's type,
 * and a text label is chosen from a string check-status code.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.TrainPersonBean;

import java.util.List;

public class Add12306PersonAdapter extends BaseQuickAdapter<TrainPersonBean, BaseViewHolder> {
    public Add12306PersonAdapter(int layoutResId, @Nullable List<TrainPersonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrainPersonBean item) {
        holder.setText(R.id.name_tv,item.getPassengerName())
                .setText(R.id.no_tv,item.getIdCard());
        // Only type 1 shows the checked icon, and every other value shows the unchecked one.
        if (item.getType()==1){
            holder.setImageResource(R.id.choose_icon,R.drawable.approval_car_type_checked);
        }else {
            holder.setImageResource(R.id.choose_icon,R.drawable.approval_car_type_uncheck);
        }

        // Status codes 1, -1, 0, 2 and 3 each map to a fixed label, as the inline notes give. Any
        // other code leaves prove_tv as it was, so a recycled row keeps its earlier text.
        if (item.getCheckStatus().equals("1")){  //已验证
            holder.setText(R.id.prove_tv,"已验证");
        } else if (item.getCheckStatus().equals("-1")){ //未通过验证
            holder.setText(R.id.prove_tv,"未通过验证");
        }else if (item.getCheckStatus().equals("0")){//待校验
            holder.setText(R.id.prove_tv,"待校验");

        }else if (item.getCheckStatus().equals("2")){//预通过验证
            holder.setText(R.id.prove_tv,"预通过验证");

        }else if (item.getCheckStatus().equals("3")){//请报验
            holder.setText(R.id.prove_tv,"请报验");
        }
    }
}
