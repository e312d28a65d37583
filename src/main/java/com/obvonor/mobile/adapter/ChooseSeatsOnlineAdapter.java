/*
 * Renders one row of seat-choice icons per OnLineSeatsBean for online seat selection. The seat
 * class passed to the constructor decides which of the five seat images (A, B, C, D, F) appear.
 * Each bean field then picks a checked or unchecked drawable for its image. All five images are
 * registered as child-click targets, so the hosting screen handles taps and updates the beans.
 */
package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.OnLineSeatsBean;

import java.util.List;

public class ChooseSeatsOnlineAdapter extends BaseQuickAdapter<OnLineSeatsBean,BaseViewHolder>{
    /**
     * Seat class text compared against fixed values in convert; the two-argument constructor
     * leaves it null, in which case no visibility is changed.
     */
    private String chooseType;

    public ChooseSeatsOnlineAdapter(int layoutResId, @Nullable List<OnLineSeatsBean> data) {
        super(layoutResId, data);
    }

    public ChooseSeatsOnlineAdapter(int layoutResId, @Nullable List<OnLineSeatsBean> data,String chooseType) {
        super(layoutResId, data);
        this.chooseType = chooseType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnLineSeatsBean item) {
        // Layouts by class: "二等座" shows all five images, "一等座" hides B, and "商务座" or "特等座" hide B
        // and D. Any other value skips this block, so views keep the visibility from the layout or
        // from the row they were last bound to.
        if("二等座".equals(chooseType)){
            helper.getView(R.id.a_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.b_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.c_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.d_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.f_img).setVisibility(View.VISIBLE);
        }else if("一等座".equals(chooseType)){
            helper.getView(R.id.a_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.b_img).setVisibility(View.GONE);
            helper.getView(R.id.c_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.d_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.f_img).setVisibility(View.VISIBLE);
        }else if("商务座".equals(chooseType) || "特等座".equals(chooseType)){
            helper.getView(R.id.a_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.b_img).setVisibility(View.GONE);
            helper.getView(R.id.c_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.d_img).setVisibility(View.GONE);
            helper.getView(R.id.f_img).setVisibility(View.VISIBLE);
        }

        // A value of 0 means not chosen and gives the uncheck drawable; any other value, such as 1
        // or -1, gives the check drawable. The same rule repeats for B, C, D and F.
        if(item.getA() == 0){
            helper.setImageResource(R.id.a_img,R.drawable.train_order_icon_seat_a_uncheck);
        }else {
            helper.setImageResource(R.id.a_img,R.drawable.train_order_icon_seat_a_check);
        }

        if(item.getB() == 0){
            helper.setImageResource(R.id.b_img,R.drawable.train_order_icon_seat_b_uncheck);
        }else {
            helper.setImageResource(R.id.b_img,R.drawable.train_order_icon_seat_b_check);
        }

        if(item.getC() == 0){
            helper.setImageResource(R.id.c_img,R.drawable.train_order_icon_seat_c_uncheck);
        }else {
            helper.setImageResource(R.id.c_img,R.drawable.train_order_icon_seat_c_check);
        }

        if(item.getD() == 0){
            helper.setImageResource(R.id.d_img,R.drawable.train_order_icon_seat_d_uncheck);
        }else {
            helper.setImageResource(R.id.d_img,R.drawable.train_order_icon_seat_d_check);
        }

        if(item.getF() == 0){
            helper.setImageResource(R.id.f_img,R.drawable.train_order_icon_seat_f_uncheck);
        }else {
            helper.setImageResource(R.id.f_img,R.drawable.train_order_icon_seat_f_check);
        }

        // Registered on every bind so a tap on any shown seat image reaches the adapter's
        // child-click listener with this row's position.
        helper.addOnClickListener(R.id.a_img).addOnClickListener(R.id.b_img).
                addOnClickListener(R.id.c_img).addOnClickListener(R.id.d_img).
                addOnClickListener(R.id.f_img);
    }
}
