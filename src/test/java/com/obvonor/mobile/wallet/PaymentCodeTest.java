/*
 * Tests the member's payment code screens by charging the shown code the way a merchant's till
 * would. code() waits for the masked number, taps it to unmask it and returns the 19 digits.
 * tillCharges() then posts a charge for those digits to the backend. The screen answers the charge
 * by starting a success screen or by showing the password keypad. Balances from the store are
 * compared before and after, and a code is checked to work only once and to be replaced when the
 * member cancels the keypad.
 */
package com.obvonor.mobile.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.PopupWindow;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.activities.user.UnionPay2Activity;
import com.obvonor.mobile.ui.activities.user.UnionPayActivity;
import com.obvonor.mobile.ui.activities.user.UnionPaymentSuccess2Activity;
import com.obvonor.mobile.ui.activities.user.UnionPaymentSuccessActivity;

import org.junit.Test;

import backend.User;

/** The payment code: shown, charged by a merchant's till, with the trade password over the free amount. */
public class PaymentCodeTest extends WalletTest {

    /** The code the screen shows, unmasked by a tap on its digits. */
    private String code(android.app.Activity screen) {
        // The masked form shows 6 digits, 6 asterisks and 4 digits; waiting for it also means a
        // code has arrived before the tap.
        waitFor(() -> text(screen, R.id.pay_number_tv).matches("付款码数字:\\d{6}\\*{6}\\d{4}"));
        click(screen, R.id.pay_number_tv);
        // After the tap, dropping the prefix leaves the full number, which must be 19 digits.
        String qrNo = text(screen, R.id.pay_number_tv).substring("付款码数字:".length());
        assertTrue(qrNo.matches("\\d{19}"));
        return qrNo;
    }

    @Test
    public void aTillChargesTheCodeWithinTheFreeAmount() throws Exception {
        User user = backend.store.user("w_code");
        loginAs("w_code");
        String before = balance(user);
        UnionPay2Activity pay = open(UnionPay2Activity.class, new Intent());
        String qrNo = code(pay);
        // 12.50 is charged without a password, and the screen starts the success screen by itself.
        assertTrue(tillCharges(qrNo, "12.50", "示例超市").contains("支付成功"));
        Intent done = nextStarted(pay);
        assertEquals(UnionPaymentSuccess2Activity.class.getName(), started(done));
        assertEquals("示例超市", done.getStringExtra("name"));
        assertEquals("12.50", done.getStringExtra("money"));
        // With no coupon the extra is empty.
        assertEquals("", done.getStringExtra("coupon"));
        assertEquals(String.format("%.2f", Double.parseDouble(before) - 12.5), balance(user));
        UnionPaymentSuccess2Activity receipt = open(UnionPaymentSuccess2Activity.class, done);
        assertEquals("实付金额：12.50", text(receipt, R.id.true_money_tv));
        // A second charge on the same code is refused, so a code pays only once.
        assertTrue(tillCharges(qrNo, "1.00", "示例超市").contains("付款码无效"));
    }

    @Test
    public void overTheFreeAmountTheMemberTypesThePasswordOrCancels() throws Exception {
        User user = backend.store.user("w_code");
        loginAs("w_code");
        String before = balance(user);
        UnionPay2Activity pay = open(UnionPay2Activity.class, new Intent());
        // The 600 charge makes the screen show the keypad instead of completing.
        tillCharges(code(pay), "600", "示例商场");
        PopupWindow wrong = typePassword(null, "000000");
        assertEquals("支付密码错误，还可输入4次", toast());
        // The popup that took the wrong password is passed in, so the wait finds the new one shown
        // after the error.
        typePassword(wrong, "123456");
        Intent done = nextStarted(pay);
        assertEquals("600.00", done.getStringExtra("money"));
        assertEquals(String.format("%.2f", Double.parseDouble(before) - 600), balance(user));

        UnionPay2Activity again = open(UnionPay2Activity.class, new Intent());
        String qrNo = code(again);
        tillCharges(qrNo, "700", "示例商场");
        // An empty password only waits for the keypad and presses nothing.
        PopupWindow prompt = typePassword(null, "");
        prompt.getContentView().findViewById(R.id.back).performClick();
        // The screen replaces its number after the cancel; the wait holds once the text shows
        // neither the old full number nor its last four digits, qrNo.substring(15) of 19.
        waitFor(() -> !text(again, R.id.pay_number_tv).equals("付款码数字:" + qrNo)
                && !text(again, R.id.pay_number_tv).contains(qrNo.substring(15)));
        // The cancelled code is refused, and the balance reflects only the first 600.
        assertTrue(tillCharges(qrNo, "700", "示例商场").contains("付款码无效"));
        assertEquals(String.format("%.2f", Double.parseDouble(before) - 600), balance(user));
    }

    @Test
    public void tappingTheNumberBeforeAnyCodeHasArrivedDoesNothing() throws Exception {
        newMember(100);
        UnionPay2Activity pay = open(UnionPay2Activity.class, new Intent());
        // This member has not opened payment, so the screen toasts and no code arrives. The number
        // is tapped twice, with idle() between so the second tap is not debounced, and it must
        // never show "null".
        assertEquals("请先开通银联二维码支付", toast());
        click(pay, R.id.pay_number_tv);
        idle();
        click(pay, R.id.pay_number_tv);
        assertFalse(text(pay, R.id.pay_number_tv).contains("null"));
    }

    @Test
    public void theOlderCodeScreenShowsTheReceiptToo() throws Exception {
        loginAs("w_code");
        UnionPayActivity pay = open(UnionPayActivity.class, new Intent());
        // The older code screen starts the older success screen, which shows the merchant and the
        // paid amount.
        assertTrue(tillCharges(code(pay), "8", "示例书店").contains("支付成功"));
        Intent done = nextStarted(pay);
        assertEquals(UnionPaymentSuccessActivity.class.getName(), started(done));
        UnionPaymentSuccessActivity receipt = open(UnionPaymentSuccessActivity.class, done);
        assertEquals("商家:示例书店", text(receipt, R.id.shop_name));
        assertEquals("实付金额：8.00", text(receipt, R.id.true_money_tv));
    }
}
