/*
 * Pays merchants whose codes are scanned, through Payment2Activity and the older PaymentActivity.
 * The tests check the discount text, the extras handed to the success screen and the balance
 * change in the backend store. order() scans a fixed merchant code, types the amount and waits for
 * the discount line, and scan() returns the Intent the scan screen starts. Depending on the case,
 * payment is confirmed on the trade-password keypad popup or in a confirmation AlertDialog. Five
 * wrong passwords lock the account and log the member out.
 */
package com.obvonor.mobile.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.ui.activities.user.Payment2Activity;
import com.obvonor.mobile.ui.activities.user.PaymentActivity;
import com.obvonor.mobile.ui.activities.user.UnionPaymentSuccessActivity;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;
import com.obvonor.mobile.utils.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.User;

/** Paying a merchant whose UnionPay QR code was scanned: discounts, free amount, password. */
public class PayMerchantTest extends WalletTest {

    /**
     * SHOP leaves the amount to be typed; CAFE carries a fixed amount, which shows as "25.0".
     */
    private static final String SHOP = "https://qr.95516.com/00010000/62220001";
    private static final String CAFE = "https://qr.95516.com/00010000/62220002";

    /** Scans the merchant's code and types the amount; waits for the discount it earns. */
    private Payment2Activity order(String qrCode, String amount) throws Exception {
        Payment2Activity pay = open(Payment2Activity.class, scan(qrCode));
        type(pay, R.id.money_edt, amount);
        // A visible discount line means the amount earned a discount; for an amount that earns
        // none this wait is never met, so such cases type the amount themselves.
        waitFor(() -> pay.findViewById(R.id.discount_tv).getVisibility() == View.VISIBLE);
        return pay;
    }

    @Test
    public void aDiscountAndTheTradePasswordPayTheMerchant() throws Exception {
        User user = backend.store.user("w_pay");
        loginAs("w_pay");
        String before = balance(user);
        Payment2Activity pay = order(SHOP, "600");
        // For 600 the "5 off over 20" rule takes 5.00 off, leaving 595.00 to pay.
        assertEquals("优惠金额：5.00\n实付金额：595.00\n活动类型：满减\n活动名称：满20减5", text(pay, R.id.discount_tv));
        click(pay, R.id.submit_btn);
        // null lets the first password popup that shows be accepted.
        typePassword(null, "123456");
        Intent done = nextStarted(pay);
        assertEquals(UnionPaymentSuccessActivity.class.getName(), started(done));
        assertEquals("595.00", done.getStringExtra("money"));
        assertEquals("5.00", done.getStringExtra("coupon"));
        assertEquals("600.00", done.getStringExtra("originMoney"));
        // The balance drops by the 595 paid, not the 600 ordered; both sides are formatted with
        // %.2f so they compare as strings.
        assertEquals(String.format("%.2f", Double.parseDouble(before) - 595), balance(user));
        UnionPaymentSuccessActivity receipt = open(UnionPaymentSuccessActivity.class, done);
        assertEquals("订单金额：600.00", text(receipt, R.id.origin_money_tv));
        assertEquals("优惠金额：-5.00", text(receipt, R.id.coupon_tv));
    }

    @Test
    public void anAmountWithoutDiscountPaysWithoutTheEarlierCoupon() throws Exception {
        loginAs("w_pay");
        Payment2Activity pay = order(SHOP, "600");
        // Retyping 10 hides the discount line, and the receipt must not carry over the 5.00 coupon
        // earned by 600.
        type(pay, R.id.money_edt, "10");
        waitFor(() -> pay.findViewById(R.id.discount_tv).getVisibility() != View.VISIBLE);
        click(pay, R.id.submit_btn);
        // This amount goes through the confirmation dialog rather than the keypad; its positive
        // button pays.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent done = nextStarted(pay);
        assertEquals("10.00", done.getStringExtra("money"));
        UnionPaymentSuccessActivity receipt = open(UnionPaymentSuccessActivity.class, done);
        assertEquals(View.GONE, receipt.findViewById(R.id.coupon_tv).getVisibility());
    }

    @Test
    public void withinTheFreeAmountAConfirmationPays() throws Exception {
        User user = backend.store.user("w_pay");
        loginAs("w_pay");
        String before = balance(user);
        Payment2Activity pay = open(Payment2Activity.class, scan(CAFE));
        // The CAFE code brings its own amount, so the field holds "25.0" and cannot be focused.
        assertEquals("25.0", text(pay, R.id.money_edt));
        assertFalse(pay.findViewById(R.id.money_edt).isFocusable());
        // Submit is tapped again until the confirmation dialog exists.
        waitFor(() -> {
            click(pay, R.id.submit_btn);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent done = nextStarted(pay);
        assertEquals("25.00", done.getStringExtra("money"));
        // With no discount, originMoney is empty instead of the ordered amount.
        assertEquals("", done.getStringExtra("originMoney"));
        assertEquals(String.format("%.2f", Double.parseDouble(before) - 25), balance(user));
    }

    @Test
    public void paymentRefusesNoAmountTooLittleMoneyAndLocksAfterFiveWrongPasswords() throws Exception {
        User user = backend.store.user("w_lock");
        loginAs("w_lock");
        String before = balance(user);
        Payment2Activity pay = open(Payment2Activity.class, scan(SHOP));
        click(pay, R.id.submit_btn);
        assertEquals("请输入金额", toast());

        // 5000 needs the keypad and brings a discount line, but the correct password still ends in
        // the insufficient-balance toast.
        type(pay, R.id.money_edt, "5000");
        waitFor(() -> pay.findViewById(R.id.discount_tv).getVisibility() == View.VISIBLE);
        // prompt keeps the popup last used, so each typePassword waits for a newly shown one.
        PopupWindow prompt = null;
        noToast();
        click(pay, R.id.submit_btn);
        prompt = typePassword(prompt, "123456");
        assertEquals("余额不足", toast());
        for (int attempt = 1; attempt <= 5; attempt++) {
            noToast();
            idle();
            click(pay, R.id.submit_btn);
            prompt = typePassword(prompt, "654321");
            // Each wrong password lowers the tries left: after attempt 1 the toast says 4 remain,
            // after attempt 4 it says 1, and the fifth gives the locked message.
            assertEquals(attempt < 5 ? "支付密码错误，还可输入" + (5 - attempt) + "次" : "密码错误次数已达上限，账户已被锁定", toast());
        }
        // Locking sends the member to the login screen and puts the access token back to its
        // default.
        assertEquals(UserLoginActivity.class.getName(), started(nextStarted(pay)));
        assertEquals(AppUtils.DEFAULT_ACCESS_TOKEN, Preferences.getAccessToken());
        // None of the failed attempts moved money.
        assertEquals(before, balance(user));
    }

    @Test
    public void theOlderPaymentScreenAlwaysAsksThePassword() throws Exception {
        User user = backend.store.user("w_pay");
        loginAs("w_pay");
        String before = balance(user);
        // Even the small amount of 8 goes to the password keypad on this older screen.
        PaymentActivity pay = open(PaymentActivity.class, scan(SHOP));
        type(pay, R.id.money_edt, "8");
        idle();
        click(pay, R.id.submit_btn);
        typePassword(null, "123456");
        Intent done = nextStarted(pay);
        assertEquals(UnionPaymentSuccessActivity.class.getName(), started(done));
        assertEquals("8.00", done.getStringExtra("money"));
        assertEquals(String.format("%.2f", Double.parseDouble(before) - 8), balance(user));
    }
}
