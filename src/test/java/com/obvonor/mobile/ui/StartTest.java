/*
 * Robolectric tests of how the app starts: the splash countdown, login and activation of a new
 * account. The splash opens login or main depending on whether a session is stored, and loginAs
 * stores one. Login tests check field errors, the backend's refusal toast, and the token and
 * member info written to Preferences. Activation reads the verification code the backend store
 * issued for the user's phone. It then sets a new login password and a six-digit trade password,
 * and the backend User record shows each change.
 */
package com.obvonor.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obvonor.mobile.AppTest;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.ui.activities.ActiveActivity;
import com.obvonor.mobile.ui.activities.AdvertisementActivity;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.activities.SetPayPwdActivity;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;
import com.obvonor.mobile.widgets.PasswordView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.User;

/** The start: splash, login, activation. */
public class StartTest extends AppTest {

    /**
     * Launches the splash and waits until its countdown label starts with the checked prefix.
     * Clicking that label then skips the ad. Asserts that the splash finishes and returns the
     * class name of the screen it opened.
     */
    private String skipSplash() {
        AdvertisementActivity splash = launch(AdvertisementActivity.class);
        waitFor(() -> splash.findViewById(R.id.time_tv) != null
                && ((android.widget.TextView) splash.findViewById(R.id.time_tv)).getText().toString().startsWith("跳过0"));
        click(splash, R.id.time_tv);
        assertTrue(splash.isFinishing());
        return nextStarted(splash).getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginWithoutTokenAndMainWithOne() {
        // With no session stored, the splash leads to login; once loginAs has stored a session,
        // the same path leads to main.
        assertEquals(UserLoginActivity.class.getName(), skipSplash());
        loginAs("demo");
        assertEquals(MainActivity.class.getName(), skipSplash());
    }

    @Test
    public void backDuringTheAdCountdownOpensNothingLater() {
        ActivityController<AdvertisementActivity> controller = Robolectric.buildActivity(AdvertisementActivity.class).setup();
        AdvertisementActivity splash = controller.get();
        // Waits for the same countdown text as skipSplash, then presses back instead of skipping.
        waitFor(() -> ((android.widget.TextView) splash.findViewById(R.id.time_tv)).getText().toString().startsWith("跳过0"));
        splash.onBackPressed();
        controller.pause().stop().destroy();
        // The wait is five seconds of wall-clock time, so any delayed start has a chance to run
        // and this test takes at least that long.
        long countdownOver = System.currentTimeMillis() + 5000;
        waitFor(() -> System.currentTimeMillis() > countdownOver);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loginWithStoredAccountReachesMainAndStoresToken() {
        UserLoginActivity login = launch(UserLoginActivity.class);
        type(login, R.id.account_edt, "demo");
        type(login, R.id.password_edt, "demo123");
        click(login, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The token saved in Preferences resolves in the backend store to the same user the login
        // used.
        assertEquals(backend.store.user("demo"), backend.store.session(Preferences.getAccessToken()));
        assertEquals("demo", Preferences.getMemberinfo().AccountName);
    }

    @Test
    public void loginChecksFieldsAndShowsTheBackendsAnswer() {
        UserLoginActivity login = launch(UserLoginActivity.class);
        type(login, R.id.account_edt, "");
        click(login, R.id.login_btn);
        // An empty account is reported as an error on the field itself, not as a toast.
        assertEquals(login.getString(R.string.code_user_login_account_error),
                ((EditText) login.findViewById(R.id.account_edt)).getError().toString());

        type(login, R.id.account_edt, "demo");
        type(login, R.id.password_edt, "wrong");
        click(login, R.id.login_btn);
        assertEquals("账号或密码错误", toast());
        // A refused login stores no access token.
        assertEquals("", Preferences.getAccessToken());
    }

    @Test
    public void inactiveAccountIsActivatedThroughCodeLoginAndTradePasswords() {
        UserLoginActivity login = launch(UserLoginActivity.class);
        type(login, R.id.account_edt, "newuser");
        type(login, R.id.password_edt, "start123");
        click(login, R.id.login_btn);
        Intent next = nextStarted(login);
        // An account that is not yet active is sent to activation instead of main.
        assertEquals(ActiveActivity.class.getName(), next.getComponent().getClassName());

        ActiveActivity active = launch(ActiveActivity.class, next);
        User user = backend.store.user("newuser");
        click(active, R.id.getVerifyCodeButton);
        // Requesting a code makes the backend store hold one for the user's phone and disables the
        // button; the test waits for both.
        waitFor(() -> backend.store.code(user.Cellphone) != null && !active.findViewById(R.id.getVerifyCodeButton).isEnabled());
        PasswordView code = (PasswordView) active.findViewById(R.id.active_pwd_view);
        // Enters the code the backend issued, one digit at a time, as the keypad would.
        for (char digit : backend.store.code(user.Cellphone).toCharArray()) {
            code.addPassword(String.valueOf(digit));
        }
        click(active, R.id.btn_next);
        // An accepted code reveals the form for a new login password.
        waitFor(() -> active.findViewById(R.id.regPhoneView).getVisibility() == View.VISIBLE);
        type(active, R.id.etRegPassWord, "newpass1");
        type(active, R.id.etRegPassWordAgain, "newpass1");
        click(active, R.id.btnSave);
        next = nextStarted(active);
        assertEquals(SetPayPwdActivity.class.getName(), next.getComponent().getClassName());
        // Saving writes the new login password to the backend user before the trade-password
        // screen opens.
        assertEquals("newpass1", user.password);

        SetPayPwdActivity setPay = launch(SetPayPwdActivity.class, next);
        // Both trade-password views must receive the same six digits.
        for (int id : new int[]{R.id.pwd_view1, R.id.pwd_view2}) {
            PasswordView view = (PasswordView) setPay.findViewById(id);
            for (char digit : "246810".toCharArray()) {
                view.addPassword(String.valueOf(digit));
            }
        }
        click(setPay, R.id.btn_ok);
        assertEquals(MainActivity.class.getName(), nextStarted(setPay).getComponent().getClassName());
        assertTrue(Preferences.getMemberinfo().IsSetTradePassWord);
        assertEquals("246810", user.tradePassword);
        // Setting the trade password also marks the backend user as active.
        assertTrue(user.IsActive);
    }

    @Test
    public void activationRefusesAShortCode() {
        loginAs("demo");
        ActiveActivity active = launch(ActiveActivity.class);
        ((PasswordView) active.findViewById(R.id.active_pwd_view)).addPassword("1");
        click(active, R.id.btn_next);
        assertEquals("请输入正确的验证码", toast());
        // After the refusal, the new-password form stays hidden.
        assertFalse(active.findViewById(R.id.regPhoneView).getVisibility() == View.VISIBLE);
    }
}
