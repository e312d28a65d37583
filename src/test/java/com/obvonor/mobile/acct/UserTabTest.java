/*
 * Checks the member tab of MainActivity against the backend data: the summary fields, hiding the
 * balance, pull to refresh, counts matched with the pages they open, each entry's target screen,
 * session expiry and logout. openUserTab clicks the third tab and waits for the account name, so
 * later reads see loaded member info. pull sends a made-up drag gesture so refresh can be tested
 * by distance.
 */
package com.obvonor.mobile.acct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.activities.more.AboutActivity;
import com.obvonor.mobile.ui.activities.products.ProductOrdersActivity;
import com.obvonor.mobile.ui.activities.user.AccountManagerActivity;
import com.obvonor.mobile.ui.activities.user.MyFavoritesActivity;
import com.obvonor.mobile.ui.activities.user.PersonalInfoActivity;
import com.obvonor.mobile.ui.activities.user.SafeSettingActivity;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.User;

/** The user tab ("我的") of the main screen. */
public class UserTabTest extends AcctTest {

    /** Opens the main screen on its user tab and waits for the member summary. */
    private static MainActivity openUserTab(User member) {
        MainActivity main = launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(2).performClick();
        assertTrue(main.findViewById(R.id.pull_refresh_scrollview).isShown());
        // idTV showing the account name marks the member info as loaded.
        waitFor(() -> text(main, R.id.idTV).equals(member.AccountName));
        return main;
    }

    private static void pull(ViewGroup view, int distance) {
        // A down, two moves and an up at x 100, 50 ms apart, from y 100 down by distance; for 600
        // the points are 100, 400, 700, 700.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100 + distance / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 100 + distance, 0));
    }

    @Test
    public void showsTheMemberSummaryHidesTheBalanceAndReloadsWhenPulled() {
        loginAs("demo");
        User demo = backend.store.user("demo");
        MainActivity main = openUserTab(demo);
        // The balance is shown with two decimals after "¥ ", so 12.5 reads "¥ 12.50".
        String balance = "¥ " + String.format("%.2f", demo.Balance);
        assertEquals(demo.realName, text(main, R.id.nameTV));
        assertEquals(balance, text(main, R.id.allMoneyTV));

        // hideAccount toggles: the first tap masks the balance and the second shows it again.
        tap(main, R.id.hideAccount);
        assertEquals("****", text(main, R.id.allMoneyTV));
        tap(main, R.id.hideAccount);
        assertEquals(balance, text(main, R.id.allMoneyTV));

        // idTV is blanked so a reload is seen when it fills again.
        type(main, R.id.idTV, "");
        pull((ViewGroup) main.findViewById(R.id.pull_refresh_scrollview), 20);
        idle();
        // A 20 px pull is too short to refresh, so idTV stays empty after the looper runs.
        assertEquals("", text(main, R.id.idTV));
        pull((ViewGroup) main.findViewById(R.id.pull_refresh_scrollview), 600);
        // A 600 px pull refreshes and the account name comes back.
        waitFor(() -> text(main, R.id.idTV).equals("demo"));
    }

    @Test
    public void theCouponAndFavouriteCountsAreThoseOfTheirPages() throws Exception {
        loginAs("demo");
        MainActivity main = openUserTab(backend.store.user("demo"));
        assertEquals("2", text(main, R.id.couponsCountTV));
        // Splitting on the button text gives one more piece than its occurrences when it sits
        // between other text, so two coupons leave three pieces.
        assertEquals(2, openedPage(main, R.id.promotionCodeLLY).split("查看可用商品").length - 1);
        assertEquals("2", text(main, R.id.contentCount));
        String favorites = openedPage(main, R.id.contentCollectLLY);
        assertEquals(2, favorites.split("查看商品").length - 1);
        assertTrue(favorites.contains("<h4>有机大米 5kg</h4>") && favorites.contains("<h4>蓝牙耳机</h4>"));
    }

    @Test
    public void theAddressAndSafetyPagesShowTheMembersOwn() throws Exception {
        loginAs("demo");
        MainActivity main = openUserTab(backend.store.user("demo"));
        String addresses = openedPage(main, R.id.addressRLY);
        assertTrue(addresses.contains("<h4>张三 13800138000</h4><p>上海市浦东新区世纪大道100号</p>"));
        assertTrue(addresses.contains("北京市朝阳区建国路88号"));
        String safe = openedPage(main, R.id.safe_rlt);
        // The safety page shows the demo member's trade password state, phone and email.
        assertTrue(safe.contains("交易密码：已设置") && safe.contains("绑定手机：13800138000") && safe.contains("绑定邮箱：demo@example.com"));
    }

    @Test
    public void aMemberWithoutPrepaidAccountIsToldSoAndAnExpiredSessionLeadsToLogin() {
        String phone = newPhone();
        User user = register(phone, "secret8");
        loginAs(phone);
        MainActivity main = openUserTab(user);
        // A member without a prepaid account sees a notice in place of the balance.
        assertEquals("您还未开启预付款账号", text(main, R.id.allMoneyTV));

        // Ending the session only on the backend makes the next MainActivity send the member to
        // login and clear the token and member info kept locally.
        backend.store.logout(Preferences.getAccessToken());
        MainActivity again = launch(MainActivity.class);
        assertEquals(UserLoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertEquals("", Preferences.getAccessToken());
        assertNull(Preferences.getMemberinfo());
        assertTrue(again.isFinishing());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        loginAs("demo");
        MainActivity main = openUserTab(backend.store.user("demo"));
        // Each row pairs an entry's view id with the activity it must start.
        Object[][] entries = {
                {R.id.personInfo, PersonalInfoActivity.class},
                {R.id.accountRLY, AccountManagerActivity.class},
                {R.id.safe_rlt, SafeSettingActivity.class},
                {R.id.contentCollectLLY, MyFavoritesActivity.class},
                {R.id.willSendLLY, ProductOrdersActivity.class},
                {R.id.onlineServiceLLY, MQConversationActivity.class},
                {R.id.aboutAsRLY, AboutActivity.class},
        };
        for (Object[] entry : entries) {
            tap(main, (Integer) entry[0]);
            Intent next = nextStarted(main);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            // Some targets also need particular extras: the company name, the order status "2" and
            // a favorites URL carrying the session token.
            if (entry[1] == PersonalInfoActivity.class) {
                assertEquals(backend.store.user("demo").ComapnyName, next.getStringExtra("companyName"));
            } else if (entry[1] == ProductOrdersActivity.class) {
                assertEquals("2", next.getStringExtra(ProductOrdersActivity.INTENT_PARAM_STATUS));
            } else if (entry[1] == MyFavoritesActivity.class) {
                assertTrue(next.getStringExtra("webUrl").endsWith("spa/user/favorites?sessionid=" + Preferences.getAccessToken()));
            }
        }
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensLogin() {
        // The token is kept to check below that logout ended that exact session on the backend.
        String token = loginAs("demo").SessionToken;
        MainActivity main = openUserTab(backend.store.user("demo"));
        tap(main, R.id.login_out);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button of the confirmation dialog performs the logout.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertNull(backend.store.session(token));
        assertEquals("", Preferences.getAccessToken());
        assertTrue(main.isFinishing());
        // The login screen is the only activity started; nothing else is queued after it.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
