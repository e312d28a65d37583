/*
 * Follows one taxi order through this booking flow from booking to the order details. book() opens
 * the booking panel for a destination. Placing the order adds a record to TaxiApi for the rider,
 * and the test checks that record against what the panel showed. The screen then shows the
 * driver's route, is cancelled back to booking, and the order list and detail screen show the
 * cancelled order. order.state is read from the same record object that the cancel updates.
 */
package com.obvonor.mobile.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.obvonor.mobile.R;
import com.obvonor.mobile.mjtaxi.MjCarOrderDetailsActivity;
import com.obvonor.mobile.mjtaxi.MjTakeCarOrderActivity;
import com.obvonor.mobile.mjtaxi.MjTakeTaxiActivity;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;

import org.junit.Test;

import java.util.Locale;

import backend.TaxiApi;

/** 美景 taxi: the same booking through the mjallTaxi endpoints, and its order list. */
public class MjTakeTaxiTest extends TaxiTest {

    @Test
    public void orderIsPlacedTrackedToTheDriverCancelledAndListed() {
        MjTakeTaxiActivity taxi = open(MjTakeTaxiActivity.class);
        View panel = book(taxi, "静安寺");
        // Both distance and minutes must be whole numbers in the panel text.
        assertTrue(text(panel, R.id.has_car_tv).matches("共计\\d+米,预计\\d+分钟到达"));
        panel.findViewById(R.id.take_car_btn).performClick();
        waitFor(() -> text(popup(), R.id.status_tv).equals("正在通知车辆...."));
        TaxiApi.Order order = TaxiApi.orders(rider).get(0);
        // The order keeps the rider's real name and the panel's estimate as strings, compared
        // exactly as shown.
        assertTrue(order.mj);
        assertEquals("didi", order.source);
        assertEquals(rider.realName, order.passengerName);
        assertEquals(text(panel, R.id.total_money), order.estimatePrice);

        // Once a driver has taken the order, his way to the pickup is drawn.
        waitFor(() -> text(taxi, R.id.hint_tv).equals("司机正在赶来，已为您预估接驾路线"));
        SupportMapFragment map = (SupportMapFragment) taxi.getSupportFragmentManager().findFragmentById(R.id.map_frag);
        // The driver's way to the pickup is a single polyline on the map.
        waitFor(() -> map.getMap().getPolylines().size() == 1);
        assertTrue(text(popup(), R.id.driver_jiedan_tv).endsWith("单"));

        popup().findViewById(R.id.cancel_order_tv).performClick();
        // In this dialog dialog_no_tv is the button that confirms the cancel.
        Dialog dialog = dialogWith(R.id.dialog_no_tv);
        dialog.findViewById(R.id.dialog_no_tv).performClick();
        assertEquals("订单已取消", toast());
        assertEquals("cancelled", order.state);

        // Back at booking, dragging the map picks a new pickup again.
        settle();
        String start = text(taxi, R.id.start_address_tv);
        View mapView = map.getMap().getMapView();
        // A down, move and up sequence drags the map by 80 pixels each way; the pickup address
        // then changes.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -80, -80, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -80, -80, 0));
        waitFor(() -> !text(taxi, R.id.start_address_tv).equals(start));

        tap(taxi, R.id.order_list_tv);
        MjTakeCarOrderActivity orders = launch(MjTakeCarOrderActivity.class, nextStarted(taxi));
        // Tapping the cancelled row opens the details with the same orderNo.
        clickRow((RecyclerView) orders.findViewById(R.id.rlv), R.id.order_state_tv, "已取消");
        Intent details = nextStarted(orders);
        assertEquals(order.orderNo, details.getStringExtra("orderNo"));
        MjCarOrderDetailsActivity shown = launch(MjCarOrderDetailsActivity.class, details);
        assertEquals("已取消", text(shown, R.id.state));
        // A cancelled order shows the estimate label, the estimate to two decimals and no driver
        // section.
        assertEquals("预估价格", text(shown, R.id.is_true_pay_tv));
        assertEquals(String.format(Locale.ROOT, "%.2f", Double.parseDouble(order.estimatePrice)), text(shown, R.id.total_money));
        assertEquals(View.GONE, shown.findViewById(R.id.driver_rlt).getVisibility());
    }
}
