/*
 * Robolectric test that walks from the app's home list into the train home screen. It picks an
 * arrival station through the filtered station list and a date through the calendar. It then sets
 * the high-speed-only toggle, swaps the stations, and checks the extras of the query intent that
 * submitting starts. Each picker is launched from the intent the train home started, and its
 * result is handed back with answer. Two private helpers read the text of each home entry and find
 * the station list inside its indexed layout.
 */
package com.obvonor.mobile.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.tarin.CalendarSelectAcitivity;
import com.obvonor.mobile.tarin.ChooseTrainStationsActivity;
import com.obvonor.mobile.tarin.QueryTrainTicketsActivity;
import com.obvonor.mobile.tarin.TrainTicketsActivity;
import com.obvonor.mobile.ui.activities.MainActivity;

import org.junit.Test;

import java.util.Arrays;

/** The train home: stations, date, high-speed only, the query it opens. */
public class TrainSearchTest extends TrainTest {

    @Test
    public void homeTakesStationsAndDateAndOpensTheQuery() {
        loginAs("demo");
        MainActivity main = launch(MainActivity.class);
        ListView entries = (ListView) main.findViewById(R.id.home_list);
        // Finds the list position of the train entry, then clicks that child with the position
        // used as both position and id.
        int entry = Arrays.asList(texts(entries)).indexOf("火车票");
        entries.performItemClick(entries.getChildAt(entry), entry, entry);
        Intent open = nextStarted(main);
        assertEquals(TrainTicketsActivity.class.getName(), open.getComponent().getClassName());
        TrainTicketsActivity home = launch(TrainTicketsActivity.class, open);

        // Tapping the arrival station name opens the station picker.
        tap(home, R.id.end_name_tv);
        Intent pick = nextStarted(home);
        assertEquals(ChooseTrainStationsActivity.class.getName(), pick.getComponent().getClassName());
        ChooseTrainStationsActivity stations = launch(ChooseTrainStationsActivity.class, pick);
        // Stations load asynchronously, so the test waits until a known station is listed.
        waitFor(() -> texts(rows(stations), R.id.station_tv).contains("北京南"));
        type(stations, R.id.serch_city_edt, "guangz");
        // A pinyin prefix narrows the list to one station, shown under its letter header, which is
        // also a station_tv row.
        assertEquals(Arrays.asList("G", "广州南"), texts(rows(stations), R.id.station_tv));
        tapRow(rows(stations), "广州南");
        // The picker closes with result code 1, and the same code is passed back to the train
        // home.
        assertEquals(1, shadowOf(stations).getResultCode());
        answer(home, pick, 1, shadowOf(stations).getResultIntent());
        assertEquals("广州南", ((TextView) home.findViewById(R.id.end_name_tv)).getText().toString());

        tap(home, R.id.start_date_rlt);
        Intent dateIntent = nextStarted(home);
        // The flag asks the calendar for one date rather than a range.
        assertEquals("single", dateIntent.getStringExtra("flag"));
        CalendarSelectAcitivity calendar = launch(CalendarSelectAcitivity.class, dateIntent);
        // Day cells are tagged with their date string; the cell 29 days ahead is drawn, but the
        // one 30 days ahead is disabled.
        waitFor(() -> calendar.findViewById(R.id.calendar_select).findViewWithTag(day(29)) != null);
        assertFalse(calendar.findViewById(R.id.calendar_select).findViewWithTag(day(30)).isEnabled());
        calendar.findViewById(R.id.calendar_select).findViewWithTag(day(3)).performClick();
        tap(calendar, R.id.sure_tv);
        // The calendar's result is handed back with result code 0.
        answer(home, dateIntent, 0, shadowOf(calendar).getResultIntent());

        tap(home, R.id.onlysee_high_speed_tv);
        // Swapping makes the picked arrival station the departure, and the previous departure the
        // arrival, as the asserted extras show.
        tap(home, R.id.change_rlt);
        tap(home, R.id.submit_btn);
        Intent query = nextStarted(home);
        assertEquals(QueryTrainTicketsActivity.class.getName(), query.getComponent().getClassName());
        assertEquals("广州南", query.getStringExtra("startSite"));
        assertEquals("北京南", query.getStringExtra("endSite"));
        assertEquals(day(3), query.getStringExtra("date"));
        assertTrue(query.getBooleanExtra("onlyHighSpeed", false));
    }

    /**
     * Measures and lays out the list at 1080 by 4000 pixels so that it creates child views, then
     * reads only those children, so entries below that height are missed.
     */
    private static String[] texts(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        String[] texts = new String[list.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) list.getChildAt(i).findViewById(R.id.home_entry_tv)).getText().toString();
        }
        return texts;
    }

    private static RecyclerView rows(ChooseTrainStationsActivity stations) {
        // The station RecyclerView has no id of its own; it is the first child of the indexed
        // layout.
        return (RecyclerView) ((android.view.ViewGroup) stations.findViewById(R.id.indexableLayout)).getChildAt(0);
    }
}
