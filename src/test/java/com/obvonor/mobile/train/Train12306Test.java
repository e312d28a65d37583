/*
 * Checks the 12306 account features reached from the train booking form: logging in, choosing
 * passengers from the account, completing one passenger's ID number, and the forgotten-password
 * form. Each screen is launched from the intent its predecessor started, driven by typing and
 * tapping, and its result is handed back through answer() to the screen that asked for it.
 * Validation steps are checked by reading the toast each submit produces.
 */
package com.obvonor.mobile.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.obvonor.mobile.R;
import com.obvonor.mobile.tarin.Forget12306PswActivity;
import com.obvonor.mobile.tarin.Forget12306QuestinoActivity;
import com.obvonor.mobile.tarin.Login12306Activity;
import com.obvonor.mobile.tarin.ReserveTrainTicketsActivity;
import com.obvonor.mobile.tarin.TrainAdd12306PersonActivity;
import com.obvonor.mobile.tarin.TrainPayOrderActivity;
import com.obvonor.mobile.tarin.Update12306PersonActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The 12306 account on the booking form: logging in, its passengers, completing one, the forgotten password. */
public class Train12306Test extends TrainTest {

    /**
     * Clears earlier toasts first, so the returned text is the one this submit produced.
     */
    private static String typed(Login12306Activity login, String account, String password) {
        ShadowToast.reset();
        type(login, R.id.account_edt, account);
        type(login, R.id.psw_edt, password);
        tap(login, R.id.submit_btn);
        return toast();
    }

    @Test
    public void loggedInAccountLendsItsPassengersToTheBooking() {
        newMember(1000);
        // A booking form for train G1 on day 16 in second class at 553.5, the fare later doubled
        // for two passengers.
        ReserveTrainTicketsActivity form = reserve("G1", "北京南", "上海虹桥", day(16), "二等座", "553.5");
        forgetStarted(form);
        tap(form, R.id.login_12306_btn);
        Intent toLogin = nextStarted(form);
        Login12306Activity login = launch(Login12306Activity.class, toLogin);
        // An empty account is refused, and a known account with the wrong password gets the 12306
        // error.
        assertEquals("请输入正确的账号", typed(login, "", "test123"));
        assertEquals("12306用户名或密码错误", typed(login, "test12306", "wrong1"));
        // Only the password is retyped; the account field still holds test12306 from the previous
        // attempt.
        type(login, R.id.psw_edt, "test123");
        tap(login, R.id.submit_btn);
        waitFor(login::isFinishing);
        // The login screen's own result code and intent are passed back, so the form shows the
        // account name that login returned.
        answer(form, toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("test12306", text(form, R.id.account_12306_name_tv));

        tap(form, R.id.add_adult_tv);
        Intent pick = nextStarted(form);
        assertEquals(TrainAdd12306PersonActivity.class.getName(), pick.getComponent().getClassName());
        TrainAdd12306PersonActivity passengers = launch(TrainAdd12306PersonActivity.class, pick);
        RecyclerView rlv = (RecyclerView) passengers.findViewById(R.id.rlv);
        waitFor(() -> texts(rlv, R.id.name_tv).size() == 3);
        // Of the three passengers, the third has not passed verification.
        assertEquals(Arrays.asList("已验证", "已验证", "未通过验证"), texts(rlv, R.id.prove_tv));
        ShadowToast.reset();
        tapRow(rlv, "杨光");
        // Tapping 杨光 only shows the incomplete-information toast, while 陈静 is chosen on tap.
        assertEquals("乘客信息不完整", toast());
        tapRow(rlv, "陈静");

        // A masked ID number is completed at 12306 before the passenger can be chosen.
        forgetStarted(passengers);
        tapRow(rlv, "刘洋");
        Intent toUpdate = nextStarted(passengers);
        assertEquals(Update12306PersonActivity.class.getName(), toUpdate.getComponent().getClassName());
        Update12306PersonActivity update = launch(Update12306PersonActivity.class, toUpdate);
        ShadowToast.reset();
        tap(update, R.id.submit_btn);
        assertEquals("请补全证件号码", toast());
        type(update, R.id.cert_no_edt, "110105198805120034");
        type(update, R.id.phone_edt, "13900139002");
        ShadowToast.reset();
        tap(update, R.id.submit_btn);
        // The update screen first requires the full ID number, then checks it against the number
        // 12306 holds, so only the matching number lets it finish.
        assertEquals("证件号码与12306登记的不一致", toast());
        type(update, R.id.cert_no_edt, "110108196507120036");
        tap(update, R.id.submit_btn);
        waitFor(update::isFinishing);
        // Result code 1 is what the passenger list expects, and the returned data puts the full ID
        // number into the row.
        answer(passengers, toUpdate, 1, shadowOf(update).getResultIntent());
        assertTrue(texts(rlv, R.id.no_tv).contains("110108196507120036"));
        // After completion, tapping 刘洋 again chooses the passenger instead of reopening the update
        // screen.
        tapRow(rlv, "刘洋");

        tap(passengers, R.id.sure_tv);
        answer(form, pick, 1, shadowOf(passengers).getResultIntent());
        assertEquals(2, ((LinearLayout) form.findViewById(R.id.person_llt)).getChildCount());
        // Two adult passengers at 553.5 each give 1107.00.
        assertEquals("¥1107.00", text(form, R.id.money_tv));
        forgetStarted(form);
        tap(form, R.id.submit_btn);
        assertEquals(TrainPayOrderActivity.class.getName(), nextStarted(form).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsCheckedOnTheForm() {
        Login12306Activity login = launch(Login12306Activity.class);
        forgetStarted(login);
        tap(login, R.id.problem_tv);
        // The problem link opens the security-question screen, and the forgotten-password link
        // opens the reset form.
        assertEquals(Forget12306QuestinoActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        tap(login, R.id.forget_12306_psw_tv);
        Forget12306PswActivity forget = launch(Forget12306PswActivity.class, nextStarted(login));
        type(forget, R.id.phone_edt, "13900139001");
        type(forget, R.id.card_no_edt, "310101199501010027");
        type(forget, R.id.psw_edt, "newpass1");
        type(forget, R.id.confirm_psw_edt, "newpass2");
        ShadowToast.reset();
        tap(forget, R.id.submit_btn);
        // Mismatched passwords are caught first, then a missing verification code; with both
        // fixed, the form closes.
        assertEquals("两次密码不一致", toast());
        type(forget, R.id.confirm_psw_edt, "newpass1");
        ShadowToast.reset();
        tap(forget, R.id.submit_btn);
        assertEquals("请输入验证码", toast());
        type(forget, R.id.yanzheng_edt, "123456");
        tap(forget, R.id.submit_btn);
        assertTrue(forget.isFinishing());
    }
}
