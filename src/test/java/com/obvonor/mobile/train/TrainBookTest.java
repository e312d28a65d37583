/*
 * Checks the train booking form from passengers to the payment screen: adults and children, the
 * price breakdown, a remark, online seat choice, and the refusal of a booking with children only.
 * Passengers and remarks come back as results handed to the form through answer(), as though their
 * screens had returned them. A successful submit opens the payment screen, whose seats, ticket
 * types and prices are checked against the choices made.
 */
package com.obvonor.mobile.train;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.tarin.ReserveTrainTicketsActivity;
import com.obvonor.mobile.tarin.TrainAddPersonActivity;
import com.obvonor.mobile.tarin.TrainPayOrderActivity;
import com.obvonor.mobile.ui.activities.user.AddCommentsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The booking form: passengers, children, seats chosen online, remark, the order it makes. */
public class TrainBookTest extends TrainTest {

    @Test
    public void formBooksAdultAndChildWithChosenSeatsAndOpensPayment() {
        loginAs("demo");
        String date = day(8);
        ReserveTrainTicketsActivity form = reserve("G1", "北京南", "上海虹桥", date, "二等座", "553.5");
        // Submitting before any passenger is added is refused with a toast.
        tap(form, R.id.submit_btn);
        assertEquals("请添加乘客", toast());

        choose(form, R.id.add_adult_tv, person("赵一", "110105198506120018", "1"));
        tap(form, R.id.add_children_tv);
        Dialog children = ShadowDialog.getLatestDialog();
        children.findViewById(R.id.sure_tv).performClick();
        Intent pickChild = nextStarted(form);
        assertEquals(TrainAddPersonActivity.class.getName(), pickChild.getComponent().getClassName());
        // The child picker is started with type "0", the same value that marks a child in the
        // person entries.
        assertEquals("0", pickChild.getStringExtra("type"));
        // The picker returns the whole list, so the adult is included again next to a child entry
        // with the same ID number and type "0".
        answerList(form, pickChild, person("赵一", "110105198506120018", "1"), person("赵一", "110105198506120018", "0"));
        // The child fare is half the adult fare: 553.50 + 276.75 = 830.25.
        assertEquals("¥830.25", text(form, R.id.money_tv));
        tap(form, R.id.money_tv);
        View prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("¥ 553.50x1", ((TextView) prices.findViewById(R.id.adult_price)).getText().toString());
        assertEquals("¥ 276.75x1", ((TextView) prices.findViewById(R.id.children_price)).getText().toString());
        // A second tap on the total closes the price breakdown it opened.
        tap(form, R.id.money_tv);

        tap(form, R.id.add_remake_rlt);
        Intent remark = nextStarted(form);
        assertEquals(AddCommentsActivity.class.getName(), remark.getComponent().getClassName());
        answer(form, remark, 1, new Intent().putExtra("remark", "出差"));
        assertEquals("出差", text(form, R.id.remark_tv));

        tap(form, R.id.choose_seats_online_rlt);
        // The seat list is laid out before use, and again after each tap, so that its first row
        // has child views to click.
        RecyclerView seats = laidOut((RecyclerView) form.findViewById(R.id.seats_rlv));
        assertEquals(View.VISIBLE, form.findViewById(R.id.choose_seats_online).getVisibility());
        seats.getChildAt(0).findViewById(R.id.a_img).performClick();
        laidOut(seats).getChildAt(0).findViewById(R.id.f_img).performClick();
        // Seats A and F of the first row fill both places for the two passengers, so a third seat
        // is refused.
        assertEquals("已选2/2座", text(form, R.id.choose_seats_tv));
        ShadowToast.reset();
        laidOut(seats).getChildAt(0).findViewById(R.id.c_img).performClick();
        assertEquals("选座数不能超过乘客数", toast());

        tap(form, R.id.submit_btn);
        Intent pay = nextStarted(form);
        assertEquals(TrainPayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The total with the child fare is passed to the payment screen as the "amount" extra.
        assertEquals(830.25, pay.getDoubleExtra("amount", 0), 0.001);

        TrainPayOrderActivity payment = launch(TrainPayOrderActivity.class, pay);
        waitFor(() -> text(payment, R.id.order_state).equals("占座成功"));
        RecyclerView tickets = (RecyclerView) payment.findViewById(R.id.rlv);
        // The seats chosen online, 01A and 01F in coach 05, come back on the held tickets in
        // passenger order, with the adult fare first and then the child fare.
        assertEquals(Arrays.asList("二等座 05车01A号", "二等座 05车01F号"), texts(tickets, R.id.seat_tv));
        assertEquals(Arrays.asList("成人票", "儿童票"), texts(tickets, R.id.passenger_type_tv));
        assertEquals(Arrays.asList("¥553.5", "¥276.75"), texts(tickets, R.id.ticket_price_tv));
        assertEquals("立即支付", text(payment, R.id.submit_btn));
        assertEquals("张三 13800138000", text(payment, R.id.contact_name_phone_tv));
    }

    @Test
    public void childrenAloneAreRefused() {
        loginAs("demo");
        ReserveTrainTicketsActivity form = reserve("G1", "北京南", "上海虹桥", day(8), "二等座", "553.5");
        choose(form, R.id.add_adult_tv, person("钱二", "110105198506120026", "0"));
        tap(form, R.id.submit_btn);
        assertEquals("儿童须由成人陪同乘车，请添加成人乘客", toast());
        // The refusal happens before the payment screen would be started, so no activity has been
        // started.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    /**
     * Packs the persons into a serializable ArrayList under "list" and answers the form's picker
     * intent with result code 1, as the picker screen returns its choice.
     */
    private static void answerList(ReserveTrainTicketsActivity form, Intent pick, com.obvonor.mobile.bean.TrainPersonBean... persons) {
        Intent result = new Intent();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("list", new java.util.ArrayList<>(Arrays.asList(persons)));
        result.putExtras(bundle);
        answer(form, pick, 1, result);
    }
}
