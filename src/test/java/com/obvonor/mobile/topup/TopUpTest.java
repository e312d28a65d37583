/*
 * Drives the top-up screens through the UI against the test backend and checks each outcome three
 * ways: the amount shown in the payment popup, the message in the result dialog, and the member's
 * balance in the backend store. Each test logs in as the "topup" member, opens a screen either
 * from the home list or through the phone-credit menu, and waits for its lists to load. It then
 * types into fields and taps list items, and either expects a validation toast or pays. Paying
 * means waiting for the popup to show the expected amount, typing a password on its keypad, and
 * closing the result dialog.
 */
package com.obvonor.mobile.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvonor.mobile.AppTest;
import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.activities.user.ChooseRechargeTypeActivity;
import com.obvonor.mobile.ui.activities.user.FillCardRechargeActivity;
import com.obvonor.mobile.ui.activities.user.FlowRechargeActivity;
import com.obvonor.mobile.ui.activities.user.NewRechargeActivity;
import com.obvonor.mobile.ui.activities.user.OnlyTestActivity;
import com.obvonor.mobile.ui.activities.user.TelephoneChargesActivity;
import com.obvonor.mobile.ui.activities.user.YouFenSendActivity;
import com.obvonor.mobile.utils.dialog.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.User;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Top-ups: phone credit, mobile data, fuel cards, video memberships, 优分 sent to a member. */
public class TopUpTest extends AppTest {

    private static final String TRADE_PASSWORD = "654321";

    /**
     * The backend store's record for the logged-in member; tests read its Balance before and after
     * a payment to check what was charged.
     */
    private User member;

    @Before
    public void login() {
        loginAs("topup");
        member = backend.store.user("topup");
    }

    /**
     * Unlike a lenient lookup, this throws when the screen has no such view, so a wrong id fails
     * the test at once.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Waits until the list has bound a view holder at that adapter position, because an item that
     * is not yet laid out has no view to click.
     */
    private static void clickItem(Activity activity, int id, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the home tab's entry of this title and returns the screen it starts. */
    private static Intent startedFromHome(String title) {
        MainActivity main = launch(MainActivity.class);
        ListView home = (ListView) main.findViewById(R.id.home_list);
        int position = 0;
        // The title must be in the home list: the loop has no bound and only stops on a match.
        while (!title.equals(home.getAdapter().getItem(position))) {
            position++;
        }
        // The position is also passed as the item id; the view argument is null because only the
        // list's click handling is exercised.
        home.performItemClick(null, position, position);
        return nextStarted(main);
    }

    private static Intent startedFromMenu(int button) {
        // Phone credit, mobile data, fuel cards and 优分 sending are all reached through the entry
        // that opens OnlyTestActivity, which acts as a menu of buttons.
        Intent home = startedFromHome("话费流量充值");
        assertEquals(OnlyTestActivity.class.getName(), home.getComponent().getClassName());
        OnlyTestActivity menu = launch(OnlyTestActivity.class, home);
        click(menu, button);
        return nextStarted(menu);
    }

    private static void waitForToast(String text) {
        // The latest toast can be null before any toast has been shown, so that is checked before
        // its text is compared.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && text.equals(ShadowToast.getTextOfLatestToast().toString()));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for the payment popup to show the amount to pay, then types the trade password. */
    private static void pay(String amount, String password) {
        // The popup must be showing and must show exactly this amount, for example "¥98.00",
        // before any key is pressed, so the test also proves the discounted price reached the
        // payment step.
        waitFor(() -> popup() != null && popup().isShowing()
                && amount.equals(((TextView) popup().getContentView().findViewById(R.id.popup_pay_amount_tv)).getText().toString()));
        View pad = popup().getContentView().findViewById(R.id.payBord);
        for (char digit : password.toCharArray()) {
            // Each character of the password is matched to the keypad button labelled with that
            // digit and pressed in order.
            key((ViewGroup) pad, String.valueOf(digit)).performClick();
        }
    }

    /**
     * Searches depth-first through nested groups and returns the first Button whose label equals
     * the text, or null when none matches.
     */
    private static Button key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(label)) {
                return (Button) child;
            }
            if (child instanceof ViewGroup && key((ViewGroup) child, label) != null) {
                return key((ViewGroup) child, label);
            }
        }
        return null;
    }

    private static String get(String url) throws Exception {
        // Fetches the page over plain HTTP with a fresh client and returns the body as text; it
        // blocks until the response arrives.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /** Waits for the result dialog, closes it with its button and returns its message. */
    private static String result() {
        // Only a showing ConfirmDialog counts, so an earlier dialog that is still the latest but
        // already closed is not read again.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        // Closing the dialog here lets the next call to result() wait for a newly shown one.
        dialog.findViewById(R.id.yes).performClick();
        return message;
    }

    @Test
    public void phoneCreditIsPaidFromTheBalanceWithItsDiscountAndListedInItsRecords() throws Exception {
        Intent next = startedFromMenu(R.id.huafei);
        assertEquals(TelephoneChargesActivity.class.getName(), next.getComponent().getClassName());
        TelephoneChargesActivity phone = launch(TelephoneChargesActivity.class, next);
        // Read after the screen is launched but before paying, so the expected balance is this
        // value minus what the popup charged.
        double before = member.Balance;
        waitFor(() -> count(phone, R.id.recycleView) == 8);
        assertEquals(String.format("可用金额:  %.2f优分", before), text(phone, R.id.score));
        // Before a number is typed, the city label shows the carrier of the number bound to the
        // account.
        assertEquals("账号绑定号码(北京 移动)", text(phone, R.id.city));

        type(phone, R.id.etPhone, "13800138001");
        waitFor(() -> text(phone, R.id.city).equals("北京 移动"));
        // Item 4 carries the 98折 offer, so 100 yuan of credit costs 100 × 0.98 = 98.00 from the
        // balance.
        clickItem(phone, R.id.recycleView, 4);
        waitFor(() -> text(phone, R.id.dis_account_name_tv).equals("话费满100元享98折"));
        click(phone, R.id.Recharge);
        pay("¥98.00", TRADE_PASSWORD);
        assertEquals("充值成功，13800138001 话费100元将在10分钟内到账", result());
        // The balance drops by the discounted 98, not by the 100 of credit bought.
        assertEquals(before - 98, member.Balance, 0.001);

        click(phone, R.id.more);
        String url = nextStarted(phone).getStringExtra("webUrl");
        // The records page linked from "more" lists this charge with its number and full face
        // value of ¥100.00.
        assertTrue(get(url).contains("<h3>充值记录</h3><ul><li>话费充值 13800138001 ¥100.00 "));
        // With that one query value changed, the same page must list no phone credit at all, so
        // the records depend on that value.
        assertFalse(get(url.replace("=1003", "=1013")).contains("话费充值"));
    }

    @Test
    public void phoneCreditChecksTheNumberTheDiscountAndTheTradePassword() {
        TelephoneChargesActivity phone = launch(TelephoneChargesActivity.class);
        double before = member.Balance;
        waitFor(() -> count(phone, R.id.recycleView) == 8);
        clickItem(phone, R.id.recycleView, 3);
        // Item 3 has no promotion ("暂无活动"), so its 50.00 is paid in full.
        waitFor(() -> text(phone, R.id.dis_account_name_tv).equals("暂无活动"));

        // A ten-digit number fails the format check on tapping Recharge.
        type(phone, R.id.etPhone, "1380013800");
        click(phone, R.id.Recharge);
        waitForToast("手机号码格式不正确");
        type(phone, R.id.etPhone, "19912345678");
        // No tap is made for this number: the carrier lookup runs as the number is typed and shows
        // this toast when it finds nothing.
        waitForToast("未查询到该号码的归属地");

        type(phone, R.id.etPhone, "18620001234");
        waitFor(() -> text(phone, R.id.city).equals("广东 联通"));
        click(phone, R.id.Recharge);
        // A wrong password still reaches the payment request, which is refused, and the balance
        // stays as it was.
        pay("¥50.00", "111111");
        assertEquals("支付密码错误", result());
        assertEquals(before, member.Balance, 0.001);
    }

    @Test
    public void mobileDataOfTheBoundNumbersCarrierIsPaid() {
        Intent next = startedFromMenu(R.id.liuliang);
        assertEquals(FlowRechargeActivity.class.getName(), next.getComponent().getClassName());
        FlowRechargeActivity flow = launch(FlowRechargeActivity.class, next);
        double before = member.Balance;
        waitFor(() -> count(flow, R.id.recycleView) == 4);
        assertEquals("账号绑定号码(北京 移动)", text(flow, R.id.city));

        type(flow, R.id.etPhone, "13800138001");
        clickItem(flow, R.id.recycleView, 2);
        // Item 2 costs 30 with the 95折 offer: 30 × 0.95 = 28.50, the amount checked in the popup
        // and taken from the balance.
        waitFor(() -> text(flow, R.id.dis_account_name_tv).equals("流量满20元享95折"));
        click(flow, R.id.Recharge);
        pay("¥28.50", TRADE_PASSWORD);
        assertEquals("充值成功，13800138001 流量1G将在10分钟内到账", result());
        assertEquals(before - 28.5, member.Balance, 0.001);
    }

    @Test
    public void mobileDataRefusesAPackageOfAnotherCarrier() {
        FlowRechargeActivity flow = launch(FlowRechargeActivity.class);
        double before = member.Balance;
        waitFor(() -> count(flow, R.id.recycleView) == 4);
        clickItem(flow, R.id.recycleView, 0);
        waitFor(() -> text(flow, R.id.dis_account_name_tv).equals("暂无活动"));
        // This number belongs to a different carrier (广东 联通), so the package chosen for the bound
        // number's carrier is refused after payment and nothing is charged.
        type(flow, R.id.etPhone, "18620001234");
        click(flow, R.id.Recharge);
        pay("¥5.00", TRADE_PASSWORD);
        assertEquals("该号码不支持所选流量套餐", result());
        assertEquals(before, member.Balance, 0.001);
    }

    @Test
    public void fuelCardIsPaidToASavedCard() {
        Intent next = startedFromMenu(R.id.jiayouka);
        assertEquals(FillCardRechargeActivity.class.getName(), next.getComponent().getClassName());
        FillCardRechargeActivity fuel = launch(FillCardRechargeActivity.class, next);
        double before = member.Balance;
        // Waits for both the three amounts and the total already charged, because the total is
        // parsed next and cannot be empty.
        waitFor(() -> count(fuel, R.id.recycleView) == 3 && !text(fuel, R.id.charged).isEmpty());
        double charged = Double.parseDouble(text(fuel, R.id.charged));
        assertEquals(String.format("可用余额: %.2f优分", before), text(fuel, R.id.balance));

        click(fuel, R.id.cardNumber);
        // Tapping the card number field opens the saved-card list; the test waits for it to become
        // visible before picking the first card.
        waitFor(() -> fuel.findViewById(R.id.choieLv).getVisibility() == View.VISIBLE);
        clickItem(fuel, R.id.cardNumberList, 0);
        assertEquals("1000113200098765432", text(fuel, R.id.cardNumber));
        clickItem(fuel, R.id.recycleView, 2);
        // The label shows 500 for item 2, while the popup charges 495, and 495 is what the balance
        // loses.
        assertEquals("实付金额:500 优分", text(fuel, R.id.zhifu));
        click(fuel, R.id.Recharge);
        pay("¥495.00", TRADE_PASSWORD);
        assertEquals("充值成功，加油卡1000113200098765432充值500元将在24小时内到账", result());
        assertEquals(before - 495, member.Balance, 0.001);

        FillCardRechargeActivity again = launch(FillCardRechargeActivity.class);
        // A new screen shows the running total raised by the face value of 500, formatted to two
        // decimals, not by the 495 paid.
        waitFor(() -> text(again, R.id.charged).equals(String.format("%.2f", charged + 500)));
    }

    @Test
    public void fuelCardChecksTheCardAndTheAmountAndSavesANewCard() {
        FillCardRechargeActivity fuel = launch(FillCardRechargeActivity.class);
        waitFor(() -> count(fuel, R.id.recycleView) == 3);
        // The checks run in order: with no card it asks for one, an 18-digit number is rejected,
        // and a 19-digit number passes but then needs an amount.
        click(fuel, R.id.Recharge);
        waitForToast("请输入加油卡号");
        type(fuel, R.id.cardNumber, "100011320001234567");
        click(fuel, R.id.Recharge);
        waitForToast("请输入正确的加油卡号");
        type(fuel, R.id.cardNumber, "9000113200011112222");
        click(fuel, R.id.Recharge);
        waitForToast("请输入充值金额");

        clickItem(fuel, R.id.recycleView, 0);
        click(fuel, R.id.Recharge);
        // Item 0 has no discount, so the popup charges the full 100.00.
        pay("¥100.00", TRADE_PASSWORD);
        assertEquals("充值成功，加油卡9000113200011112222充值100元将在24小时内到账", result());
        click(fuel, R.id.cardNumber);
        // The new card is saved alongside the existing one, so the saved-card list now holds two
        // entries.
        waitFor(() -> count(fuel, R.id.cardNumberList) == 2);
    }

    @Test
    public void videoMembershipIsChosenAndPaid() {
        Intent home = startedFromHome("视频会员充值");
        assertEquals(ChooseRechargeTypeActivity.class.getName(), home.getComponent().getClassName());
        ChooseRechargeTypeActivity choose = launch(ChooseRechargeTypeActivity.class, home);
        double before = member.Balance;
        waitFor(() -> count(choose, R.id.rlv) == 5);
        clickItem(choose, R.id.rlv, 4);
        // Item 4 opens nothing, while item 1 opens the recharge page for its service.
        assertNull(shadowOf(choose).getNextStartedActivity());
        clickItem(choose, R.id.rlv, 1);
        Intent next = nextStarted(choose);
        assertEquals(NewRechargeActivity.class.getName(), next.getComponent().getClassName());

        NewRechargeActivity page = launch(NewRechargeActivity.class, next);
        assertEquals("星空视频会员", text(page, R.id.title_tv));
        clickItem(page, R.id.foot_rlv, 1);
        clickItem(page, R.id.rlv, 1);
        // Item 1 of each list is chosen; the year-card 9折 offer gives 178.20, which is 198 × 0.9.
        waitFor(() -> text(page, R.id.dis_account_name_tv).equals("会员年卡9折"));
        click(page, R.id.submit_btn);
        // The main looper is run to its end so that any popup the tap queued would already be
        // showing before the next check asserts there is none.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(popup());
        // Submitting is possible only after an account number is entered, and only then does the
        // payment popup appear.
        type(page, R.id.account_number_edt, "star 001");
        click(page, R.id.submit_btn);
        pay("¥178.20", TRADE_PASSWORD);
        assertEquals("充值成功", result());
        assertEquals(before - 178.2, member.Balance, 0.001);
    }

    @Test
    public void youFenIsSentToAnotherMember() {
        Intent next = startedFromMenu(R.id.youfen);
        assertEquals(YouFenSendActivity.class.getName(), next.getComponent().getClassName());
        YouFenSendActivity send = launch(YouFenSendActivity.class, next);
        // The second member, whose balance must rise by exactly what the sender loses.
        User to = backend.store.user("topup2");
        double before = member.Balance;
        double toBefore = to.Balance;
        waitFor(() -> text(send, R.id.score).equals(String.format("可用金额:  %.2f优分", before)));

        type(send, R.id.etPhone, "1390013900");
        click(send, R.id.send_btn);
        waitForToast("手机号码格式不正确");
        type(send, R.id.etPhone, "13900139002");
        // A valid number with an amount of 0 is refused, with a toast asking for an amount.
        type(send, R.id.etScore, "0");
        click(send, R.id.send_btn);
        waitForToast("请输入赠送数量");
        type(send, R.id.etScore, "10");
        click(send, R.id.send_btn);
        pay("¥10.00", TRADE_PASSWORD);
        // An unregistered number is refused only after payment, and the test does not check the
        // balance at this point.
        assertEquals("该手机号未注册", result());

        type(send, R.id.etPhone, "13900139001");
        click(send, R.id.send_btn);
        pay("¥10.00", TRADE_PASSWORD);
        assertEquals("已赠送10.00优分给13900139001", result());
        assertEquals(before - 10, member.Balance, 0.001);
        assertEquals(toBefore + 10, to.Balance, 0.001);
        // The available amount on the screen refreshes to the balance less the 10 sent.
        waitFor(() -> text(send, R.id.score).equals(String.format("可用金额:  %.2f优分", before - 10)));
    }
}
