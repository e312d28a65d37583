/*
 * Checks the order list reached from the train home. It lists a member's orders newest first with
 * train, state, route and passengers, opens an order's details by its order number, and shows a
 * new state after returning from details where a ticket was refunded. Setup makes two orders in
 * different states, one paid and one only holding seats.
 */
package com.obvonor.mobile.train;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.tarin.TrainOrderDetailsActivity;
import com.obvonor.mobile.tarin.TrainOrderListActivity;
import com.obvonor.mobile.tarin.TrainTicketsActivity;

import org.junit.Test;

import java.util.Arrays;

/** 我的订单: the member's orders, newest first, with the state each action left them in. */
public class TrainOrderListTest extends TrainTest {

    @Test
    public void ordersShowTheirStateAndOpenTheirDetails() {
        newMember(2000);
        String paid = paidOrder("G101", "北京南", "上海虹桥", day(15), "二等座", "553.5", person("秦一", "110105198805120034", "1"));
        // Booked after the paid order, so it leads the list; payment waits on the 占座成功 screen
        // without paying.
        payment(book("G3", "北京南", "南京南", day(15), "二等座", "429.5", false, person("秦二", "320106199203180048", "1")), "占座成功");

        TrainTicketsActivity home = launch(TrainTicketsActivity.class);
        forgetStarted(home);
        tap(home, R.id.train_order_list_img);
        TrainOrderListActivity orders = launch(TrainOrderListActivity.class, nextStarted(home));
        RecyclerView rlv = (RecyclerView) orders.findViewById(R.id.rlv);
        // The list fills asynchronously, so both rows are waited for before reading.
        waitFor(() -> texts(rlv, R.id.train_no_tv).size() == 2);
        assertEquals(Arrays.asList("G3", "G101"), texts(rlv, R.id.train_no_tv));
        assertEquals(Arrays.asList("占座成功", "出票成功"), texts(rlv, R.id.order_state_tv));
        assertEquals(Arrays.asList("北京南 → 南京南", "北京南 → 上海虹桥"), texts(rlv, R.id.route_tv));
        assertEquals(Arrays.asList("秦二", "秦一"), texts(rlv, R.id.passengers_tv));

        forgetStarted(orders);
        tapRow(rlv, "G101");
        Intent details = nextStarted(orders);
        assertEquals(TrainOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details are identified only by the order number passed as an extra.
        assertEquals(paid, details.getStringExtra("orderNo"));

        // A refund on the details shows in the list when it comes back.
        TrainOrderDetailsActivity order = details(paid, "出票成功");
        tapInRow((RecyclerView) order.findViewById(R.id.rlv), "秦一", R.id.refund_tickets_tv);
        confirm();
        waitFor(() -> text(order, R.id.order_state).equals("已退票"));
        // Returning from the details with result code 0 and no data is enough for the list to show
        // the refund.
        answer(orders, details, 0, null);
        waitFor(() -> texts(rlv, R.id.order_state_tv).equals(Arrays.asList("占座成功", "已退票")));
    }
}
