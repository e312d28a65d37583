/*
 * Checks the payment screen for a booked order and what cancelling or overbooking does to seats.
 * book creates an order and returns the intent that opens its payment, payment launches that and
 * waits for the given state, and pay enters a password on it. Balances are read directly from the
 * backend user record. seatsLeft reads the remaining tickets from the train details screen, so
 * seat counts can be compared before and after an action. The G7501 tests each book on their own
 * date, which keeps their seat counts apart.
 */
package com.obvonor.mobile.train;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvonor.mobile.R;
import com.obvonor.mobile.tarin.TrainDetailsActivity;
import com.obvonor.mobile.tarin.TrainOrderDetailsActivity;
import com.obvonor.mobile.tarin.TrainPayOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.User;

/** Paying or cancelling a new order, and orders the train cannot seat. */
public class TrainPayTest extends TrainTest {

    @Test
    public void payTakesTheFareFromTheBalanceAndIssuesTheTickets() {
        User demo = backend.store.user("demo");
        loginAs("demo");
        Intent pay = book("G1", "北京南", "上海虹桥", day(9), "二等座", "553.5", false,
                person("孙一", "320102199512300028", "1"));
        TrainPayOrderActivity payment = payment(pay, "占座成功");
        assertEquals("¥553.5", text(payment, R.id.money_tv));
        // Read after booking, so the checks below measure only what paying does.
        double balance = demo.Balance;

        pay(payment, "111111");
        // A wrong password is refused and takes nothing from the balance.
        assertEquals("支付密码错误", toast());
        assertEquals(balance, demo.Balance, 0.001);

        pay(payment, "123456");
        assertEquals("支付成功", toast());
        assertEquals(balance - 553.5, demo.Balance, 0.001);
        Intent details = nextStarted(payment);
        assertEquals(TrainOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        TrainOrderDetailsActivity order = launch(TrainOrderDetailsActivity.class, details);
        waitFor(() -> text(order, R.id.order_state).equals("出票成功"));
        assertEquals(Arrays.asList("已出票"), texts((RecyclerView) order.findViewById(R.id.rlv), R.id.ticket_state_tv));
        answer(payment, details, 0, null);
        // After the details close, the payment screen finishes with result code 1.
        assertEquals(1, shadowOf(payment).getResultCode());
    }

    @Test
    public void payNeedsBalanceEnoughForTheFare() {
        User demo = backend.store.user("demo");
        loginAs("demo");
        // Five business seats from Beijing to Shenzhen cost far more than the member holds.
        Intent pay = book("G79", "北京西", "深圳北", day(9), "商务座", "3192", false,
                person("李一", "110108197001010010", "1"), person("李二", "110108197001010029", "1"),
                person("李三", "110108197001010133", "1"), person("李四", "370102199304150028", "1"),
                person("李五", "370102199304150132", "1"));
        TrainPayOrderActivity payment = payment(pay, "占座成功");
        double balance = demo.Balance;
        pay(payment, "123456");
        assertEquals("账户余额不足", toast());
        // The refused payment leaves the balance as it was.
        assertEquals(balance, demo.Balance, 0.001);
    }

    @Test
    public void cancelledOrderGivesItsSeatsBack() {
        loginAs("demo");
        Intent pay = book("G7501", "上海虹桥", "杭州东", day(10), "特等座", "175", false,
                person("周一", "110101199003070011", "1"), person("周二", "11010119900307002X", "1"));
        TrainPayOrderActivity payment = payment(pay, "占座成功");
        // With two seats held, one of the three 特等座 remains.
        assertEquals("1", seatsLeft(day(10), "特等座"));

        ShadowToast.reset();
        tap(payment, R.id.cancel_tv);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("订单已取消", toast());
        Intent details = nextStarted(payment);
        TrainOrderDetailsActivity order = launch(TrainOrderDetailsActivity.class, details);
        waitFor(() -> text(order, R.id.order_state).equals("已取消"));
        // Cancelling releases both held seats, which brings the count back to 3.
        assertEquals("3", seatsLeft(day(10), "特等座"));
    }

    @Test
    public void orderCancelledOnItsDetailsShowsItIsCancelled() {
        loginAs("demo");
        Intent pay = book("G7501", "上海虹桥", "杭州东", day(12), "特等座", "175", false,
                person("郑一", "110101199003070054", "1"));
        payment(pay, "占座成功");
        TrainOrderDetailsActivity order = details(pay.getStringExtra("orderNo"), "占座成功");
        tap(order, R.id.cancel_tv);
        confirm();
        waitFor(() -> text(order, R.id.order_state).equals("已取消"));
        // A cancelled order can no longer be submitted.
        assertEquals(View.GONE, order.findViewById(R.id.submit_btn).getVisibility());
    }

    @Test
    public void soldOutClassRefusesUnlessStandingIsAccepted() {
        loginAs("demo");
        String date = day(11);
        Intent refused = book("G7501", "上海虹桥", "杭州东", date, "特等座", "175", false,
                person("吴一", "110101199003070134", "1"), person("吴二", "110105198506120130", "1"),
                person("吴三", "310115199211080025", "1"), person("吴四", "31011519921108013X", "1"));
        // Four passengers ask for only three 特等座, so without standing the whole order fails.
        TrainPayOrderActivity failed = payment(refused, "占座失败");
        assertEquals(View.GONE, failed.findViewById(R.id.submit_btn).getVisibility());
        // Nothing is held in part: all 3 seats remain after the failure.
        assertEquals("3", seatsLeft(date, "特等座"));

        Intent standing = book("G7501", "上海虹桥", "杭州东", date, "特等座", "175", true,
                person("吴一", "110101199003070134", "1"), person("吴二", "110105198506120130", "1"),
                person("吴三", "310115199211080025", "1"), person("吴四", "31011519921108013X", "1"));
        // With standing accepted, seats are filled first and the fourth passenger gets 无座.
        TrainPayOrderActivity held = payment(standing, "占座成功");
        assertEquals(Arrays.asList("特等座", "特等座", "特等座", "无座"),
                texts((RecyclerView) held.findViewById(R.id.rlv), R.id.seat_tv).stream()
                        .map(seat -> seat.split(" ")[0]).collect(java.util.stream.Collectors.toList()));
        assertEquals("0", seatsLeft(date, "特等座"));
    }

    /** Tickets left in a class of G7501 on a date, as its details show them. */
    private static String seatsLeft(String date, String seatName) {
        Intent intent = new Intent();
        intent.putExtra("startSite", "上海虹桥");
        intent.putExtra("endSite", "杭州东");
        intent.putExtra("date", date);
        intent.putExtra("startTime", "07:00");
        TrainDetailsActivity details = launch(TrainDetailsActivity.class, intent);
        RecyclerView seats = (RecyclerView) details.findViewById(R.id.rlv);
        // Waits until all three classes of G7501 are listed before reading any of them.
        waitFor(() -> texts(seats, R.id.seat_name_tv).size() == 3);
        String left = texts(seats, R.id.tickets_left_tv).get(texts(seats, R.id.seat_name_tv).indexOf(seatName));
        // A class with no tickets shows 无票 and otherwise a count ending in 张; for example "3张"
        // becomes "3".
        return left.equals("无票") ? "0" : left.replace("张", "");
    }
}
