package com.obvonor.mobile.taxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvonor.mobile.AppTest;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.ui.activities.user.ChooseCarAddressActivity;
import com.obvonor.mobile.ui.base.BaseMapActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.TaxiApi;
import backend.User;

/** The taxi screens' tests: a member of their own, logged in, lets the app use the location. */
abstract class TaxiTest extends AppTest {

    protected User rider;

    @Before
    public void logInAndAllowLocation() {
        rider = newMember(1000);
        Preferences.setUserRealName(rider.realName);
        Preferences.setCellPhone(rider.Cellphone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Taps a view of the screen and runs what the tap queued. */
    static void tap(Activity activity, int id) {
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last that holds the view. */
    static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no dialog shown with that view");
    }

    /** The text of a view, "" when there is no such view. */
    static String text(View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The content of the panel shown last (booking or waiting). */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens a booking screen and waits for the pickup address from the map centre. */
    static <T extends BaseMapActivity> T open(Class<T> type) {
        T taxi = launch(type);
        waitFor(() -> text(taxi, R.id.start_address_tv).length() > 0);
        return taxi;
    }

    /** Waits for the row of the list whose text view shows the text, and taps it. */
    static void clickRow(RecyclerView list, int textId, String text) {
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i), textId).equals(text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
    }

    /** Searches the place in the address screen that the tapped row opens, and hands it back. */
    static void choose(BaseMapActivity taxi, int rowId, String place) {
        tap(taxi, rowId);
        Intent request = nextStarted(taxi);
        ChooseCarAddressActivity picker = launch(ChooseCarAddressActivity.class, request);
        settle();
        type(picker, R.id.address_edit, place);
        clickRow((RecyclerView) picker.findViewById(R.id.rlv), R.id.address_name_tv, place);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(taxi).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Chooses the destination and waits for the estimate of the first provider. */
    static View book(BaseMapActivity taxi, String destination) {
        choose(taxi, R.id.take_car_arrive_llt, destination);
        waitFor(() -> text(popup(), R.id.total_money).length() > 0);
        return popup();
    }
}
