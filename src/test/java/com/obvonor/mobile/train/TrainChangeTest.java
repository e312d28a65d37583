/*
 * Drives the ticket change (改签) end to end through the order details, train list and train details
 * screens, then checks the new order's state, the member's balance and the original order. The
 * change helper does the whole round trip: it opens the train list in alter mode, picks a train
 * and class, confirms the seat hold, and hands each screen's result back in reverse order so that
 * the order details start the new order's details. Both tests start from a paid order and a member
 * funded with 2000, and balances are checked against that figure.
 */
package com.obvonor.mobile.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.tarin.QueryTrainTicketsActivity;
import com.obvonor.mobile.tarin.TrainDetailsActivity;
import com.obvonor.mobile.tarin.TrainOrderDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.User;

/** Changing a ticket to another train: the check, the new order holding a seat, confirming or cancelling it. */
public class TrainChangeTest extends TrainTest {

    private static RecyclerView rlv(android.app.Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.rlv);
    }

    /**
     * Changes the passenger's ticket of the order on screen to a class of another train through
     * the train list and the train's details; returns the new order's details.
     */
    private static TrainOrderDetailsActivity change(TrainOrderDetailsActivity order, String passenger, String trainNo, String seatName) {
        // Clears the record of earlier started screens, so nextStarted below returns the list
        // opened by the change button and not a screen from setting up the order.
        forgetStarted(order);
        tapInRow(rlv(order), passenger, R.id.alter_tickets_tv);
        Intent query = nextStarted(order);
        assertEquals(QueryTrainTicketsActivity.class.getName(), query.getComponent().getClassName());
        assertEquals("alter", query.getStringExtra("type"));
        QueryTrainTicketsActivity trains = launch(QueryTrainTicketsActivity.class, query);
        // The train list fills asynchronously, so tapping before the wanted train appears would
        // miss its row.
        waitFor(() -> texts(rlv(trains), R.id.train_type_tv).contains(trainNo));
        tapRow(rlv(trains), trainNo);
        Intent seats = nextStarted(trains);
        TrainDetailsActivity train = launch(TrainDetailsActivity.class, seats);
        waitFor(() -> texts(rlv(train), R.id.seat_name_tv).contains(seatName));
        // Reset so that the toast read after confirming is the hold message and not an earlier
        // one.
        ShadowToast.reset();
        tapRow(rlv(train), seatName);
        confirm();
        assertEquals("改签占座成功，请确认改签", toast());
        // Results go back in reverse: the details answer the train list, and then the list answers
        // the order details, which only then start the new order's details that nextStarted picks
        // up.
        answer(trains, seats, 1, shadowOf(train).getResultIntent());
        answer(order, query, 1, shadowOf(trains).getResultIntent());
        Intent after = nextStarted(order);
        // A new change order stays at 改签待确认 until it is paid or cancelled.
        return details(after.getStringExtra("orderNo"), "改签待确认");
    }

    @Test
    public void changeToADearerClassPaysTheDifference() {
        User member = newMember(2000);
        String orderNo = paidOrder("G1", "北京南", "上海虹桥", day(13), "二等座", "553.5", person("田一", "110108196507120036", "1"));
        TrainOrderDetailsActivity order = details(orderNo, "出票成功");
        TrainOrderDetailsActivity changed = change(order, "田一", "G3", "一等座");
        assertEquals("确认改签", text(changed, R.id.submit_btn));
        assertEquals(Arrays.asList("查看原订单"), texts(rlv(changed), R.id.look_before_after_tv));

        pay(changed, "123456");
        // The new first-class fare is 936, the same route's first-class fare paid in the next
        // test, and 936 − 553.5 = 382.5 is charged on top.
        assertEquals("改签成功，已补收差价¥382.5", toast());
        // 2000 − 553.5 for the original ticket − 382.5 for the difference = 1064.
        assertEquals(2000 - 553.5 - 382.5, member.Balance, 0.001);
        waitFor(() -> text(changed, R.id.order_state).equals("改签成功"));
        // A changed ticket may be refunded, not changed again.
        assertEquals(Arrays.asList("退票"), texts(rlv(changed), R.id.refund_tickets_tv));
        assertTrue(texts(rlv(changed), R.id.alter_tickets_tv).isEmpty());

        // The original order is kept and moves to 已改签, with a link forward to its change.
        TrainOrderDetailsActivity before = details(orderNo, "已改签");
        assertEquals(Arrays.asList("已改签"), texts(rlv(before), R.id.ticket_state_tv));
        assertEquals(Arrays.asList("查看改签订单"), texts(rlv(before), R.id.look_before_after_tv));
    }

    @Test
    public void pendingChangeCanBeCancelledAndACheaperChangeReturnsTheDifference() {
        User member = newMember(2000);
        String orderNo = paidOrder("G1", "北京南", "上海虹桥", day(14), "一等座", "936", person("邱一", "330102199006060051", "1"));
        TrainOrderDetailsActivity order = details(orderNo, "出票成功");
        TrainOrderDetailsActivity pending = change(order, "邱一", "G3", "二等座");

        // While the change waits, the old ticket can be neither refunded nor changed again.
        TrainOrderDetailsActivity waiting = details(orderNo, "出票成功");
        assertEquals(Arrays.asList("改签中"), texts(rlv(waiting), R.id.ticket_state_tv));
        assertTrue(texts(rlv(waiting), R.id.refund_tickets_tv).isEmpty());

        ShadowToast.reset();
        tapInRow(rlv(pending), "邱一", R.id.alter_tickets_tv);
        confirm();
        assertEquals("已取消改签", toast());
        waitFor(() -> text(pending, R.id.order_state).equals("已取消改签"));
        // Cancelling a pending change moves no money: the balance still shows only the 936 first
        // paid.
        assertEquals(2000 - 936, member.Balance, 0.001);

        TrainOrderDetailsActivity again = details(orderNo, "出票成功");
        assertEquals(Arrays.asList("已出票"), texts(rlv(again), R.id.ticket_state_tv));
        // A second change of the same ticket is allowed once the first has been cancelled.
        TrainOrderDetailsActivity cheaper = change(again, "邱一", "G3", "二等座");
        pay(cheaper, "123456");
        // More than eight days before departure no fee is kept.
        assertEquals("改签成功，差价¥382.5已退回余额", toast());
        // 936 paid less 382.5 returned leaves a net 553.5, the second-class fare, so 2000 − 553.5
        // = 1446.5.
        assertEquals(2000 - 553.5, member.Balance, 0.001);
    }
}
