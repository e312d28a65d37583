/*
 * Walks the forgotten-password flow across three screens. The account is identified, the masked
 * phone is confirmed, and a new password is set with the SMS code. The code is taken from the
 * backend store right after the identify step. That step is what asks for it to be sent, so the
 * reset screen is later filled with that stored value. Finishing the reset returns OK up the
 * chain, and the earlier screens close in turn. The second test runs each refusal against the demo
 * member and checks that its password stays unchanged.
 */
package com.obvonor.mobile.acct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.activities.user.FindPswTActivity;
import com.obvonor.mobile.ui.activities.user.ForgotPwdForIdentifyAccountActivity;
import com.obvonor.mobile.ui.activities.user.ForgotPwdForResetPasswordActivity;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;

import org.junit.Test;

import backend.User;

/** The forgotten login password: the account, the code to its phone, the new password. */
public class ForgotPasswordTest extends AcctTest {

    /**
     * A member of its own is registered so that changing its password leaves the shared demo
     * member untouched.
     */
    @Test
    public void aMemberResetsTheLoginPasswordWithTheCodeSentToItsPhone() {
        String phone = newPhone();
        User user = register(phone, "secret8");

        UserLoginActivity login = launch(UserLoginActivity.class);
        tap(login, R.id.forget_pwd_tv);
        Intent next = nextStarted(login);
        ForgotPwdForIdentifyAccountActivity identify = launch(ForgotPwdForIdentifyAccountActivity.class, next);
        type(identify, R.id.etUserName, phone);
        tap(identify, R.id.nextButton);
        next = nextStarted(identify);
        assertEquals(FindPswTActivity.class.getName(), next.getComponent().getClassName());
        // The code already exists here, before the confirm screen opens, because tapping next on
        // the identify screen is what requested it.
        String code = backend.store.code(phone);

        FindPswTActivity find = launch(FindPswTActivity.class, next);
        // The confirm message shows the phone masked the same way as the account screen, keeping
        // the first three and last four digits.
        assertTrue(text(find, R.id.messageTextView).contains(phone.substring(0, 3) + "****" + phone.substring(7)));
        tap(find, R.id.nextButton);
        next = nextStarted(find);
        // The account travels to the reset screen as an intent extra, not through shared state.
        assertEquals(phone, next.getStringExtra(ForgotPwdForResetPasswordActivity.INTENT_USER_ACCOUNT));

        ForgotPwdForResetPasswordActivity reset = launch(ForgotPwdForResetPasswordActivity.class, next);
        type(reset, R.id.etRegVerifyCode, code);
        type(reset, R.id.etRegPassWord, "newpass9");
        type(reset, R.id.etRegPassWordAgain, "newpass9");
        // The success toast is compared with the app's own string resource, so this check does not
        // depend on the language.
        assertEquals(reset.getString(R.string.toast_reset_password_success), tapForToast(reset, R.id.btnSave));
        assertTrue(reset.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // The new password is checked on the backend's `User` object.
        assertEquals("newpass9", user.password);

        // Handing OK to the confirm screen closes it, and the identify screen closes too. This
        // means one successful reset unwinds the whole flow.
        shadowOf(find).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(find.isFinishing());
        assertTrue(identify.isFinishing());
    }

    @Test
    public void unknownAccountsWrongCodesAndMismatchedPasswordsAreRefused() {
        ForgotPwdForIdentifyAccountActivity identify = launch(ForgotPwdForIdentifyAccountActivity.class);
        // Seven digits fail the format check before the backend is asked.
        type(identify, R.id.etUserName, "1380013");
        assertEquals("手机号码格式不正确", tapForToast(identify, R.id.nextButton));
        // A well-formed number that no member has is refused by the backend with a different
        // toast.
        type(identify, R.id.etUserName, "13999999999");
        assertEquals("该账号不存在", tapForToast(identify, R.id.nextButton));

        User demo = backend.store.user("demo");
        ForgotPwdForResetPasswordActivity reset = launch(ForgotPwdForResetPasswordActivity.class,
                new Intent().putExtra(ForgotPwdForResetPasswordActivity.INTENT_USER_ACCOUNT, demo.Cellphone));
        // An empty code is flagged on the code field.
        tap(reset, R.id.btnSave);
        assertEquals(reset.getString(R.string.code_user_login_verify_code_error),
                ((EditText) reset.findViewById(R.id.etRegVerifyCode)).getError().toString());
        // A six-digit code passes the local check, so the next error found is the second password
        // field, which does not match.
        type(reset, R.id.etRegVerifyCode, "123456");
        type(reset, R.id.etRegPassWord, "newpass9");
        type(reset, R.id.etRegPassWordAgain, "newpass8");
        tap(reset, R.id.btnSave);
        assertEquals(reset.getString(R.string.code_user_login_pwd_error1),
                ((EditText) reset.findViewById(R.id.etRegPassWordAgain)).getError().toString());
        // With the passwords now matching, only the backend can refuse. `NOT_A_CODE` gets past the
        // field check and is answered with a toast.
        type(reset, R.id.etRegVerifyCode, NOT_A_CODE);
        type(reset, R.id.etRegPassWordAgain, "newpass9");
        assertEquals("验证码有误", tapForToast(reset, R.id.btnSave));
        assertFalse(reset.isFinishing());
        // After all the refusals, the demo member's stored password is still the original one.
        assertEquals("demo123", demo.password);
    }
}
