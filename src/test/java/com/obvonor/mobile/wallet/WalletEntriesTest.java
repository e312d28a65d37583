/*
 * Checks how the main screen reaches the wallet screens and how two form-only screens behave. The
 * second tab's scan button starts ScanActivity. The home list's add-credit-card row starts
 * AddCreditCardActivity, whose title and hidden line are checked. RepaymentActivity is tested on
 * its own: its button is enabled only while an amount is typed, and back finishes the screen.
 */
package com.obvonor.mobile.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.activities.ScanActivity;
import com.obvonor.mobile.ui.activities.user.AddCreditCardActivity;
import com.obvonor.mobile.ui.activities.user.RepaymentActivity;

import org.junit.Test;

/** Where the wallet's screens are reached, and the two card screens that only show a form. */
public class WalletEntriesTest extends WalletTest {

    @Test
    public void theScanTabOpensTheScannerAndTheHomeTabTheCardScreens() {
        loginAs("demo");
        MainActivity main = open(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(1).performClick();
        idle();
        main.findViewById(R.id.scan_btn).performClick();
        assertEquals(ScanActivity.class.getName(), started(shadowOf(main).getNextStartedActivity()));

        ListView home = (ListView) main.findViewById(R.id.home_list);
        // The row is found by its label, not a fixed position, so the test follows the list
        // whatever its order; the position doubles as the id passed to performItemClick.
        int entry = 0;
        while (!home.getAdapter().getItem(entry).equals("添加信用卡")) {
            entry++;
        }
        home.performItemClick(null, entry, entry);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddCreditCardActivity.class.getName(), started(next));
        AddCreditCardActivity card = open(AddCreditCardActivity.class, next);
        assertEquals("添加信用卡", text(card, R.id.title));
        assertEquals(View.GONE, card.findViewById(R.id.line).getVisibility());
    }

    @Test
    public void repaymentIsPossibleOnlyWithAnAmount() {
        // The screen is opened without logging in; only the form is checked.
        RepaymentActivity repay = open(RepaymentActivity.class, new Intent());
        assertFalse(repay.findViewById(R.id.repayment).isEnabled());
        type(repay, R.id.inputMoney, "100");
        assertTrue(repay.findViewById(R.id.repayment).isEnabled());
        // Clearing the amount disables the button again, so its state follows the text each time
        // it changes.
        type(repay, R.id.inputMoney, "");
        assertFalse(repay.findViewById(R.id.repayment).isEnabled());
        click(repay, R.id.back);
        assertTrue(repay.isFinishing());
    }
}
