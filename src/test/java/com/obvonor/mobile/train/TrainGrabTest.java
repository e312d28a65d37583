/*
 * Checks the grab screens reached from the train home: the grab form's route, date, train and seat
 * pickers, the passenger form it leads to, and the grab order list. Each picker is launched from
 * the intent the form starts, and its result is handed back through answer. After that the form
 * shows a summary text, not the chosen values. The second test also opens the train picker on its
 * own to reach the screen that sets a train first.
 */
package com.obvonor.mobile.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.map.ChooseCityActivity;
import com.obvonor.mobile.tarin.ChooseSeatsActivity;
import com.obvonor.mobile.tarin.ChooseTrainNumberActivity;
import com.obvonor.mobile.tarin.RobbingOrderListActivity;
import com.obvonor.mobile.tarin.RobbingTicketsAddInfoActivity;
import com.obvonor.mobile.tarin.RobbingTrainTicketsActivity;
import com.obvonor.mobile.tarin.SetFirstTrainNumberActivity;
import com.obvonor.mobile.tarin.TrainAddPersonActivity;
import com.obvonor.mobile.tarin.TrainTicketsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** 抢票 from the train home: the route, date, trains and seats to grab, and the form that follows. */
public class TrainGrabTest extends TrainTest {

    private static RecyclerView rlv(android.app.Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.rlv);
    }

    @Test
    public void grabFormTakesCitiesTrainsAndSeats() {
        newMember(100);
        TrainTicketsActivity home = launch(TrainTicketsActivity.class);
        forgetStarted(home);
        tap(home, R.id.ticket_robbing_llt);
        Intent toGrab = nextStarted(home);
        // The home's current start station is carried into the grab form as an extra.
        assertEquals(text(home, R.id.start_name_tv), toGrab.getStringExtra("startName"));
        RobbingTrainTicketsActivity grab = launch(RobbingTrainTicketsActivity.class, toGrab);
        // The form shows the date it was given followed by a weekday that starts with 周, so only
        // that prefix is compared.
        assertTrue(text(grab, R.id.start_date_tv).startsWith(toGrab.getStringExtra("startDate") + " 周"));

        forgetStarted(grab);
        tap(grab, R.id.start_tv);
        Intent toCity = nextStarted(grab);
        ChooseCityActivity cities = launch(ChooseCityActivity.class, toCity);
        // Typing filters the city list, and the row is then picked by its full name 杭州市, which
        // becomes the start name.
        type(cities, R.id.serch_city_edt, "杭州");
        tapRow(rlv(cities), "杭州市");
        // The city picker's own result code is passed through, unlike the fixed 1 used for the
        // other pickers.
        answer(grab, toCity, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("杭州市", text(grab, R.id.start_name_tv));

        tap(grab, R.id.choose_train_rlt);
        Intent toTrains = nextStarted(grab);
        ChooseTrainNumberActivity trains = launch(ChooseTrainNumberActivity.class, toTrains);
        ShadowToast.reset();
        // Confirming with no train chosen only raises a toast, and the picker stays open for a
        // choice.
        tap(trains, R.id.sure_tv);
        assertEquals("请选择车次", toast());
        tapRow(rlv(trains), "G7501");
        tap(trains, R.id.sure_tv);
        assertEquals(Arrays.asList("G7501"), shadowOf(trains).getResultIntent().getStringArrayListExtra("trainNos"));
        answer(grab, toTrains, 1, shadowOf(trains).getResultIntent());
        // The form shows only that trains were chosen, not their numbers.
        assertEquals("已拿到车次", text(grab, R.id.train_number_tv));

        tap(grab, R.id.choose_seats_rlt);
        Intent toSeats = nextStarted(grab);
        ChooseSeatsActivity seats = launch(ChooseSeatsActivity.class, toSeats);
        tapRow(rlv(seats), "二等座");
        tapRow(rlv(seats), "一等座");
        tap(seats, R.id.sure_tv);
        // Seats do not come back in tap order: 二等座 was tapped first, but 一等座 leads the list.
        assertEquals(Arrays.asList("一等座", "二等座"), shadowOf(seats).getResultIntent().getStringArrayListExtra("seats"));
        answer(grab, toSeats, 1, shadowOf(seats).getResultIntent());
        assertEquals("已拿到座次", text(grab, R.id.train_seats_tv));

        tap(grab, R.id.submit_btn);
        RobbingTicketsAddInfoActivity form = launch(RobbingTicketsAddInfoActivity.class, nextStarted(grab));
        forgetStarted(form);
        tap(form, R.id.add_adult_tv);
        Intent toPersons = nextStarted(form);
        // Adding an adult opens the passenger picker with type "1".
        assertEquals("1", toPersons.getStringExtra("type"));
        launch(TrainAddPersonActivity.class, toPersons);
    }

    @Test
    public void grabOrdersStartANewGrabAndATrainIsSetFirst() {
        // No member is created here, because the test only moves between screens.
        TrainTicketsActivity home = launch(TrainTicketsActivity.class);
        forgetStarted(home);
        tap(home, R.id.ticket_robbing_processing_llt);
        Intent toOrders = nextStarted(home);
        assertEquals(RobbingOrderListActivity.class.getName(), toOrders.getComponent().getClassName());
        RobbingOrderListActivity orders = launch(RobbingOrderListActivity.class, toOrders);
        tap(orders, R.id.add_new_robbing_tv);
        Intent toGrab = nextStarted(orders);
        assertEquals(RobbingTrainTicketsActivity.class.getName(), toGrab.getComponent().getClassName());
        // The grab order list passes its own start date on to a new grab.
        assertEquals(toOrders.getStringExtra("startDate"), toGrab.getStringExtra("startDate"));

        // Launched with no intent, apart from the grab form above.
        ChooseTrainNumberActivity trains = launch(ChooseTrainNumberActivity.class);
        tap(trains, R.id.set_first_tv);
        SetFirstTrainNumberActivity first = launch(SetFirstTrainNumberActivity.class, nextStarted(trains));
        tapRow(rlv(first), "Kkkk3");
        assertEquals("Kkkk3", text(first, R.id.second_tv));
        tap(first, R.id.submit_btn);
        // Submitting after a train has been picked finishes the screen with result code 1.
        assertEquals(1, shadowOf(first).getResultCode());
    }
}
