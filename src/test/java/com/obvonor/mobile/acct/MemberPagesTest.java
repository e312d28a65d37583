/*
 * Covers the member's own screens against the backend. These are personal info edits, the points
 * list and mall page, notices, opening the prepaid account, the note screen and the about screen.
 * Tests that change data register a fresh member. Read-only ones log in as the seeded demo member,
 * whose points, notices and mall items the backend already holds. Screens are either launched
 * directly with the extras they read, or reached through the intent their caller started. Dialogs
 * are driven through Robolectric's shadow of the latest alert dialog.
 */
package com.obvonor.mobile.acct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.activities.more.AboutActivity;
import com.obvonor.mobile.ui.activities.user.AddCommentsActivity;
import com.obvonor.mobile.ui.activities.user.MyImprestActivity;
import com.obvonor.mobile.ui.activities.user.MyPointsActivity;
import com.obvonor.mobile.ui.activities.user.OpenImprestActivity;
import com.obvonor.mobile.ui.activities.user.PersonalInfoActivity;
import com.obvonor.mobile.ui.activities.user.UserMessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.User;

/** The member's own pages: personal info, points, notices, the prepaid account; notes, about. */
public class MemberPagesTest extends AcctTest {

    @Test
    public void theRealNameAndSexAreChangedAtTheBackend() {
        String phone = newPhone();
        User user = register(phone, "secret8");
        loginAs(phone);
        // The company name is shown straight from the intent extra rather than loaded from the
        // backend.
        PersonalInfoActivity info = launch(PersonalInfoActivity.class, new Intent().putExtra("companyName", "示例公司"));
        assertEquals("示例公司", text(info, R.id.user_company_tv));
        // The real name appears only after loading, and it is the name that `register` typed.
        waitFor(() -> text(info, R.id.trueName).equals("王五"));
        assertEquals(phone, text(info, R.id.userName));

        tap(info, R.id.choiceSex);
        // The second item of the sex dialog is picked. The wait below requires both the backend's
        // `GenderDesc` and the screen to show that choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> "女".equals(user.GenderDesc) && text(info, R.id.sex).equals("女"));

        tap(info, R.id.choiceTrueName);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(dialog).getView();
        // A name of a single space is refused as empty, so the input is checked after trimming or
        // for blankness, not only for zero length.
        name.setText(" ");
        ShadowToast.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("姓名不能为空", toast());
        tap(info, R.id.choiceTrueName);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("王小五");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(info, R.id.trueName).equals("王小五"));
        // Changing the name leaves the sex set earlier as it was.
        assertEquals("王小五", user.realName);
        assertEquals("女", user.GenderDesc);
    }

    @Test
    public void pointsOpenFromTheHomeTabWithTheTotalAndHistory() {
        loginAs("demo");
        MainActivity main = launch(MainActivity.class);
        ListView home = (ListView) main.findViewById(R.id.home_list);
        // Every row whose item equals the points label is clicked. The loop does not stop at the
        // first match.
        for (int i = 0; i < home.getCount(); i++) {
            if ("我的积分".equals(home.getItemAtPosition(i))) {
                home.performItemClick(null, i, i);
            }
        }
        MyPointsActivity points = launch(MyPointsActivity.class, nextStarted(main));
        ListView list = (ListView) points.findViewById(R.id.dataListView);
        // More than two rows means the history has arrived, not just the rows shown before
        // loading.
        waitFor(() -> list.getAdapter().getCount() > 2);
        // Twelve rows are expected for the demo member. Row 0 carries the total of 115, and row 1
        // is the first history entry.
        assertEquals(1 + 10 + 1, list.getAdapter().getCount());
        assertEquals("115", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.pointsTextView)).getText().toString());
        assertEquals("注册赠送", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.titleTextView)).getText().toString());
    }

    @Test
    public void thePointsMallShowsItsItemsBesideTheMembersPoints() throws Exception {
        loginAs("demo");
        MyPointsActivity points = launch(MyPointsActivity.class);
        ListView list = (ListView) points.findViewById(R.id.dataListView);
        waitFor(() -> list.getAdapter().getCount() > 2);
        // The mall is opened from an image in row 0. Its page is then fetched by `page` from the
        // started intent's `webUrl`, through the backend over HTTP.
        list.getAdapter().getView(0, null, list).findViewById(R.id.goIntegralMallImageView).performClick();
        String mall = page(nextStarted(points));
        assertTrue(mall.contains("我的积分：115") && mall.contains("<h4>保温杯 500ml</h4><p>500积分</p>"));
    }

    @Test
    public void theNoticesTabListsTheBackendsNotices() {
        loginAs("demo");
        UserMessageActivity messages = launch(UserMessageActivity.class);
        ListView list = (ListView) messages.findViewById(R.id.message_list);
        // The demo member has two notices. `findViewById` returns the first row's title.
        waitFor(() -> list.getCount() == 2);
        assertEquals("系统升级通知", text(messages, R.id.message_title_tv));
    }

    @Test
    public void thePrepaidAccountOpensWithAPasswordOfSixOrMore() {
        String phone = newPhone();
        User user = register(phone, "secret8");
        loginAs(phone);
        OpenImprestActivity open = launch(OpenImprestActivity.class);
        // Five characters fail the length check on the first field.
        type(open, R.id.passWordEditText, "12345");
        type(open, R.id.passWordAgainEditText, "12345");
        tap(open, R.id.btnLogin);
        assertEquals("密码长度必须大于6位", ((EditText) open.findViewById(R.id.passWordEditText)).getError().toString());
        // Six characters pass the length check, so the unmatched second field is flagged next, and
        // the account stays closed.
        type(open, R.id.passWordEditText, "123456");
        tap(open, R.id.btnLogin);
        assertEquals(open.getString(R.string.code_user_login_pwd_error1),
                ((EditText) open.findViewById(R.id.passWordAgainEditText)).getError().toString());
        assertFalse(user.IsOpenBalance);

        type(open, R.id.passWordAgainEditText, "123456");
        tap(open, R.id.btnLogin);
        // Matching passwords open the account and start the balance screen, which shows a zero
        // balance.
        MyImprestActivity mine = launch(MyImprestActivity.class, nextStarted(open));
        assertTrue(user.IsOpenBalance);
        waitFor(() -> text(mine, R.id.balanceTextView).equals("¥ 0.00"));
    }

    @Test
    public void aNoteIsReturnedToTheCallerAndAnEmptyOneRefused() {
        AddCommentsActivity comments = launch(AddCommentsActivity.class, new Intent().putExtra("remark", ""));
        assertEquals("请添加备注", tapForToast(comments, R.id.submit_btn));
        type(comments, R.id.intro_edt, "出差报销");
        // The counter shows the typed length out of a limit of 30. For example, four characters
        // show as 4/30.
        assertEquals("4/30", text(comments, R.id.tv_count));
        tap(comments, R.id.submit_btn);
        assertTrue(comments.isFinishing());
        // The note comes back in the `remark` extra with result code 1.
        assertEquals(1, shadowOf(comments).getResultCode());
        assertEquals("出差报销", shadowOf(comments).getResultIntent().getStringExtra("remark"));

        AboutActivity about = launch(AboutActivity.class);
        assertTrue(text(about, R.id.versionTextView).endsWith("版本 1.0"));
    }
}
