/*
 * Covers logging in with an SMS code. The account typed on the login screen is passed as
 * "loginbyid" to CheckUserPhoneActivity, which requests a code when it opens. The test then reads
 * that code from backend.store by the account's phone. A member that has not agreed to the privacy
 * policy gets a PrivacyPolicyDialog after a right code, and only its confirm button logs in.
 * Unknown accounts and wrong codes end with a toast and no token.
 */
package com.obvonor.mobile.acct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.activities.user.CheckUserPhoneActivity;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;
import com.obvonor.mobile.utils.dialog.PrivacyPolicyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.User;

/** Login by an SMS code sent to the account's phone, opened from the login screen. */
public class SmsLoginTest extends AcctTest {

    /** Opens the SMS login for the account from the login screen; the code goes out on opening. */
    private static CheckUserPhoneActivity openSmsLogin(String account) {
        UserLoginActivity login = launch(UserLoginActivity.class);
        type(login, R.id.account_edt, account);
        tap(login, R.id.sms_login_tv);
        Intent next = nextStarted(login);
        // The typed account, not a phone, is what the SMS screen receives.
        assertEquals(account, next.getStringExtra("loginbyid"));
        return launch(CheckUserPhoneActivity.class, next);
    }

    private static void enterCodeOf(CheckUserPhoneActivity check, User user) {
        // A disabled code button is taken as the sign that the code request has gone out.
        waitFor(() -> !check.findViewById(R.id.get_verification_code_btn).isEnabled());
        // The code is looked up by the member's phone, not by the account name, which matters for
        // "demo" whose account is not a phone.
        type(check, R.id.verification_code_edt, backend.store.code(user.Cellphone));
        tap(check, R.id.submit_btn);
    }

    @Test
    public void theDemoMemberLogsInWithTheCodeSentToItsPhone() {
        User demo = backend.store.user("demo");
        CheckUserPhoneActivity check = openSmsLogin("demo");
        // The account from the extra is shown in card_holder_edt.
        assertEquals("demo", text(check, R.id.card_holder_edt));
        enterCodeOf(check, demo);
        assertEquals(MainActivity.class.getName(), nextStarted(check).getComponent().getClassName());
        assertEquals(demo, backend.store.session(Preferences.getAccessToken()));
        // The login also stores member info whose AccountName is the account typed.
        assertEquals("demo", Preferences.getMemberinfo().AccountName);
    }

    @Test
    public void aNewMemberMustAgreeToThePrivacyPolicyFirst() {
        String phone = newPhone();
        User user = register(phone, "secret8");
        // Registration leaves IsAgreePrivacy false, so this member must pass the dialog.
        assertFalse(user.IsAgreePrivacy);

        CheckUserPhoneActivity check = openSmsLogin(phone);
        enterCodeOf(check, user);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        // Declining stores no token and keeps the SMS screen open.
        assertEquals("", Preferences.getAccessToken());
        assertFalse(check.isFinishing());

        // Clearing the dialogs makes the next wait see a new dialog rather than the one already
        // declined.
        ShadowDialog.reset();
        // The code typed earlier is still in the field and is accepted again, bringing the dialog
        // back.
        tap(check, R.id.submit_btn);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(check).getComponent().getClassName());
        // Confirming records the agreement on the backend's User.
        assertTrue(user.IsAgreePrivacy);
        assertEquals(user, backend.store.session(Preferences.getAccessToken()));
    }

    @Test
    public void wrongCodesAndUnknownAccountsAreRefused() {
        // Clearing toasts makes sure the toast read next comes from this account check, not an
        // earlier screen.
        ShadowToast.reset();
        openSmsLogin("nobody");
        // The unknown account is refused when the screen opens, since the code is requested then.
        assertEquals("账号不存在", toast());

        User demo = backend.store.user("demo");
        CheckUserPhoneActivity check = openSmsLogin("demo");
        waitFor(() -> !check.findViewById(R.id.get_verification_code_btn).isEnabled());
        type(check, R.id.verification_code_edt, NOT_A_CODE);
        assertEquals("验证码有误", tapForToast(check, R.id.submit_btn));
        // A wrong code leaves no token saved.
        assertEquals("", Preferences.getAccessToken());
    }
}
