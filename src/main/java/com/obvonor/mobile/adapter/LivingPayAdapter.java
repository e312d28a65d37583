/*
 * Shows living-payment accounts grouped under headers, using seven view types that the constructor
 * maps to their own layouts. Types 1 and 6 are group headers whose title and icon come from the
 * group name. Types 2 to 5 are account rows showing bill type, account, agency and a remote icon
 * loaded with Glide, and type 7 binds no data. Every type registers child-click views, so taps on
 * more, change group, delete, add account or the row body go to the hosting screen's child-click
 * listener with the row position.
 */
package com.obvonor.mobile.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.LivingPayAccountBean;

import java.util.List;

public class LivingPayAdapter extends BaseMultiItemQuickAdapter<LivingPayAccountBean,BaseViewHolder>{
    /**
     * Each item's type must be one of the seven registered here so the library can pick its
     * layout.
     */
    public LivingPayAdapter(List data) {
        super(data);

        addItemType(1, R.layout.livingpay_first_itm);
        addItemType(2, R.layout.livingpay_second_item);
        addItemType(3,R.layout.livingpay_thirld_item);
        addItemType(4,R.layout.living_four_item);
        addItemType(5,R.layout.living_five_item);
        addItemType(6,R.layout.living_six_item);
        addItemType(7,R.layout.living_seven_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivingPayAccountBean item) {

        switch (helper.getItemViewType()){
            case 1:
                // A null group name would show as "null" and then throw at the equals check, so
                // header items need a name.
                helper.setText(R.id.title_tv,""+item.getGroupName());
                // Each of the four preset group names gets its own icon; any other name, including
                // custom ones, falls back to the default group icon.
                if(item.getGroupName().equals("我家")){
                    helper.setImageResource(R.id.group_icon,R.drawable.group_home_icon);
                }else if(item.getGroupName().equals("父母")){
                    helper.setImageResource(R.id.group_icon,R.drawable.group_parent_icon);
                }else if(item.getGroupName().equals("房东")){
                    helper.setImageResource(R.id.group_icon,R.drawable.group_fangdong_icon);
                }else if(item.getGroupName().equals("朋友")){
                    helper.setImageResource(R.id.group_icon,R.drawable.group_friends_icon);
                }else{
                    helper.setImageResource(R.id.group_icon,R.drawable.default_group_icon);
                }
                helper.addOnClickListener(R.id.more_rlt);
                break;
            case 2:
                 // Type 2 joins account and agency with a bare "|", while types 3 to 5 use " | "
                 // with spaces.
                 helper.setText(R.id.living_pay_type_tv,item.getBillTypeName())
                    .setText(R.id.desc_tv,item.getBillAccount() + "|" +item.getAgencyName());

                // Glide loads the icon asynchronously into this row's image view, using the
                // adapter's mContext.
                Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.living_pay_icon));

                helper.addOnClickListener(R.id.change_group_tv).addOnClickListener(R.id.delete_account_tv).addOnClickListener(R.id.main_rlt);
                break;
            case 3:
                helper.setText(R.id.living_pay_type_tv,item.getBillTypeName())
                        .setText(R.id.desc_tv,item.getBillAccount() + " | " +item.getAgencyName());
                Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.living_pay_icon));

                helper.addOnClickListener(R.id.change_group_tv).addOnClickListener(R.id.delete_account_tv).addOnClickListener(R.id.main_rlt);
                break;
            case 4:
                helper.setText(R.id.living_pay_type_tv,item.getBillTypeName())
                        .setText(R.id.desc_tv,item.getBillAccount() + " | " +item.getAgencyName());
                Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.living_pay_icon));

                helper.addOnClickListener(R.id.change_group_tv).addOnClickListener(R.id.delete_account_tv).addOnClickListener(R.id.main_rlt);
                break;
            case 5:
                helper.setText(R.id.living_pay_type_tv,item.getBillTypeName())
                        .setText(R.id.desc_tv,item.getBillAccount() + " | " +item.getAgencyName());
                Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.living_pay_icon));

                helper.addOnClickListener(R.id.change_group_tv).addOnClickListener(R.id.delete_account_tv).addOnClickListener(R.id.main_rlt);
                break;
            case 6:

                // Same header binding as type 1, but this layout also offers an add-account
                // control.
                helper.setText(R.id.title_tv,""+item.getGroupName());
                if(item.getGroupName().equals("我家")){
                    helper.setImageResource(R.id.group_icon,R.drawable.group_home_icon);
                }else if(item.getGroupName().equals("父母")){
                    helper.setImageResource(R.id.group_icon,R.drawable.group_parent_icon);
                }else if(item.getGroupName().equals("房东")){
                    helper.setImageResource(R.id.group_icon,R.drawable.group_fangdong_icon);
                }else if(item.getGroupName().equals("朋友")){
                    helper.setImageResource(R.id.group_icon,R.drawable.group_friends_icon);
                }else{
                    helper.setImageResource(R.id.group_icon,R.drawable.default_group_icon);
                }
                helper.addOnClickListener(R.id.more_rlt).addOnClickListener(R.id.adapter_add_account);
                break;
            case 7:
                // Type 7 shows only its layout's fixed content and wires the same two controls as
                // type 6.
                helper.addOnClickListener(R.id.more_rlt).addOnClickListener(R.id.adapter_add_account);
                break;
        }
    }
}
