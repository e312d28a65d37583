/*
 * Exercises the member's saved passengers across the add screen, the passenger picker and the
 * contact edit screen. The add helper fills and saves the add form and returns the toast it
 * raises. choose opens the picker with a passenger type and an empty list of passengers already
 * chosen. Passengers saved on the add screen appear in later pickers under the same login, so each
 * test adds first and then opens the picker. The last test opens it twice to see that a deletion
 * lasts.
 */
package com.obvonor.mobile.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.TrainPersonBean;
import com.obvonor.mobile.tarin.AddNewLinkPersonActivity;
import com.obvonor.mobile.tarin.EditContactsActivity;
import com.obvonor.mobile.tarin.TrainAddPersonActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The member's saved passengers: add, verify and choose, complete, delete. */
public class TrainPassengerTest extends TrainTest {

    /** Adds a passenger through the add screen and returns the toast it shows. */
    private static String add(String name, String idNo, String phone) {
        // Reset so the returned toast belongs to this save alone.
        ShadowToast.reset();
        AddNewLinkPersonActivity add = launch(AddNewLinkPersonActivity.class);
        laidOut((RecyclerView) add.findViewById(R.id.rlv));
        type(add, R.id.name_tv, name);
        type(add, R.id.phone_edt, phone);
        type(add, R.id.id_no_edt, idNo);
        click(add, R.id.save_tv);
        return toast();
    }

    private static TrainAddPersonActivity choose(String type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        Bundle bundle = new Bundle();
        // An empty list means the picker opens with no passenger already chosen.
        bundle.putSerializable("list", new ArrayList<TrainPersonBean>());
        intent.putExtras(bundle);
        return launch(TrainAddPersonActivity.class, intent);
    }

    private static RecyclerView rlv(TrainAddPersonActivity choose) {
        return (RecyclerView) choose.findViewById(R.id.rlv);
    }

    @Test
    public void addedPassengerIsVerifiedChosenAndHandedBack() {
        loginAs("demo");
        assertEquals("添加成功", add("周一", "110101199003070011", "13911112222"));
        // This ID number is refused and not saved, so it is absent from the picker below.
        assertEquals("身份证号码有误", add("周二", "110101199003070012", "13911112222"));
        // An ID number that is already saved is refused, even when no phone is given.
        assertEquals("该乘客已存在", add("周一", "110101199003070011", ""));

        TrainAddPersonActivity choose = choose("1");
        waitFor(() -> texts(rlv(choose), R.id.person_name_tv).contains("周一"));
        assertFalse(texts(rlv(choose), R.id.person_name_tv).contains("周二"));
        tapRow(rlv(choose), "周一");
        // The chosen count updates asynchronously after the tap.
        waitFor(() -> ((TextView) choose.findViewById(R.id.have_choose_tv)).getText().toString().equals("已选择1位乘客"));
        tap(choose, R.id.submit_btn);
        assertEquals(1, shadowOf(choose).getResultCode());
        @SuppressWarnings("unchecked")
        List<TrainPersonBean> chosen = (List<TrainPersonBean>) shadowOf(choose).getResultIntent().getExtras().getSerializable("list");
        assertEquals(1, chosen.size());
        assertEquals("110101199003070011", chosen.get(0).getIdCard());
        // The returned passenger carries the type the picker was opened with.
        assertEquals("1", chosen.get(0).getPassengerType());
    }

    @Test
    public void passengerWithoutPhoneIsCompletedOnTheEditScreen() {
        loginAs("demo");
        assertEquals("添加成功", add("吴三", "310115199211080017", ""));
        TrainAddPersonActivity choose = choose("1");
        waitFor(() -> texts(rlv(choose), R.id.person_name_tv).contains("吴三"));
        // A passenger with no phone is not chosen on tap; the picker opens the edit screen for
        // that ID card instead.
        tapRow(rlv(choose), "吴三");
        Intent edit = nextStarted(choose);
        assertEquals(EditContactsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("310115199211080017", edit.getStringExtra("idCard"));

        ShadowToast.reset();
        EditContactsActivity editor = launch(EditContactsActivity.class, edit);
        laidOut((RecyclerView) editor.findViewById(R.id.rlv));
        type(editor, R.id.phone_edt, "1391111");
        click(editor, R.id.save_tv);
        // A seven-digit phone is refused with a toast and the screen stays open.
        assertEquals("手机号码有误", toast());
        type(editor, R.id.phone_edt, "13933334444");
        tap(editor, R.id.add_card_no_rlt);
        // The ID type is picked from a popup window, which is reached through the application's
        // latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.passport).performClick();
        click(editor, R.id.save_tv);
        waitFor(() -> editor.isFinishing());
        assertEquals(1, shadowOf(editor).getResultCode());

        // Handing the editor's result back makes the picker reload and show the new phone.
        answer(choose, edit, 1, new Intent());
        waitFor(() -> texts(rlv(choose), R.id.person_phone_tv).contains("13933334444"));
        // The passport chosen on the edit screen was saved: only an ID card is labelled 身份证.
        RecyclerView rows = laidOut(rlv(choose));
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Keeps the last row that contains the name, since the loop has no early exit.
            row = withText(rows.getChildAt(i), "吴三") != null ? rows.getChildAt(i) : row;
        }
        assertEquals("", ((TextView) row.findViewById(R.id.person_id_tv)).getText().toString());
        tapRow(rlv(choose), "吴三");
        // Now that the phone is filled in, tapping the row selects the passenger instead of
        // opening the edit screen.
        waitFor(() -> ((TextView) choose.findViewById(R.id.have_choose_tv)).getText().toString().equals("已选择1位乘客"));
    }

    @Test
    public void deletedPassengerLeavesTheListAndTheBackend() {
        loginAs("demo");
        assertEquals("添加成功", add("郑五", "440305198802150016", "13955556666"));
        assertEquals("添加成功", add("钱六", "440305198802150024", "13955557777"));
        TrainAddPersonActivity choose = choose("1");
        waitFor(() -> texts(rlv(choose), R.id.person_name_tv).contains("郑五"));
        ShadowToast.reset();
        RecyclerView list = laidOut(rlv(choose));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), "郑五") != null) {
                // Deletion is done with the row's own delete control, so only the matching row is
                // clicked.
                list.getChildAt(i).findViewById(R.id.delete_rlt).performClick();
            }
        }
        assertEquals("删除成功", toast());
        assertFalse(texts(rlv(choose), R.id.person_name_tv).contains("郑五"));

        // A fresh picker loads the list again, showing that the delete reached the backend and not
        // only the screen.
        TrainAddPersonActivity again = choose("1");
        waitFor(() -> texts(rlv(again), R.id.person_name_tv).contains("钱六"));
        assertFalse(texts(rlv(again), R.id.person_name_tv).contains("郑五"));
    }
}
