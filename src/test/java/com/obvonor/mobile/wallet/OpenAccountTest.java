/*
 * Drives account opening through the real screens against the test backend, first making each
 * screen refuse bad input and then giving it valid input. In the first test, each screen's started
 * Intent goes to the next open() call, so extras carry the agreement, identity and card data
 * forward. The second test opens the card screen directly with a prepared "map" extra, so it
 * reaches the card screen's checks in order. The third covers the older card and signing screens.
 * WalletApi.state is read after binding, where it is "3", and after activation or signing, where
 * it is "2".
 */
package com.obvonor.mobile.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.activities.SignBankCard2Activity;
import com.obvonor.mobile.ui.activities.SignBankCardActivity;
import com.obvonor.mobile.ui.activities.user.AddBankCard2Activity;
import com.obvonor.mobile.ui.activities.user.AddBankCardActivity;
import com.obvonor.mobile.ui.activities.user.OpenUnionPayActivity;
import com.obvonor.mobile.ui.activities.user.UpIdcardActivity;
import com.obvonor.mobile.utils.dialog.ConfirmIdCardInfoDialog;
import com.obvonor.mobile.utils.dialog.InputIdCardDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import backend.User;
import backend.WalletApi;

/** Opening the UnionPay account: agreement, ID photos and details, card, SMS code, activation. */
public class OpenAccountTest extends WalletTest {

    @Test
    public void aNewMemberOpensActivatesAndBindsTheAccount() throws Exception {
        // The user record is taken before logging in so that later steps can compare the phone
        // field with its Cellphone and read the SMS code the store holds for that phone.
        User user = backend.store.user("w_open");
        loginAs("w_open");
        OpenUnionPayActivity agree = open(OpenUnionPayActivity.class, new Intent());
        click(agree, R.id.user_agree_tv);
        // Fetching the started page's webUrl from the backend checks that the page really holds
        // the agreement text, not just that some Intent was started.
        assertTrue(fetch(shadowOf(agree).getNextStartedActivity().getStringExtra("webUrl")).contains("用户协议"));
        // idle() runs the main looper task that re-enables debounced clicks; without it the next
        // tap on submit would be ignored.
        idle();
        click(agree, R.id.submit_btn);
        // Submitting before the agreement box is ticked must only toast and start nothing.
        assertEquals("请勾选同意用户协议", toast());
        idle();
        click(agree, R.id.agree_llt);
        idle();
        click(agree, R.id.submit_btn);
        // From here the chain is followed: nextStarted gives what the screen launched, and open()
        // starts that screen with the same Intent and extras.
        Intent next = nextStarted(agree);
        assertEquals(UpIdcardActivity.class.getName(), started(next));

        UpIdcardActivity photos = open(UpIdcardActivity.class, next);
        upload(photos, R.id.front_img);
        upload(photos, R.id.behind_img);
        // The next button is tapped again inside waitFor until the validity dialog shows, so the
        // test does not depend on when the two picked photos have been handled.
        waitFor(() -> {
            click(photos, R.id.next_btn);
            return ShadowDialog.getLatestDialog() instanceof InputIdCardDialog;
        });
        Dialog validity = ShadowDialog.getLatestDialog();
        ((TextView) validity.findViewById(R.id.customize_group_dialog_edt)).setText("2016.01.01");
        noToast();
        validity.findViewById(R.id.next).performClick();
        // A single date is refused; the dialog needs a start-end range, which the second attempt
        // supplies.
        assertEquals("请输入正确的有效期限", toast());
        ((TextView) validity.findViewById(R.id.customize_group_dialog_edt)).setText("2016.01.01-2036.01.01");
        validity.findViewById(R.id.next).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmIdCardInfoDialog);
        // The confirmation dialog takes the end of the range: "2016.01.01-2036.01.01" gives
        // "2036.01.01" in its end field.
        assertEquals("2036.01.01", ((TextView) confirm.findViewById(R.id.end_date_edt)).getText().toString());
        ((TextView) confirm.findViewById(R.id.user_name_edt)).setText("王一");
        ((TextView) confirm.findViewById(R.id.id_card_no_edt)).setText("11010119900101123x");
        ((TextView) confirm.findViewById(R.id.address_edt)).setText("北京市东城区示例路1号");
        ((TextView) confirm.findViewById(R.id.issue_address_edt)).setText("北京市公安局东城分局");
        confirm.findViewById(R.id.next_tv).performClick();
        next = nextStarted(photos);
        assertEquals(AddBankCard2Activity.class.getName(), started(next));

        AddBankCard2Activity card = open(AddBankCard2Activity.class, next);
        // The holder name typed in the confirmation dialog shows up here, so it travelled in the
        // Intent.
        assertEquals("王一", text(card, R.id.card_holder_edt));
        type(card, R.id.bank_card_no_edt, "6217 7100 0000 9001");
        // The phone field fills in some time after the card number is typed; the wait ends only
        // once it equals this user's stored Cellphone.
        waitFor(() -> text(card, R.id.phone_edt).equals(user.Cellphone));
        idle();
        click(card, R.id.get_verification_code_btn);
        // The countdown suffix on the button shows the code request went through and the resend
        // timer is running.
        waitFor(() -> text(card, R.id.get_verification_code_btn).endsWith("s后重新发送"));
        // Picks a code sure to differ from the stored one: "111111" if the real code happens to be
        // "000000", otherwise "000000".
        type(card, R.id.verification_code_edt, "000000".equals(backend.store.code(user.Cellphone)) ? "111111" : "000000");
        noToast();
        click(card, R.id.submit_btn);
        assertEquals("验证码有误", toast());
        type(card, R.id.verification_code_edt, backend.store.code(user.Cellphone));
        idle();
        click(card, R.id.submit_btn);
        assertEquals(SignBankCard2Activity.class.getName(), started(nextStarted(card)));
        // Binding leaves the account in state "3" until the activation screen runs.
        assertEquals("3", WalletApi.state(user));

        SignBankCard2Activity activate = open(SignBankCard2Activity.class, new Intent());
        click(activate, R.id.submit_btn);
        // The activation screen finishes itself when done; the test polls isFinishing rather than
        // asserting at once.
        waitFor(activate::isFinishing);
        assertEquals("2", WalletApi.state(user));
        // Activation also sets the free amount, here "500.00".
        assertEquals("500.00", WalletApi.freeAmount(user));
    }

    /**
     * idle() first so that the tap on a photo is not debounced. The shadow answers the picker
     * Intent with RESULT_OK and a file Uri of a generated PNG, as if the user had chosen that
     * image.
     */
    private void upload(UpIdcardActivity photos, int side) throws Exception {
        idle();
        click(photos, side);
        Intent chooser = shadowOf(photos).getNextStartedActivity();
        shadowOf(photos).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(qrImage("身份证照片"))));
    }

    @Test
    public void openingRefusesCreditCardsAndMissingPhotos() {
        // The "map" extra gives the card screen the identity and photo paths directly; these photo
        // paths lead to the missing-photos toast at the end.
        loginAs("w_new");
        HashMap<String, String> map = new HashMap<>();
        map.put("cstName", "王七");
        map.put("ctfNo", "110101199001011234");
        map.put("validStart", "2016.01.01");
        map.put("validUntil", "2036.01.01");
        map.put("frontImg", "Storage/idcard/none.jpg");
        map.put("backImg", "Storage/idcard/none.jpg");
        AddBankCard2Activity card = open(AddBankCard2Activity.class, new Intent().putExtra("map", map));
        // Requesting a code with no card number gives the empty-account toast first; the checks
        // run card number, card type, then photos.
        click(card, R.id.get_verification_code_btn);
        assertEquals("储蓄账号不能为空", toast());
        type(card, R.id.bank_card_no_edt, "6226900000000001");
        waitFor(() -> text(card, R.id.phone_edt).length() > 0);
        noToast();
        click(card, R.id.get_verification_code_btn);
        assertEquals("非借记卡不能开户", toast());
        // The phone field is cleared so that the next wait sees it filled again for the new card,
        // not the old value.
        type(card, R.id.phone_edt, "");
        type(card, R.id.bank_card_no_edt, "6217710000007001");
        waitFor(() -> text(card, R.id.phone_edt).length() > 0);
        idle();
        noToast();
        click(card, R.id.get_verification_code_btn);
        assertEquals("请上传身份证正反面照片", toast());
        // None of the refusals changed the account; its state is still "0".
        assertEquals("0", WalletApi.state(backend.store.user("w_new")));
    }

    @Test
    public void theOlderBindingSignsTheContract() {
        User user = backend.store.user("w_old");
        loginAs("w_old");
        // The older screen takes holder, ID number and a compact validity end date as typed fields
        // instead of dialogs.
        AddBankCardActivity card = open(AddBankCardActivity.class, new Intent());
        type(card, R.id.card_holder_edt, "王二");
        type(card, R.id.idcard_no_edt, "110101199001021234");
        type(card, R.id.idcard_no_period_edt, "20360101");
        type(card, R.id.bank_card_no_edt, "6222020000001002");
        waitFor(() -> text(card, R.id.phone_edt).equals(user.Cellphone));
        click(card, R.id.get_verification_code_btn);
        // The disabled button shows the code request has been sent.
        waitFor(() -> !card.findViewById(R.id.get_verification_code_btn).isEnabled());
        idle();
        click(card, R.id.submit_btn);
        // An empty code field is refused before anything is submitted.
        assertEquals("验证码不能为空", toast());
        type(card, R.id.verification_code_edt, backend.store.code(user.Cellphone));
        idle();
        click(card, R.id.submit_btn);
        assertEquals(SignBankCardActivity.class.getName(), started(nextStarted(card)));
        assertEquals("3", WalletApi.state(user));

        SignBankCardActivity sign = open(SignBankCardActivity.class, new Intent());
        noToast();
        click(sign, R.id.submit_btn);
        // The older signing screen toasts and finishes at once, so no wait is needed before
        // isFinishing.
        assertEquals("签约成功", toast());
        assertTrue(sign.isFinishing());
        assertEquals("2", WalletApi.state(user));
    }
}
