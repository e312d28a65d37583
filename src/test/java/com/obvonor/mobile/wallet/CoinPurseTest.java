/*
 * Robolectric tests of the wallet screens, run against backend User records. They cover the
 * purse's balance and its order list, loaded one page at a time. They also cover top-ups through
 * two recharge screens, which enter the trade password 123456, and setting the password-free
 * amount. Each test logs in as its own backend user and compares screen text or backend values
 * with balance(user) or WalletApi. Validation is checked through the toast each refused submit
 * shows.
 */
package com.obvonor.mobile.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.activities.PayOrderDtailsActivity;
import com.obvonor.mobile.ui.activities.user.CoinPurse2Activity;
import com.obvonor.mobile.ui.activities.user.CoinPurseActivity;
import com.obvonor.mobile.ui.activities.user.RechargeMoney2Activity;
import com.obvonor.mobile.ui.activities.user.RechargeMoneyActivity;
import com.obvonor.mobile.ui.activities.user.SettingFreeAmountActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.User;
import backend.WalletApi;

/** The coin purse: balance, orders page by page, top-up, free amount. */
public class CoinPurseTest extends WalletTest {

    /**
     * Counts the adapter's items less one; with 10 orders loaded, the adapter holds 11 items.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 1;
    }

    @Test
    public void thePurseShowsTheBalanceAndPagesTheOrders() {
        User user = backend.store.user("w_purse");
        loginAs("w_purse");
        CoinPurse2Activity purse = open(CoinPurse2Activity.class, new Intent());
        RecyclerView list = (RecyclerView) purse.findViewById(R.id.rlv);
        // The first page holds 10 orders.
        waitFor(() -> rows(list) == 10);
        assertEquals("¥" + balance(user), text(purse, R.id.my_money_tv));
        pullUp(purse.findViewById(R.id.refresh));
        // Pulling up loads the next page; waiting for at least 12 and then asserting exactly 12
        // shows that only two more were added.
        waitFor(() -> rows(list) >= 12);
        assertEquals(12, rows(list));

        // The row at adapter position 1 opens that order's details with its payee and amount as
        // extras.
        clickRow(list, 1);
        Intent details = shadowOf(purse).getNextStartedActivity();
        assertEquals(PayOrderDtailsActivity.class.getName(), started(details));
        assertEquals("示例便利店", details.getStringExtra("payeeInfoName"));
        assertEquals("22.00", details.getStringExtra("amount"));
        PayOrderDtailsActivity detail = open(PayOrderDtailsActivity.class, details);
        // The details screen shows the amount passed in with a unit suffix.
        assertEquals("22.00元", text(detail, R.id.pay_amount_tv));
    }

    @Test
    public void aTopUpAddsToTheBalance() {
        User user = backend.store.user("w_top");
        loginAs("w_top");
        String before = balance(user);
        RechargeMoney2Activity recharge = open(RechargeMoney2Activity.class, new Intent());
        RecyclerView grid = (RecyclerView) recharge.findViewById(R.id.recycleView);
        click(recharge, R.id.submit_btn);
        // Submitting before an amount is chosen is refused; the grid of six choices then loads.
        assertEquals("充值金额不能为空", toast());
        waitFor(() -> grid.getAdapter().getItemCount() == 6);

        // The row at position 5 opens a dialog for entering another amount.
        clickRow(grid, 5);
        Dialog other = ShadowDialog.getLatestDialog();
        ((TextView) other.findViewById(R.id.money_edt)).setText("2500");
        noToast();
        other.findViewById(R.id.yes).performClick();
        // 2500 is over the 2000 limit the toast names; the dialog is then closed with its other
        // button.
        assertEquals("充值金额不能大于2000", toast());
        other.findViewById(R.id.no).performClick();

        clickRow(grid, 1);
        // The row at position 1 selects 100, and the field also shows the fee, 0.10.
        waitFor(() -> text(recharge, R.id.recharge_edt).equals("100元(手续费：0.10元)"));
        // Runs pending main-looper work before submitting.
        idle();
        noToast();
        click(recharge, R.id.submit_btn);
        typePassword(null, "123456");
        assertEquals("充值成功", toast());
        // The screen sets result code 1 after a successful top-up.
        assertEquals(1, shadowOf(recharge).getResultCode());
        // The balance rises by the full 100 and does not lose the fee; for example, 50.00 becomes
        // 150.00.
        assertEquals(String.format("%.2f", Double.parseDouble(before) + 100), balance(user));
    }

    @Test
    public void theFreeAmountIsSet() {
        User user = backend.store.user("w_purse");
        loginAs("w_purse");
        SettingFreeAmountActivity free = open(SettingFreeAmountActivity.class, new Intent());
        // An empty free amount is refused with a toast before anything is saved.
        type(free, R.id.free_account_edt, "");
        click(free, R.id.submit_btn);
        assertEquals("免密金额不能为空", toast());
        type(free, R.id.free_account_edt, "200");
        noToast();
        click(free, R.id.submit_btn);
        assertEquals("设置成功", toast());
        assertTrue(free.isFinishing());
        // The backend stores 200 with two decimals, and the screen finishes after saving.
        assertEquals("200.00", WalletApi.freeAmount(user));
    }

    @Test
    public void theOlderPurseTopsUpThroughTheOlderEndpoint() {
        User user = backend.store.user("w_top");
        loginAs("w_top");
        CoinPurseActivity purse = open(CoinPurseActivity.class, new Intent());
        // The balance loads asynchronously, so the starting value is read only once the screen
        // shows it.
        waitFor(() -> text(purse, R.id.my_money_tv).equals("¥" + balance(user)));
        String before = balance(user);
        purse.findViewById(R.id.recharge_rlt).performClick();
        Intent next = shadowOf(purse).getNextStartedActivity();
        assertEquals(RechargeMoneyActivity.class.getName(), started(next));

        RechargeMoneyActivity recharge = open(RechargeMoneyActivity.class, next);
        RecyclerView grid = (RecyclerView) recharge.findViewById(R.id.recycleView);
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        // Position 0 of this grid selects 50, which is added to the balance in full.
        clickRow(grid, 0);
        waitFor(() -> text(recharge, R.id.recharge_edt).startsWith("50元"));
        click(recharge, R.id.submit_btn);
        typePassword(null, "123456");
        assertEquals("充值成功", toast());
        assertEquals(String.format("%.2f", Double.parseDouble(before) + 50), balance(user));
    }
}
