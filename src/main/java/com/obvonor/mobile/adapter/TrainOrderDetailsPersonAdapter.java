package com.obvonor.mobile.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.TrainOrderDetailsBean;

import java.util.List;

/**
 * The passengers of a train order with their seats and ticket states. Refund and change are
 * offered on an issued ticket (F) of an order whose tickets are out (B, F, T); a ticket waiting
 * for a change (N) of an order to be paid (S) offers to cancel the change; a ticket linked to
 * another order offers to open it.
 */
public class TrainOrderDetailsPersonAdapter extends BaseQuickAdapter<TrainOrderDetailsBean.DataBean.PassengersBean, BaseViewHolder> {

    private String orderState;

    public TrainOrderDetailsPersonAdapter(int layoutResId, @Nullable List<TrainOrderDetailsBean.DataBean.PassengersBean> data, String orderState) {
        super(layoutResId, data);
        this.orderState = orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainOrderDetailsBean.DataBean.PassengersBean item) {
        helper.setText(R.id.passenger_name_tv, item.getPassengerName())
                .setText(R.id.passenger_type_tv, "1".equals(item.getPassengerType()) ? "成人票" : "儿童票")
                .setText(R.id.id_no_tv, item.getIdNo())
                .setText(R.id.seat_tv, item.getSeatName() + " " + (item.getSeatNo() == null ? "" : item.getSeatNo()))
                .setText(R.id.ticket_price_tv, "¥" + item.getTicketPrice())
                .setText(R.id.ticket_state_tv, item.getTicketState());
        boolean issued = "F".equals(item.getTicketStateCode())
                && ("B".equals(orderState) || "F".equals(orderState) || "T".equals(orderState));
        boolean changing = "N".equals(item.getTicketStateCode()) && "S".equals(orderState) && item.getOrderNoBefore() != null;
        helper.getView(R.id.refund_tickets_tv).setVisibility(issued ? View.VISIBLE : View.GONE);
        helper.getView(R.id.alter_tickets_tv).setVisibility(issued && item.getOrderNoBefore() == null || changing ? View.VISIBLE : View.GONE);
        helper.setText(R.id.alter_tickets_tv, changing ? "取消改签" : "改签");
        helper.getView(R.id.look_before_after_tv).setVisibility(
                item.getOrderNoBefore() != null || item.getOrderNoAfter() != null ? View.VISIBLE : View.GONE);
        helper.setText(R.id.look_before_after_tv, item.getOrderNoBefore() != null ? "查看原订单" : "查看改签订单");
        helper.addOnClickListener(R.id.refund_tickets_tv)
                .addOnClickListener(R.id.alter_tickets_tv)
                .addOnClickListener(R.id.look_before_after_tv);
    }
}
