/*
 * Four tests cover this booking screen: route and estimates by tier and provider, an immediate
 * order for another passenger followed to completion, a reserved order resumed after reopening and
 * then cancelled, and the checks made before ordering. TaxiTest supplies open(), book(), choose()
 * and the rider. TaxiApi.orders(rider) exposes the server's order records, whose state changes the
 * screen picks up by polling.
 */
package com.obvonor.mobile.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.map.CarOrderDetailsActivity;
import com.obvonor.mobile.map.ChoosePersonActivity;
import com.obvonor.mobile.map.TakeTaxiActivity;
import com.obvonor.mobile.ui.activities.user.AddCommentsActivity;
import com.obvonor.mobile.ui.comm.TakeCarOrderActivity;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import backend.TaxiApi;

/** 易联 taxi: book on the map, estimate, place, track, cancel, and the orders. */
public class TakeTaxiTest extends TaxiTest {

    @Test
    public void bookingShowsPickupRouteAndProviderEstimates() {
        TakeTaxiActivity taxi = open(TakeTaxiActivity.class);
        assertEquals("人民广场", text(taxi, R.id.start_address_tv));
        View panel = book(taxi, "外滩");
        assertEquals("外滩", text(taxi, R.id.arrive_address_tv));
        SupportMapFragment map = (SupportMapFragment) taxi.getSupportFragmentManager().findFragmentById(R.id.map_frag);
        // Choosing a destination draws exactly one route.
        assertEquals(1, map.getMap().getPolylines().size());
        assertTrue(text(panel, R.id.has_car_tv).matches("共计\\d+米,预计\\d+分钟到达"));

        // A 豪华型 car costs three times an 经济型 one.
        double economy = Double.parseDouble(text(panel, R.id.total_money));
        RecyclerView tiers = (RecyclerView) panel.findViewById(R.id.rlv);
        clickRow(tiers, R.id.car_type_tv, "豪华型");
        waitFor(() -> Double.parseDouble(text(popup(), R.id.total_money)) > economy);
        // The 0.2 tolerance allows for rounding of the shown prices; an economy price of 20.00
        // expects 60 within 0.2.
        assertEquals(economy * 3, Double.parseDouble(text(popup(), R.id.total_money)), 0.2);

        // 神州 runs no 经济型 cars, so none can be called.
        clickRow(tiers, R.id.car_type_tv, "经济型");
        // Returning to 经济型 restores the first price before switching to a provider that has no car
        // of that tier.
        waitFor(() -> Double.parseDouble(text(popup(), R.id.total_money)) == economy);
        clickRow((RecyclerView) panel.findViewById(R.id.car_type_rlv), R.id.car_type_name_tv, "神州");
        assertEquals("暂无车辆", text(panel, R.id.has_car_tv));
        panel.findViewById(R.id.take_car_btn).performClick();
        assertEquals("暂无车辆", toast());
        // Either there is no order at all or the first one is not pending, so the refused tap left
        // nothing waiting for a driver.
        assertTrue(TaxiApi.orders(rider).isEmpty() || !TaxiApi.orders(rider).get(0).state.equals("pending"));
    }

    @Test
    public void orderForAnotherPassengerIsTrackedToTheEndAndListed() {
        TakeTaxiActivity taxi = open(TakeTaxiActivity.class);
        View panel = book(taxi, "东方明珠");

        panel.findViewById(R.id.add_beizhu).performClick();
        Intent request = nextStarted(taxi);
        AddCommentsActivity comments = launch(AddCommentsActivity.class, request);
        type(comments, R.id.intro_edt, "带一个大行李箱，请开后备箱");
        click(comments, R.id.submit_btn);
        // The result code and intent are passed back by hand, and the panel shows the remark cut
        // to ten characters followed by "...".
        shadowOf(taxi).receiveResult(request, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        assertEquals("带一个大行李箱，请开...", text(panel, R.id.add_beizhu));

        panel.findViewById(R.id.choose_person).performClick();
        request = nextStarted(taxi);
        ChoosePersonActivity person = launch(ChoosePersonActivity.class, request);
        type(person, R.id.person_name_edt, "王五");
        type(person, R.id.person_phone_edt, "13700137000");
        click(person, R.id.person_ok_btn);
        // The passenger returned here replaces the rider on the order.
        shadowOf(taxi).receiveResult(request, shadowOf(person).getResultCode(), shadowOf(person).getResultIntent());
        assertEquals("王五 13700137000", text(panel, R.id.choose_person));

        panel.findViewById(R.id.take_car_btn).performClick();
        waitFor(() -> text(popup(), R.id.status_tv).equals("正在通知车辆...."));
        TaxiApi.Order order = TaxiApi.orders(rider).get(0);
        assertEquals("王五", order.passengerName);
        assertEquals("13700137000", order.passengerPhone);
        assertEquals("带一个大行李箱，请开后备箱", order.remark);
        assertEquals("didi", order.source);
        // An immediate order has no departure time.
        assertNull(order.departureTime);
        assertEquals("立即用车", text(popup(), R.id.take_car_time_tv));

        // The app polls every 5 seconds; each poll finds the order one state further on.
        waitFor(() -> text(taxi, R.id.hint_tv).equals("司机正在赶来，已为您预估接驾路线"));
        assertTrue(text(popup(), R.id.driver_jiedan_tv).endsWith("单"));
        assertFalse(text(popup(), R.id.paizhao_tv).isEmpty());
        // Arrival hides the cancel button, and the "订单完成" message follows once the order is
        // completed.
        waitFor(() -> text(taxi, R.id.hint_tv).equals("司机已到达上车地点,请尽快上车"));
        waitFor(() -> popup().findViewById(R.id.cancel_order_tv).getVisibility() == View.GONE);
        waitFor(() -> "订单完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("completed", order.state);
        // After completion the car-choice layout is visible again.
        assertEquals(View.VISIBLE, taxi.findViewById(R.id.car_llt).getVisibility());

        tap(taxi, R.id.order_list_tv);
        TakeCarOrderActivity orders = launch(TakeCarOrderActivity.class, nextStarted(taxi));
        clickRow((RecyclerView) orders.findViewById(R.id.rlv), R.id.order_state_tv, "已完成");
        Intent details = nextStarted(orders);
        assertEquals(order.orderNo, details.getStringExtra("orderNo"));
        CarOrderDetailsActivity shown = launch(CarOrderDetailsActivity.class, details);
        assertEquals("实际支付", text(shown, R.id.is_true_pay_tv));
        // A completed order shows the actual-payment label, yet the amount equals the estimate.
        assertEquals(String.format(Locale.ROOT, "%.2f", Double.parseDouble(order.estimatePrice)), text(shown, R.id.total_money));
        // The details screen joins name and phone without the space the panel uses.
        assertEquals("王五13700137000", text(shown, R.id.user_name_phone_tv));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.driver_rlt).getVisibility());
    }

    @Test
    public void reservedOrderIsResumedOnReopeningAndCancelled() {
        TakeTaxiActivity taxi = open(TakeTaxiActivity.class);
        tap(taxi, R.id.take_car_later_tv);
        tap(taxi, R.id.order_car_time_tv);
        Dialog picker = dialogWith(R.id.day_picker);
        ((NumberPicker) picker.findViewById(R.id.day_picker)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.hour_picker)).setValue(10);
        ((NumberPicker) picker.findViewById(R.id.minute_picker)).setValue(3);
        // Day value 1 reads 明天 and minute value 3 reads 30, so the minute picker counts in tens.
        picker.findViewById(R.id.picker_ok_tv).performClick();
        assertEquals("明天10:30", text(taxi, R.id.order_car_time_tv));

        View panel = book(taxi, "外滩");
        panel.findViewById(R.id.take_car_btn).performClick();
        waitFor(() -> text(popup(), R.id.status_tv).equals("正在通知车辆...."));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(tomorrow.getTime());
        TaxiApi.Order order = TaxiApi.orders(rider).get(0);
        // The server gets the departure time with seconds, while the popup shows it without them.
        assertEquals(day + " 10:30:00", order.departureTime);
        assertEquals(day + " 10:30", text(popup(), R.id.take_car_time_tv));

        // Leaving while waiting, then opening the screen again, goes back to the order.
        tap(taxi, R.id.back_img);
        // Going back while waiting finishes the screen without cancelling, and a new launch finds
        // the pending order and shows it.
        assertTrue(taxi.isFinishing());
        TakeTaxiActivity again = launch(TakeTaxiActivity.class);
        waitFor(() -> popup().findViewById(R.id.cancel_order_tv) != null && popup().isShown()
                && popup().findViewById(R.id.cancel_order_tv).getVisibility() == View.VISIBLE);

        // Cancelling asks once the reopened screen has the order's details.
        waitFor(() -> popup().findViewById(R.id.cancel_order_tv).performClick()
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // dialog_yes_tv only closes the dialog and keeps the order; dialog_no_tv, labelled
        // "确认取消取消", cancels it.
        Dialog dialog = dialogWith(R.id.dialog_yes_tv);
        dialog.findViewById(R.id.dialog_yes_tv).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(order.state.equals("cancelled"));
        popup().findViewById(R.id.cancel_order_tv).performClick();
        dialog = dialogWith(R.id.dialog_no_tv);
        assertEquals("确认取消取消", text(dialog.getWindow().getDecorView(), R.id.dialog_no_tv));
        dialog.findViewById(R.id.dialog_no_tv).performClick();
        assertEquals("订单已取消", toast());
        assertEquals("cancelled", order.state);
        // After the cancel the destination is cleared and the car-choice layout returns.
        assertEquals("", text(again, R.id.arrive_address_tv));
        assertEquals(View.VISIBLE, again.findViewById(R.id.car_llt).getVisibility());
    }

    @Test
    public void orderNeedsADifferentDestinationAndAPassenger() {
        // With an empty real name there is no default passenger, so the order is refused until one
        // is chosen.
        Preferences.setUserRealName("");
        TakeTaxiActivity taxi = open(TakeTaxiActivity.class);
        // A destination equal to the start is rejected and left empty.
        choose(taxi, R.id.take_car_arrive_llt, "人民广场");
        assertEquals("起点和终点的位置不能一样，请重新选择", toast());
        assertEquals("", text(taxi, R.id.arrive_address_tv));

        View panel = book(taxi, "新天地");
        List<TaxiApi.Order> before = TaxiApi.orders(rider);
        panel.findViewById(R.id.take_car_btn).performClick();
        assertEquals("请选择乘车人", toast());
        assertEquals(before.size(), TaxiApi.orders(rider).size());

        // Back closes the booking panel and forgets the destination, then leaves.
        tap(taxi, R.id.back_img);
        // The first back closes the booking panel, and the second one leaves the screen.
        assertFalse(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("", text(taxi, R.id.arrive_address_tv));
        tap(taxi, R.id.back_img);
        assertTrue(taxi.isFinishing());
    }
}
