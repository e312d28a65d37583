/*
 * Drives the account screens end to end against the in-process backend. It binds an email, rebinds
 * a phone after proving the old one, refuses bad input and logs out. `bind` repeats the type,
 * request-code, enter-code and submit steps that both binding flows share. Each test first gets a
 * member of its own through `register` and `loginAs`. It then launches each next screen from the
 * intent the previous one started, so screens only meet through those intents and activity
 * results.
 */
package com.obvonor.mobile.acct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.ui.activities.user.AccountBindEmailActivity;
import com.obvonor.mobile.ui.activities.user.AccountManagerActivity;
import com.obvonor.mobile.ui.activities.user.AccountReBindVerifyOldEmailAndPhoneActivity;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.User;

/** The account management: the bound phone and email, binding and rebinding them, logging out. */
public class AccountBindTest extends AcctTest {

    /** Types the phone or email into the bind screen, has a code sent to it and enters it. */
    private static String bind(AccountBindEmailActivity bind, String account) {
        // The same field takes a phone or an email. Which one is meant depends on the intent the
        // screen was started with.
        type(bind, R.id.emailEditText, account);
        tap(bind, R.id.getVerifyCodeButton);
        // The code is read only once the backend has stored it and the button is disabled. Reading
        // it earlier could give null and type nothing.
        waitFor(() -> backend.store.code(account) != null && !bind.findViewById(R.id.getVerifyCodeButton).isEnabled());
        type(bind, R.id.etRegVerifyCode, backend.store.code(account));
        // The toast that answers the submit is returned so callers can assert on it.
        return tapForToast(bind, R.id.submitButton);
    }

    /**
     * Checks that the bound email and the rebound phone reach the backend's `User`, not just the
     * screen.
     */
    @Test
    public void aMemberBindsAnEmailAndRebindsItsPhone() {
        String phone = newPhone();
        User user = register(phone, "secret8");
        loginAs(phone);
        AccountManagerActivity manager = launch(AccountManagerActivity.class);
        // The phone is shown masked, with its first three and last four digits kept. For example,
        // 13700000042 shows as 137****0042. Waiting is needed because the screen fills in after a
        // backend call.
        waitFor(() -> text(manager, R.id.mobileTextView).equals(phone.substring(0, 3) + "****" + phone.substring(7)));
        // A member who registered by phone has no email yet, so the hint shows the unbound label.
        assertEquals(manager.getString(R.string.lbl_unbind_email), text(manager, R.id.emailHintTextView));

        tap(manager, R.id.bindEmailItem);
        Intent next = nextStarted(manager);
        AccountBindEmailActivity bindEmail = launch(AccountBindEmailActivity.class, next);
        assertEquals(manager.getString(R.string.bind_email), text(bindEmail, R.id.tvTitle));
        String email = "wang" + phone.substring(7) + "@example.com";
        assertEquals("绑定成功", bind(bindEmail, email));
        assertTrue(bindEmail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bindEmail).getResultCode());
        assertEquals(email, user.email);
        // The OK result is handed to the manager by hand, which makes it reload and show the new
        // email. The test expects wang0042 to be shown as wang****.
        shadowOf(manager).receiveResult(next, Activity.RESULT_OK, null);
        waitFor(() -> text(manager, R.id.emailTextView).equals("wang****@example.com"));

        // Changing the phone first requires a code sent to the current phone on a separate verify
        // screen.
        tap(manager, R.id.bindMobileItem);
        next = nextStarted(manager);
        AccountReBindVerifyOldEmailAndPhoneActivity verify = launch(AccountReBindVerifyOldEmailAndPhoneActivity.class, next);
        assertEquals(phone, text(verify, R.id.accountTextView));
        tap(verify, R.id.getVerifyCodeButton);
        waitFor(() -> backend.store.code(phone) != null && !verify.findViewById(R.id.getVerifyCodeButton).isEnabled());
        type(verify, R.id.etRegVerifyCode, backend.store.code(phone));
        tap(verify, R.id.submitButton);
        // A correct code makes the verify screen start the bind screen again, this time with the
        // rebind title.
        AccountBindEmailActivity rebind = launch(AccountBindEmailActivity.class, nextStarted(verify));
        assertEquals(manager.getString(R.string.rebind_mobile), text(rebind, R.id.tvTitle));
        String newPhone = newPhone();
        assertEquals("绑定成功", bind(rebind, newPhone));
        assertEquals(newPhone, user.Cellphone);
        // The store finds the same `User` object under the new number, so rebinding moves the
        // member rather than creating one.
        assertSame(user, backend.store.user(newPhone));
    }

    /**
     * Each refusal is checked by what the app shows, and finally by the member's phone in the
     * backend being unchanged.
     */
    @Test
    public void badAccountsWrongCodesAndAccountsOfOthersAreRefused() {
        String phone = newPhone();
        register(phone, "secret8");
        loginAs(phone);
        // With type 2, the screen checks its input as an email address, as the field error below
        // shows.
        AccountBindEmailActivity bindEmail = launch(AccountBindEmailActivity.class,
                new Intent().putExtra(AccountBindEmailActivity.INTENT_PARAM_TYPE, 2));
        type(bindEmail, R.id.emailEditText, "not-an-email");
        tap(bindEmail, R.id.getVerifyCodeButton);
        assertEquals(bindEmail.getString(R.string.code_user_login_email_error),
                ((EditText) bindEmail.findViewById(R.id.emailEditText)).getError().toString());

        AccountBindEmailActivity bindPhone = launch(AccountBindEmailActivity.class,
                new Intent().putExtra(AccountBindEmailActivity.INTENT_PARAM_TYPE, 1));
        // The demo member's phone already belongs to another account, so the code request is
        // refused with a toast.
        type(bindPhone, R.id.emailEditText, backend.store.user("demo").Cellphone);
        assertEquals("该手机号或邮箱已被其他账号绑定", tapForToast(bindPhone, R.id.getVerifyCodeButton));
        type(bindPhone, R.id.emailEditText, newPhone());
        // No code was requested for this fresh number, and six characters get past the field
        // check, so only the backend's code check refuses the submit.
        type(bindPhone, R.id.etRegVerifyCode, NOT_A_CODE);
        assertEquals("验证码有误", tapForToast(bindPhone, R.id.submitButton));
        assertEquals(phone, backend.store.user(phone).Cellphone);

        AccountReBindVerifyOldEmailAndPhoneActivity verify = launch(AccountReBindVerifyOldEmailAndPhoneActivity.class,
                new Intent().putExtra("bind_type", 1).putExtra("account", phone));
        // An empty code is caught on the field itself, before any toast.
        tap(verify, R.id.submitButton);
        assertEquals(verify.getString(R.string.code_user_login_verify_code_error),
                ((EditText) verify.findViewById(R.id.etRegVerifyCode)).getError().toString());
        type(verify, R.id.etRegVerifyCode, NOT_A_CODE);
        assertEquals("验证码有误", tapForToast(verify, R.id.submitButton));
        // After a wrong code, the verify screen stays open so it can be retried.
        assertFalse(verify.isFinishing());
    }

    @Test
    public void loggingOutFromTheAccountScreenEndsTheSession() {
        // The session token is kept so the test can later check that the backend dropped it.
        String token = loginAs("demo").SessionToken;
        AccountManagerActivity manager = launch(AccountManagerActivity.class);
        // Logout asks for confirmation first. The next line presses the dialog's positive button.
        tap(manager, R.id.logoutButton);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted(manager).getComponent().getClassName());
        assertNull(backend.store.session(token));
        // The locally stored access token is emptied as well as the backend session.
        assertEquals("", Preferences.getAccessToken());
    }
}
