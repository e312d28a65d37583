/*
 * Checks the train list for a route and date, with its sorting and date changes, and the details
 * screen for a train's classes, stops, berth prices and booking. query launches the list with
 * start and end stations, a date and a high-speed-only flag. The details tests launch the details
 * screen directly with stations, a date and a start time, which together pick the train. Dates
 * come from day(n), n days from now, so the presale and past-date rules are tested against the day
 * of the run.
 */
package com.obvonor.mobile.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.tarin.QueryTrainTicketsActivity;
import com.obvonor.mobile.tarin.ReserveTrainTicketsActivity;
import com.obvonor.mobile.tarin.TrainDetailsActivity;
import com.obvonor.mobile.tarin.TrainStopInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The trains of a route on a date, a train's seats and its stops. */
public class TrainQueryTest extends TrainTest {

    private static QueryTrainTicketsActivity query(String from, String to, String date, boolean onlyHighSpeed) {
        Intent intent = new Intent();
        intent.putExtra("startSite", from);
        intent.putExtra("endSite", to);
        // The list's date extra carries a trailing space, unlike the dates given to the details
        // screens.
        intent.putExtra("date", date + " ");
        intent.putExtra("onlyHighSpeed", onlyHighSpeed);
        return launch(QueryTrainTicketsActivity.class, intent);
    }

    private static RecyclerView rlv(android.app.Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.rlv);
    }

    @Test
    public void queryListsTheRoutesTrainsSortedAndOpensOne() {
        loginAs("demo");
        QueryTrainTicketsActivity query = query("北京南", "南京南", day(4), false);
        // Four trains run on this route; waiting on the count avoids reading a half-filled list.
        waitFor(() -> texts(rlv(query), R.id.train_type_tv).size() == 4);
        // The default order is by departure time, as the times below show.
        assertEquals(Arrays.asList("G101", "G1", "G3", "D311"), texts(rlv(query), R.id.train_type_tv));
        assertEquals(Arrays.asList("06:36", "09:00", "14:00", "21:21"), texts(rlv(query), R.id.start_time_tv));
        // 1023 km at 0.42 a km in second class, to half a yuan; the overnight D311 is cheapest.
        assertEquals("¥429.5", texts(rlv(query), R.id.money_tv).get(1));
        // Leaving at 21:21 and taking 6 hours 29 minutes, D311 arrives at 03:50 the next day.
        assertEquals("6时29分", texts(rlv(query), R.id.use_time_tv).get(3));

        tap(query, R.id.price_filter_llt);
        // Sorting by price puts the cheapest train, D311, first.
        assertEquals("D311", texts(rlv(query), R.id.train_type_tv).get(0));
        tap(query, R.id.use_time_filter_llt);
        // The first tap on the duration sort puts G3 first, and a second tap on the same control
        // reverses it so that D311 leads.
        assertEquals("G3", texts(rlv(query), R.id.train_type_tv).get(0));
        tap(query, R.id.use_time_filter_llt);
        assertEquals("D311", texts(rlv(query), R.id.train_type_tv).get(0));

        tap(query, R.id.after_day);
        // The next-day control moves the date on by one and loads the list again.
        assertEquals(day(5), ((TextView) query.findViewById(R.id.date_tv)).getText().toString());
        waitFor(() -> texts(rlv(query), R.id.train_type_tv).size() == 4);

        tapRow(rlv(query), "G1");
        Intent details = nextStarted(query);
        assertEquals(TrainDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details get the tapped train's start time and the new date, which pick the train.
        assertEquals("09:00", details.getStringExtra("startTime"));
        assertEquals(day(5), details.getStringExtra("date"));
    }

    @Test
    public void queryRefusesPastAndUnsoldDatesAndReportsEmptyRoutes() {
        loginAs("demo");
        QueryTrainTicketsActivity today = query("北京南", "上海虹桥", day(0), false);
        tap(today, R.id.before_tv);
        // On today's date the previous-day control is refused with a toast.
        assertEquals("出发日期不能早于今天", toast());

        ShadowToast.reset();
        query("北京南", "上海虹桥", day(30), false);
        // Thirty days ahead is already past the presale window.
        assertEquals("该日期车票尚未开售，预售期为30天", toast());

        ShadowToast.reset();
        query("北京南", "拉萨", day(2), false);
        assertEquals("该线路暂无车次", toast());

        // Only high-speed and bullet trains: the one express between Tianjin and Shanghai goes.
        QueryTrainTicketsActivity fast = query("天津", "上海", day(2), true);
        QueryTrainTicketsActivity all = query("天津", "上海", day(2), false);
        // Waiting on the full query gives the high-speed query, started earlier, time to fill too,
        // so its empty list is final.
        waitFor(() -> texts(rlv(all), R.id.train_type_tv).size() == 1);
        assertEquals(Collections.emptyList(), texts(rlv(fast), R.id.train_type_tv));
    }

    /** The details of the night train D311 from 济南西 to 上海, six days from now. */
    private static TrainDetailsActivity nightTrainDetails() {
        Intent intent = new Intent();
        intent.putExtra("startSite", "济南西");
        intent.putExtra("endSite", "上海");
        intent.putExtra("date", day(6));
        intent.putExtra("startTime", "23:34");
        return launch(TrainDetailsActivity.class, intent);
    }

    @Test
    public void detailsShowSeatsAndStopsAndBookAClassWithTickets() {
        loginAs("demo");
        TrainDetailsActivity details = nightTrainDetails();
        // D311 offers two classes on this stretch.
        waitFor(() -> texts(rlv(details), R.id.seat_name_tv).size() == 2);
        assertEquals(Arrays.asList("二等座", "动卧"), texts(rlv(details), R.id.seat_name_tv));
        assertEquals(Arrays.asList("¥285", "¥524"), texts(rlv(details), R.id.money_tv));
        assertEquals("D311", ((TextView) details.findViewById(R.id.train_no_tv)).getText().toString());
        // The night train reaches Shanghai the next morning.
        assertEquals(day(7), ((TextView) details.findViewById(R.id.end_date_tv)).getText().toString());
        // Leaving at 23:34 and arriving at 07:08, the trip takes 7 hours 34 minutes.
        assertEquals("7时34分", ((TextView) details.findViewById(R.id.use_time_tv)).getText().toString());

        tap(details, R.id.stop_info_tv);
        Intent stops = nextStarted(details);
        TrainStopInfoActivity stopInfo = launch(TrainStopInfoActivity.class, stops);
        waitFor(() -> texts(rlv(stopInfo), R.id.station_name_tv).size() == 4);
        // The first stop shows no arrival time, and the last stop shows no stopover.
        assertEquals(Arrays.asList("----", "23:30", "03:50", "07:08"), texts(rlv(stopInfo), R.id.arrive_time_tv));
        assertEquals(Arrays.asList("----", "4分钟", "4分钟", "----"), texts(rlv(stopInfo), R.id.stopover_time_tv));

        tapRow(rlv(details), "动卧");
        Intent reserve = nextStarted(details);
        assertEquals(ReserveTrainTicketsActivity.class.getName(), reserve.getComponent().getClassName());
        assertEquals("D311", reserve.getStringExtra("trainNo"));
        assertEquals("524", reserve.getStringExtra("price"));
        assertEquals(40, reserve.getIntExtra("seats", 0));
        // The booking screen gets the class's price as a string, its seat count as an int and the
        // next day as the end date.
        assertEquals(day(7), reserve.getStringExtra("endDate"));
    }

    @Test
    public void detailsShowEachClassOnceAfterQuickDateChanges() {
        loginAs("demo");
        TrainDetailsActivity details = nightTrainDetails();
        // Lets the first load finish, so the two quick date changes below each start a fresh load.
        settle();
        tap(details, R.id.after_day);
        tap(details, R.id.after_day);
        settle();
        assertEquals(day(8), ((TextView) details.findViewById(R.id.date_tv)).getText().toString());
        // Each class appears once, even though two loads overlapped.
        assertEquals(Arrays.asList("二等座", "动卧"), texts(rlv(details), R.id.seat_name_tv));
    }

    @Test
    public void aSleepersPriceShowsItsBerthPrices() {
        loginAs("demo");
        Intent intent = new Intent();
        intent.putExtra("startSite", "北京");
        intent.putExtra("endSite", "上海");
        intent.putExtra("date", day(6));
        intent.putExtra("startTime", "19:33");
        TrainDetailsActivity details = launch(TrainDetailsActivity.class, intent);
        waitFor(() -> texts(rlv(details), R.id.seat_name_tv).size() == 3);

        // 1463 km at 0.187, 0.194 and 0.2 a km for the hard sleeper's berths, to half a yuan.
        tapInRow(rlv(details), "硬卧", R.id.money_tv);
        Dialog hard = ShadowDialog.getLatestDialog();
        assertEquals("273.5", ((TextView) hard.findViewById(R.id.up_price)).getText().toString());
        // For example, 1463 × 0.194 = 283.82, whose nearest half yuan is 284.0.
        assertEquals("284.0", ((TextView) hard.findViewById(R.id.middle_price)).getText().toString());
        assertEquals("292.5", ((TextView) hard.findViewById(R.id.down_price)).getText().toString());
        hard.findViewById(R.id.close_rlt).performClick();
        // Closing the dialog hides it before the next price is tapped.
        assertFalse(hard.isShowing());

        // A soft sleeper has no middle berth.
        tapInRow(rlv(details), "软卧", R.id.money_tv);
        Dialog soft = ShadowDialog.getLatestDialog();
        assertEquals("401.0", ((TextView) soft.findViewById(R.id.up_price)).getText().toString());
        assertEquals(View.GONE, soft.findViewById(R.id.middle_llt).getVisibility());
        assertEquals("439.0", ((TextView) soft.findViewById(R.id.down_price)).getText().toString());

        // A seat class without berths books when its price is tapped, as its row does.
        tapInRow(rlv(details), "硬座", R.id.money_tv);
        // A seat class shows no price dialog; tapping its price starts booking directly.
        assertEquals(ReserveTrainTicketsActivity.class.getName(), nextStarted(details).getComponent().getClassName());
    }
}
