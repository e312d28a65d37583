/*
 * Robolectric test that drives train booking screens from start to finish. It adds a contact,
 * books a ticket with that contact and a trip protection plan, pays with the trade password, and
 * then refunds a ticket from the order's details. A second case refunds one of two tickets, where
 * a fee is kept. Each chooser screen is launched from the intent the booking form started, and its
 * result intent is handed back to the form with answer. Balances are read from the backend's User
 * record.
 */
package com.obvonor.mobile.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.tarin.AddNewLinkPersonActivity;
import com.obvonor.mobile.tarin.ChooseContactsActivity;
import com.obvonor.mobile.tarin.ReserveTrainTicketsActivity;
import com.obvonor.mobile.tarin.TrainOrderDetailsActivity;
import com.obvonor.mobile.tarin.TripProtectionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.User;

/** The contact and trip protection of a booking, and refunding tickets from the order's details. */
public class TrainRefundTest extends TrainTest {

    /**
     * The add-contact, contact chooser, protection and order-details screens all hold their list
     * under the same id.
     */
    private static RecyclerView rlv(android.app.Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.rlv);
    }

    @Test
    public void contactAndProtectionGoIntoTheOrderAndARefundReturnsFareAndProtection() {
        User member = newMember(1000);
        AddNewLinkPersonActivity add = launch(AddNewLinkPersonActivity.class);
        // Lays out the screen's list so that its row views exist before the fields are filled.
        laidOut(rlv(add));
        type(add, R.id.name_tv, "马丽");
        type(add, R.id.phone_edt, "13966667777");
        type(add, R.id.id_no_edt, "110105198805120034");
        click(add, R.id.save_tv);
        assertEquals("添加成功", toast());

        ReserveTrainTicketsActivity form = reserve("G1", "北京南", "上海虹桥", day(12), "二等座", "553.5");
        choose(form, R.id.add_adult_tv, person("马丽", "110105198805120034", "1"));
        // Tapping the contact row starts the chooser, and nextStarted returns that intent.
        tap(form, R.id.choose_linkman_rlt);
        Intent contacts = nextStarted(form);
        ChooseContactsActivity chooser = launch(ChooseContactsActivity.class, contacts);
        // The chooser loads its contacts asynchronously, so the test waits until the contact saved
        // above is listed.
        waitFor(() -> texts(rlv(chooser), R.id.name_tv).contains("马丽"));
        tapRow(rlv(chooser), "马丽");
        // Result code 1 with the chooser's result intent reaches the form as if the chooser had
        // returned.
        answer(form, contacts, 1, shadowOf(chooser).getResultIntent());
        assertEquals("马丽 13966667777", text(form, R.id.linkman_tv));

        tap(form, R.id.trip_protection_rlt);
        Intent protection = nextStarted(form);
        TripProtectionActivity kinds = launch(TripProtectionActivity.class, protection);
        tapRow(rlv(kinds), "基础保障 ¥10/人");
        answer(form, protection, 1, shadowOf(kinds).getResultIntent());
        assertEquals("基础保障 ¥10/人", text(form, R.id.trip_protection_tv));
        // The total is the fare plus the protection: 553.5 + 10 = 563.50 for the one passenger.
        assertEquals("¥563.50", text(form, R.id.money_tv));

        tap(form, R.id.submit_btn);
        // The intent that opens the payment carries the new order's number, which is used later to
        // open its details.
        Intent intent = nextStarted(form);
        pay(payment(intent, "占座成功"), "123456");
        assertEquals("支付成功", toast());
        // Paying debits the total from the balance: 1000 - 563.5 = 436.5.
        assertEquals(436.5, member.Balance, 0.001);

        TrainOrderDetailsActivity order = details(intent.getStringExtra("orderNo"), "出票成功");
        assertEquals("马丽 13966667777", text(order, R.id.contact_name_phone_tv));
        // Clears earlier toasts so that toast() reads the refund's toast rather than the
        // payment's.
        ShadowToast.reset();
        tapInRow(rlv(order), "马丽", R.id.refund_tickets_tv);
        confirm();
        assertEquals("退票成功，¥563.5已退回余额", toast());
        // The refund returns the fare and the protection together, 563.5, so the balance is back
        // to 1000.
        assertEquals(1000, member.Balance, 0.001);
        // The order state changes after the refund completes, so the test waits for it.
        waitFor(() -> text(order, R.id.order_state).equals("已退票"));
        assertEquals(Arrays.asList("已退票"), texts(rlv(order), R.id.ticket_state_tv));
        // texts collects only shown views, so an empty list means no row still offers a refund.
        assertTrue(texts(rlv(order), R.id.refund_tickets_tv).isEmpty());
    }

    @Test
    public void refundWithinAWeekKeepsTheFeeOfTheRulesAndLeavesTheOtherTickets() {
        User member = newMember(1000);
        // Two adults at 73 each cost 146.
        String orderNo = paidOrder("G7501", "上海虹桥", "杭州东", day(3), "二等座", "73",
                person("范一", "440304198509230010", "1"), person("范二", "310101199501010027", "1"));
        // 1000 - 146 = 854 after paying.
        assertEquals(854, member.Balance, 0.001);
        TrainOrderDetailsActivity order = details(orderNo, "出票成功");
        ShadowToast.reset();
        tapInRow(rlv(order), "范一", R.id.refund_tickets_tv);
        confirm();
        // Two to eight days before departure the fee is five percent of the fare.
        assertEquals("退票成功，¥69.35已退回余额（退票费¥3.65）", toast());
        // The fee on 73 is 3.65, so 69.35 comes back: 854 + 69.35 = 923.35.
        assertEquals(923.35, member.Balance, 0.001);
        waitFor(() -> text(order, R.id.order_state).equals("部分退票"));
        // Rows keep their order: the refunded first passenger, then the second passenger whose
        // ticket is still issued.
        assertEquals(Arrays.asList("已退票", "已出票"), texts(rlv(order), R.id.ticket_state_tv));
        // Only the remaining issued row still shows its refund button.
        assertEquals(Arrays.asList("退票"), texts(rlv(order), R.id.refund_tickets_tv));
    }
}
