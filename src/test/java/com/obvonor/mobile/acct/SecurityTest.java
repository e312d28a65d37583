/*
 * Exercises the trade and login password flows against the test backend, checking both the toasts
 * and the fields of the backend's User. Setting or resetting a trade password proves the phone
 * first: SafeSettingActivity opens ResetPayPswActivity, whose SMS code, read from backend.store,
 * leads to NewSetPswActivity. Changing it instead checks the old password on ChanegPayPswActivity
 * and hands it on as the "old" extra. The account screen's password items open web pages, so
 * submit fetches the page and posts its form with OkHttp. Tests write passwords straight into the
 * store's User objects and read them back after each flow.
 */
package com.obvonor.mobile.acct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.activities.user.AccountManagerActivity;
import com.obvonor.mobile.ui.activities.user.ChanegPayPswActivity;
import com.obvonor.mobile.ui.activities.user.ChangeLoginPswActivity;
import com.obvonor.mobile.ui.activities.user.NewSetPswActivity;
import com.obvonor.mobile.ui.activities.user.ResetPayPswActivity;
import com.obvonor.mobile.ui.activities.user.SafeSettingActivity;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.User;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The security settings: setting, changing and resetting the trade password, the login password. */
public class SecurityTest extends AcctTest {

    private static SafeSettingActivity openSafeSetting() {
        SafeSettingActivity safe = launch(SafeSettingActivity.class);
        // Waiting until the two rows' visibilities differ lets the screen finish choosing between
        // setting and changing the trade password before a test reads them.
        waitFor(() -> safe.findViewById(R.id.setting_pay_psw_rlt).getVisibility() != safe.findViewById(R.id.change_pay_psw_rlt).getVisibility());
        return safe;
    }

    /** Goes through ResetPayPswActivity (the code to the member's phone) to NewSetPswActivity. */
    private static NewSetPswActivity verifyPhone(SafeSettingActivity safe, int row, User user) {
        // The row chosen decides between setting and resetting; both go through the same phone
        // check.
        tap(safe, row);
        Intent next = nextStarted(safe);
        ResetPayPswActivity reset = launch(ResetPayPswActivity.class, next);
        // The code is requested when the screen opens, so the test waits until the store holds it
        // and the code button is disabled before reading it.
        waitFor(() -> backend.store.code(user.Cellphone) != null && !reset.findViewById(R.id.getVerifyCode).isEnabled());
        // The phone is shown masked: 13800138000 becomes 138****8000, the first three characters,
        // four stars, then everything from index 7.
        assertEquals(user.Cellphone.substring(0, 3) + "****" + user.Cellphone.substring(7), text(reset, R.id.phone_num_tv));
        type(reset, R.id.verityCode_edt, backend.store.code(user.Cellphone));
        tap(reset, R.id.btnNexts);
        // NewSetPswActivity gets the intent the reset screen built, so it sees whatever extras the
        // phone check passed on.
        return launch(NewSetPswActivity.class, nextStarted(reset));
    }

    /** Posts the old and the new password as the form of the password page opened by the view does. */
    private static String submit(AccountManagerActivity manager, int id, String old, String password) throws Exception {
        // The tapped item starts a screen whose "webUrl" extra is the password page; page() gives
        // its HTML.
        tap(manager, id);
        Intent opened = nextStarted(manager);
        // Only the first single-quoted post form is matched; its action may be relative.
        Matcher form = Pattern.compile("<form method='post' action='([^']*)'").matcher(page(opened));
        assertTrue(form.find());
        // resolve makes a relative action absolute against the page's own URL, so the post goes
        // where a browser would send it.
        Request post = new Request.Builder().url(HttpUrl.get(opened.getStringExtra("webUrl")).resolve(form.group(1)))
                .post(new FormBody.Builder().add("oldPassword", old).add("password", password).build()).build();
        // The reply body is returned whole so the caller can look for the message it expects.
        return new OkHttpClient().newCall(post).execute().body().string();
    }

    @Test
    public void thePasswordPagesOfTheAccountScreenChangeThePasswords() throws Exception {
        String phone = newPhone();
        User user = register(phone, "secret8");
        // The trade password is written straight into the backend's User, so the change page has
        // an old password to check.
        user.tradePassword = "111222";
        loginAs(phone);
        AccountManagerActivity manager = launch(AccountManagerActivity.class);
        // A wrong old password makes the page come back with an error paragraph placed just before
        // the form.
        assertTrue(submit(manager, R.id.modifyPwdItem, "wrong88", "fresh123").contains("<p>原登录密码错误</p><form"));
        assertTrue(submit(manager, R.id.modifyPwdItem, "secret8", "fresh123").contains("登录密码修改成功"));
        // The trade password item uses the same form fields, oldPassword and password.
        assertTrue(submit(manager, R.id.modifyDealItem, "111222", "333444").contains("支付密码修改成功"));
        assertEquals("333444", user.tradePassword);

        // The login password changed on the web page is the one the app login accepts afterwards.
        UserLoginActivity login = launch(UserLoginActivity.class);
        type(login, R.id.account_edt, phone);
        type(login, R.id.password_edt, "fresh123");
        tap(login, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void aNewMemberSetsThenResetsTheTradePasswordWithACodeToItsPhone() {
        String phone = newPhone();
        User user = register(phone, "secret8");
        loginAs(phone);
        SafeSettingActivity safe = openSafeSetting();
        // A new member sees only the row for setting a trade password.
        assertEquals(View.VISIBLE, safe.findViewById(R.id.setting_pay_psw_rlt).getVisibility());
        assertEquals(View.GONE, safe.findViewById(R.id.change_pay_psw_rlt).getVisibility());

        NewSetPswActivity set = verifyPhone(safe, R.id.setting_pay_psw_rlt, user);
        type(set, R.id.pay_pwd, "135790");
        assertEquals("设置支付密码成功", tapForToast(set, R.id.btnNexts));
        assertTrue(set.isFinishing());
        assertEquals("135790", user.tradePassword);
        // Setting the password also raises the IsSetTradePassWord flag, which decides the rows
        // shown below.
        assertTrue(user.IsSetTradePassWord);

        safe = openSafeSetting();
        // Once set, the rows swap: the set row hides and the change row shows.
        assertEquals(View.GONE, safe.findViewById(R.id.setting_pay_psw_rlt).getVisibility());
        assertEquals(View.VISIBLE, safe.findViewById(R.id.change_pay_psw_rlt).getVisibility());
        NewSetPswActivity reset = verifyPhone(safe, R.id.resetting_pay_psw_rlt, user);
        type(reset, R.id.pay_pwd, "246802");
        // Resetting ends with its own toast, distinct from the one for setting.
        assertEquals("支付密码设置完成", tapForToast(reset, R.id.btnNexts));
        assertEquals("246802", user.tradePassword);
    }

    @Test
    public void theTradePasswordIsChangedAfterTheOldOneIsChecked() {
        String phone = newPhone();
        User user = register(phone, "secret8");
        user.tradePassword = "111222";
        loginAs(phone);
        ChanegPayPswActivity check = launch(ChanegPayPswActivity.class);
        type(check, R.id.pay_pwd, "12345");
        // Five digits are refused for length; 999999 is long enough but is not the member's
        // password.
        assertEquals("支付密码长度不能低于6位数", tapForToast(check, R.id.btnNexts));
        type(check, R.id.pay_pwd, "999999");
        assertEquals("原支付密码错误", tapForToast(check, R.id.btnNexts));
        type(check, R.id.pay_pwd, "111222");
        tap(check, R.id.btnNexts);
        Intent next = nextStarted(check);
        // The checked old password is forwarded as the "old" extra, and the screen launched with
        // this intent makes the change.
        assertEquals("111222", next.getStringExtra("old"));

        NewSetPswActivity change = launch(NewSetPswActivity.class, next);
        type(change, R.id.pay_pwd, "333444");
        assertEquals("支付密码修改成功", tapForToast(change, R.id.btnNexts));
        assertEquals("333444", user.tradePassword);
        // Delivering result code 1 back to the check screen makes it finish.
        shadowOf(check).receiveResult(next, 1, new Intent());
        assertTrue(check.isFinishing());
    }

    @Test
    public void aWrongOldTradePasswordIsRefusedAndTheScreenStaysOpen() {
        // The member from newMember(0) has the trade password 123456, as the last assertion relies
        // on.
        User user = newMember(0);
        // Type 2 with an "old" extra makes the screen submit a change directly, which is refused
        // because 999999 is not the member's password.
        NewSetPswActivity change = launch(NewSetPswActivity.class, new Intent().putExtra("type", 2).putExtra("old", "999999"));
        type(change, R.id.pay_pwd, "333444");
        assertEquals("原支付密码错误", tapForToast(change, R.id.btnNexts));
        assertFalse(change.isFinishing());
        assertEquals("123456", user.tradePassword);
    }

    @Test
    public void theLoginPasswordIsChangedAndTheNewOneLogsIn() {
        String phone = newPhone();
        User user = register(phone, "secret8");
        loginAs(phone);
        SafeSettingActivity safe = openSafeSetting();
        tap(safe, R.id.change_login_psw_rlt);
        Intent next = nextStarted(safe);
        ChangeLoginPswActivity change = launch(ChangeLoginPswActivity.class, next);
        type(change, R.id.etOldPassWord, "wrong88");
        type(change, R.id.etRegPassWord, "fresh123");
        type(change, R.id.etRegPassWordAgain, "fresh123");
        assertEquals("原登录密码错误", tapForToast(change, R.id.btnSave));
        // A wrong old password leaves the screen open so the member can retype it.
        assertFalse(change.isFinishing());
        type(change, R.id.etOldPassWord, "secret8");
        assertEquals("登录密码修改成功", tapForToast(change, R.id.btnSave));
        assertTrue(change.isFinishing());
        assertEquals("fresh123", user.password);
        // Result code 1 returned to the safety screen makes it finish as well.
        shadowOf(safe).receiveResult(next, 1, new Intent());
        assertTrue(safe.isFinishing());

        UserLoginActivity login = launch(UserLoginActivity.class);
        type(login, R.id.account_edt, phone);
        type(login, R.id.password_edt, "secret8");
        // After the change the old login password gets the wrong-credentials toast.
        assertEquals("账号或密码错误", tapForToast(login, R.id.login_btn));
        type(login, R.id.password_edt, "fresh123");
        tap(login, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }
}
