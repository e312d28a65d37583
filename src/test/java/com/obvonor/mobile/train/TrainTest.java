package com.obvonor.mobile.train;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvonor.mobile.AppTest;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.TrainPersonBean;
import com.obvonor.mobile.tarin.ReserveTrainTicketsActivity;
import com.obvonor.mobile.tarin.TrainOrderDetailsActivity;
import com.obvonor.mobile.tarin.TrainPayOrderActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Helpers of the train tests: travel dates, passengers, and reading or tapping list rows. */
abstract class TrainTest extends AppTest {

    /** A travel date this many days ahead, "yyyy-MM-dd". */
    static String day(int ahead) {
        return LocalDate.now().plusDays(ahead).toString();
    }

    /** A passenger as TrainAddPersonActivity hands it back (type "1" adult, "0" child). */
    static TrainPersonBean person(String name, String idCard, String passengerType) {
        TrainPersonBean person = new TrainPersonBean();
        person.setPassengerName(name);
        person.setIdCard(idCard);
        person.setIdType("1");
        person.setPhone("13800138000");
        person.setPassengerType(passengerType);
        return person;
    }

    /** Lets a RecyclerView lay out the rows it was given. */
    static RecyclerView laidOut(RecyclerView rlv) {
        rlv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 1080, 20000);
        return rlv;
    }

    /** The text of the view with this id in each row the list shows. */
    static List<String> texts(RecyclerView rlv, int id) {
        laidOut(rlv);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rlv.getChildCount(); i++) {
            View view = rlv.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** The shown view under root whose text is this, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of a list that shows this text. */
    static void tapRow(RecyclerView rlv, String text) {
        laidOut(rlv);
        for (int i = 0; i < rlv.getChildCount(); i++) {
            if (withText(rlv.getChildAt(i), text) != null) {
                rlv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps a view and lets the main looper run, so that a next tap is not debounced. */
    static void tap(Activity activity, int id) {
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The booking form for a seat class of a train, as TrainDetailsActivity opens it. */
    static ReserveTrainTicketsActivity reserve(String trainNo, String from, String to, String date, String seatName, String price) {
        Intent intent = new Intent();
        intent.putExtra("trainNo", trainNo);
        intent.putExtra("startSite", from);
        intent.putExtra("endSite", to);
        intent.putExtra("startTime", "09:00");
        intent.putExtra("endTime", "13:28");
        intent.putExtra("startDate", date);
        intent.putExtra("endDate", date);
        intent.putExtra("runTimeSpan", "268");
        intent.putExtra("seatName", seatName);
        intent.putExtra("price", price);
        intent.putExtra("seats", 10);
        return launch(ReserveTrainTicketsActivity.class, intent);
    }

    /** Picks passengers on the form as TrainAddPersonActivity returns them. */
    static void choose(ReserveTrainTicketsActivity form, int button, TrainPersonBean... persons) {
        tap(form, button);
        Intent pick = nextStarted(form);
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", new ArrayList<>(Arrays.asList(persons)));
        result.putExtras(bundle);
        answer(form, pick, 1, result);
    }

    /** Books adults on a train and returns the intent that opens the new order's payment. */
    static Intent book(String trainNo, String from, String to, String date, String seatName, String price,
                       boolean acceptNoSeat, TrainPersonBean... adults) {
        ReserveTrainTicketsActivity form = reserve(trainNo, from, to, date, seatName, price);
        choose(form, R.id.add_adult_tv, adults);
        if (acceptNoSeat) {
            tap(form, R.id.accept_no_seats_img);
        }
        forgetStarted(form);
        tap(form, R.id.submit_btn);
        return nextStarted(form);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the payment of a new order and waits until its seats are held or refused. */
    static TrainPayOrderActivity payment(Intent pay, String state) {
        TrainPayOrderActivity payment = launch(TrainPayOrderActivity.class, pay);
        waitFor(() -> text(payment, R.id.order_state).equals(state));
        return payment;
    }

    /** Taps the screen's pay button and enters the trade password on the keypad that opens. */
    static void pay(Activity screen, String password) {
        ShadowToast.reset();
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(screen, R.id.submit_btn);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.payBord);
        for (char digit : password.toCharArray()) {
            withText(keypad, String.valueOf(digit)).performClick();
        }
    }

    /** Books adults on a train, pays with the trade password 123456 and returns the order's number. */
    static String paidOrder(String trainNo, String from, String to, String date, String seatName, String price,
                            TrainPersonBean... adults) {
        Intent intent = book(trainNo, from, to, date, seatName, price, false, adults);
        TrainPayOrderActivity payment = payment(intent, "占座成功");
        pay(payment, "123456");
        waitFor(() -> "支付成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The payment goes on to the order's details.
        nextStarted(payment);
        return intent.getStringExtra("orderNo");
    }

    /** The details of an order, once they show this state. */
    static TrainOrderDetailsActivity details(String orderNo, String state) {
        TrainOrderDetailsActivity details = launch(TrainOrderDetailsActivity.class, new Intent().putExtra("orderNo", orderNo));
        waitFor(() -> text(details, R.id.order_state).equals(state));
        return details;
    }

    /** Taps the view with this id in the row of a list that shows this text. */
    static void tapInRow(RecyclerView rlv, String text, int id) {
        laidOut(rlv);
        for (int i = 0; i < rlv.getChildCount(); i++) {
            if (withText(rlv.getChildAt(i), text) != null) {
                rlv.getChildAt(i).findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Forgets the screens started so far (the record is the app's, not one screen's). */
    static void forgetStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Answers the confirm dialog shown last with its positive button. */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result of the screen the activity started last back to it. */
    static void answer(Activity activity, Intent started, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(started, resultCode, data);
    }
}
