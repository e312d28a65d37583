/*
 * Lists passengers for the contact picker and filters rows by the search text held by
 * ChooseContactsActivity. With no filter text, each row shows name, phone and a selection icon.
 * With filter text, rows whose passenger name lacks it are set to GONE but stay in the adapter's
 * data.
 */
package com.obvonor.mobile.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.TrainPersonBean;
import com.obvonor.mobile.tarin.ChooseContactsActivity;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<TrainPersonBean,BaseViewHolder>{
    /**
     * Set only by the three-argument constructor and cast to ChooseContactsActivity on every bind,
     * so it must be that activity.
     */
    private Context context;

    public ContactsAdapter(int layoutResId, @Nullable List<TrainPersonBean> data) {
        super(layoutResId, data);
    }

    public ContactsAdapter(int layoutResId, @Nullable List<TrainPersonBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainPersonBean item) {

        // Without a context the filter is the empty string, so every row is shown.
        String str = context == null ? "" : ((ChooseContactsActivity)context).getStr();
        if(str.length() == 0){
            helper.getView(R.id.choose_contacts_rlt).setVisibility(View.VISIBLE);
            helper.setText(R.id.name_tv,item.getPassengerName())
                    .setText(R.id.phone_tv,item.getPhone());

            // Type 1 marks a selected passenger with the select icon; any other type shows the
            // plain icon.
            if(item.getType() == 1){
                helper.setImageResource(R.id.approval_img,R.drawable.train_order_insurance_select);
            }else {
                helper.setImageResource(R.id.approval_img,R.drawable.train_order_insurance);
            }

        }else{
            // Case-sensitive substring match on the passenger name: filter "an" matches a name
            // containing "an" anywhere.
            if(item.getPassengerName().contains(str)){
                helper.getView(R.id.choose_contacts_rlt).setVisibility(View.VISIBLE);
                helper.setText(R.id.name_tv,item.getPassengerName())
                        .setText(R.id.phone_tv,item.getPhone());

                if(item.getType() == 1){
                    helper.setImageResource(R.id.approval_img,R.drawable.train_order_insurance_select);
                }else {
                    helper.setImageResource(R.id.approval_img,R.drawable.train_order_insurance);
                }
            }else{
                helper.getView(R.id.choose_contacts_rlt).setVisibility(View.GONE);
            }
        }

    }
}
