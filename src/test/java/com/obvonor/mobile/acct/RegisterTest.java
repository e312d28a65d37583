/*
 * Drives phone registration through the screens against the test backend. The login screen hands
 * off to the phone-and-code screen, whose intent carries the phone to the screen where the name
 * and password are entered; after that the new account logs in. SMS codes are read straight from
 * backend.store by phone, so a code exists only after the code button was accepted. Each test
 * takes a fresh number from newPhone, so the already-registered check, shown here for 13800138000,
 * does not fire.
 */
package com.obvonor.mobile.acct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;
import com.obvonor.mobile.ui.activities.user.UserRegistActivity;
import com.obvonor.mobile.ui.activities.user.VerifyCodeActivity;

import org.junit.Test;

import backend.User;

/** Registration by phone and SMS code, opened from the login screen. */
public class RegisterTest extends AcctTest {

    @Test
    public void aNewMemberRegistersAndLogsInWithThePhone() {
        // With open_type 1 the login screen starts registration at once; only the class of the
        // started activity is checked.
        UserLoginActivity login = launch(UserLoginActivity.class, new Intent().putExtra("open_type", 1));
        assertEquals(UserRegistActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        String phone = newPhone();
        // A fresh UserRegistActivity is launched rather than one built from the intent above,
        // since only the target class mattered there.
        UserRegistActivity regist = launch(UserRegistActivity.class);
        type(regist, R.id.etUserName, phone);
        assertEquals("验证码已发送", tapForToast(regist, R.id.getVerifyCode));
        // The store holds a code for this phone only after the code request succeeded, so this
        // step must follow the toast check.
        type(regist, R.id.verify_code, backend.store.code(phone));
        tap(regist, R.id.btnLogin);
        // The phone travels as the "userName" extra, and this same intent launches the next screen
        // so it gets every extra registration put in it.
        Intent next = nextStarted(regist);
        assertEquals(phone, next.getStringExtra("userName"));

        VerifyCodeActivity verify = launch(VerifyCodeActivity.class, next);
        type(verify, R.id.etUserName, "赵六");
        type(verify, R.id.password, "secret8");
        type(verify, R.id.rePsw, "secret8");
        assertEquals("注册成功，请登录", tapForToast(verify, R.id.btnLogin));
        assertTrue(verify.isFinishing());
        // Success ends both screens, not only the one that was tapped.
        assertTrue(regist.isFinishing());
        User user = backend.store.user(phone);
        assertEquals("赵六", user.realName);

        login = launch(UserLoginActivity.class);
        type(login, R.id.account_edt, phone);
        type(login, R.id.password_edt, "secret8");
        tap(login, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The session found under the token saved in Preferences must be this user, which shows
        // the login stored its token.
        assertEquals(user, backend.store.session(Preferences.getAccessToken()));
    }

    @Test
    public void registrationIsRefusedWhileTheAgreementIsUnticked() {
        String phone = newPhone();
        UserRegistActivity regist = launch(UserRegistActivity.class);
        type(regist, R.id.etUserName, phone);
        tapForToast(regist, R.id.getVerifyCode);
        type(regist, R.id.verify_code, backend.store.code(phone));
        // The agreement starts accepted, as the first test registers without touching it; one tap
        // on its label unticks it.
        tap(regist, R.id.user_agreement_tv);
        tap(regist, R.id.btnLogin);
        settle();
        // Nothing is started, and only the agreement toast comes back.
        assertNull(shadowOf(regist).getNextStartedActivity());
        assertEquals("请先阅读并同意隐私政策及用户协议", toast());
    }

    @Test
    public void registrationRefusesBadPhonesCodesAndPasswords() {
        UserRegistActivity regist = launch(UserRegistActivity.class);
        // Seven digits fail the format check, and the next number is an existing account, so both
        // are refused when a code is asked for.
        type(regist, R.id.etUserName, "1380013");
        assertEquals("手机号码格式不正确", tapForToast(regist, R.id.getVerifyCode));
        type(regist, R.id.etUserName, "13800138000");
        assertEquals("该手机号已注册", tapForToast(regist, R.id.getVerifyCode));

        String phone = newPhone();
        type(regist, R.id.etUserName, phone);
        type(regist, R.id.verify_code, "123");
        // A code typed before any was requested for this phone gets a different toast than a wrong
        // code typed after a request, below.
        assertEquals("验证码错误或失效", tapForToast(regist, R.id.btnLogin));
        tapForToast(regist, R.id.getVerifyCode);
        String code = backend.store.code(phone);
        type(regist, R.id.verify_code, NOT_A_CODE);
        assertEquals("验证码有误", tapForToast(regist, R.id.btnLogin));

        // The second screen is opened directly with a real code and phone as extras, skipping the
        // first screen.
        VerifyCodeActivity verify = launch(VerifyCodeActivity.class,
                new Intent().putExtra("code", code).putExtra("userName", phone));
        type(verify, R.id.etUserName, "赵六");
        // Five characters are refused for length, while the seven of secret8 pass.
        type(verify, R.id.password, "short");
        type(verify, R.id.rePsw, "short");
        assertEquals("密码位数不正确", tapForToast(verify, R.id.btnLogin));
        type(verify, R.id.password, "secret8");
        type(verify, R.id.rePsw, "secret9");
        assertEquals("登录密码和确认密码不一致", tapForToast(verify, R.id.btnLogin));
        assertFalse(verify.isFinishing());
        // Neither refusal closes the screen or creates the account.
        assertNull(backend.store.user(phone));
    }
}
