/*
 * Binds passenger rows for a selectable passenger list filtered by a search string read from the
 * hosting activity. Each visible row shows name, phone, selection icons and one freshly inflated
 * certificate sub-view with a delete area. Deletes go to a DeleteListener with the row's current
 * position. Edit clicks are registered as child clicks for the base adapter's listener.
 */
package com.obvonor.mobile.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.TrainPersonBean;
import com.obvonor.mobile.tarin.TrainAddPersonActivity;

import java.util.List;

public class AddPersonAdapter extends BaseQuickAdapter<TrainPersonBean, BaseViewHolder> {
    public DeleteListener deleteListener;
    /**
     * convert casts this to TrainAddPersonActivity, so rows only bind when the three-argument
     * constructor passed that activity.
     */
    private  Context context;
    public AddPersonAdapter(int layoutResId, @Nullable List<TrainPersonBean> data) {
        super(layoutResId, data);
    }

    public AddPersonAdapter(int layoutResId, @Nullable List<TrainPersonBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TrainPersonBean item) {
        // A non-empty search string hides rows whose name does not contain it. For example, with a
        // search of "Li", a passenger named "Wang" is set to GONE, while an empty search shows
        // every row. Hidden rows still keep their adapter positions.
        if (((TrainAddPersonActivity)context).getStr().length()!=0&&!item.getPassengerName().contains(((TrainAddPersonActivity)context).getStr())){
            helper.getView(R.id.person_item_rlt).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.person_item_rlt).setVisibility(View.VISIBLE);
            helper.setText(R.id.person_name_tv, item.getPassengerName())
                    .setText(R.id.person_phone_tv, item.getPhone());

            if (item.getType() == 0) {
                helper.setImageResource(R.id.select_img, R.drawable.personal_icon_unselect);
            } else {
                helper.setImageResource(R.id.select_img, R.drawable.personal_icon_select);
            }
            ((LinearLayout) helper.getView(R.id.certificate_llt)).removeAllViews();

            View itemView = View.inflate(mContext, R.layout.certificate_item, null);
            // Zero height with weight 1 makes the sub-view share the container's height.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            TextView personIdNoTextView = itemView.findViewById(R.id.person_id_no_tv);
            TextView personIdTextView = itemView.findViewById(R.id.person_id_tv);
            ImageView selectIcon = itemView.findViewById(R.id.select_icon);
            RelativeLayout deleteRltLayout = itemView.findViewById(R.id.delete_rlt);

            deleteRltLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so it matches the
                    // row's current layout position.
                    deleteListener.setDeleteListener(helper.getLayoutPosition());
                }
            });

            // A null or empty ID number shows the missing-information label with a blank number.
            // Otherwise the number is shown, and the type label is set only when the ID type is
            // "1".
            if (item.getIdCard() == null || item.getIdCard().length() == 0) {
                personIdTextView.setText("身份信息缺失");
                personIdNoTextView.setText("");
            } else {
                personIdNoTextView.setText(item.getIdCard());
                if (item.getIdType().equals("1")) {
                    personIdTextView.setText("身份证");
                }
            }
            // The same type flag drives this icon and select_img above: 0 means unselected and any
            // other value means selected.
            if (item.getType() == 0) {
                selectIcon.setImageResource(R.drawable.passenger_icon_normal);
            } else {
                selectIcon.setImageResource(R.drawable.passenger_icon_select);
            }
            ((LinearLayout) helper.getView(R.id.certificate_llt)).addView(itemView);
            // Routes taps on edit_rlt to the base adapter's item child click listener.
            helper.addOnClickListener(R.id.edit_rlt);
        }


    }


    /**
     * Receives the layout position of the row whose delete area was tapped.
     */
    public interface DeleteListener {
        void setDeleteListener(int position);
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
