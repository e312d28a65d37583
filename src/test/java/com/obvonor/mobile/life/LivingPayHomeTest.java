/*
 * Covers the living-pay home screen: reaching it from MainActivity, its FAQ and records links,
 * locating or choosing a city and that city's bill types, and creating, renaming, moving and
 * deleting groups and their accounts. home() launches the screen, optionally after granting fine
 * location, and waits until the list has loaded. row() finds a list entry by its text and climbs
 * to the list's direct child, so that the buttons in that row can be clicked. Some tests seed
 * groups or accounts through call() before the launch, so they appear on the first load.
 */
package com.obvonor.mobile.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.ui.activities.ChooseLivingPayCityActivity;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.activities.NewLifePayActivity;
import com.obvonor.mobile.ui.activities.QuestionActivity;
import com.obvonor.mobile.ui.activities.user.NewAddLifePayActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The living-pay home: city and bill types, groups, accounts, its links. */
public class LivingPayHomeTest extends LifeTest {

    /**
     * The grant has to come before the launch; the located test expects the address to read 上海市,
     * while the other tests pick a city by hand or need none.
     */
    private static NewLifePayActivity home(boolean located) {
        if (located) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        NewLifePayActivity home = launch(NewLifePayActivity.class);
        // The "更多" entry serves as the sign that the list has been filled.
        waitFor(() -> home.findViewById(R.id.address_llt) != null && find(list(home), "更多") != null);
        return home;
    }

    private static View list(Activity home) {
        return home.findViewById(R.id.rlv);
    }

    /** The list row that shows this text. */
    private static View row(Activity home, String text) {
        // The lookup is repeated after waiting because the lambda's result is not kept.
        waitFor(() -> find(list(home), text) != null);
        View view = find(list(home), text);
        // The climb stops at the list's direct child, which is the whole row, so row-level views
        // such as more_rlt or change_group_tv can be reached from it.
        while (view.getParent() != list(home)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void homeTabOpensLivingPayWithItsFaqAndRecords() {
        newMember(0);
        MainActivity main = launch(MainActivity.class);
        ListView entries = (ListView) main.findViewById(R.id.home_list);
        waitFor(() -> find(entries, "生活缴费") != null);
        View entry = (View) find(entries, "生活缴费");
        // The entry is clicked through the ListView with its own position, as a tap on that row
        // would be.
        entries.performItemClick(entry, entries.getPositionForView(entry), 0);
        Intent opened = nextStarted(main);
        assertEquals(NewLifePayActivity.class.getName(), opened.getComponent().getClassName());

        NewLifePayActivity home = home(false);
        click(home, R.id.question_tv);
        QuestionActivity faq = launch(QuestionActivity.class, nextStarted(home));
        assertEquals(View.GONE, faq.findViewById(R.id.fapiao_llt).getVisibility());
        click(faq, R.id.question_rlt);
        assertEquals(View.VISIBLE, faq.findViewById(R.id.fapiao_llt).getVisibility());

        click(home, R.id.payList);
        Intent records = nextStarted(home);
        assertEquals(WebViewActivity.class.getName(), records.getComponent().getClassName());
        // The records page is a web view whose URL ends with the order-type query and the member's
        // access token from Preferences.
        assertTrue(records.getStringExtra("webUrl").endsWith("spa/transactionRecord/transactionRecordList?orderType=1028&sessionid="
                + Preferences.getAccessToken()));
    }

    @Test
    public void homeLocatesTheCityAndShowsItsBillTypes() {
        newMember(100);
        NewLifePayActivity home = home(true);
        // With location granted, the city is filled in as 上海市 without any choice.
        waitFor(() -> "上海市".equals(((TextView) home.findViewById(R.id.address)).getText().toString()));
        View types = home.findViewById(R.id.payTypeRv);
        for (String type : new String[]{"水费", "电费", "燃气费", "固话费"}) {
            waitFor(() -> find(types, type) != null);
            // 0xFF000000 is opaque black: each of the four types is active in the located city,
            // unlike the text_gray used for a service that is not yet open.
            assertEquals(0xFF000000, find(types, type).getCurrentTextColor());
        }
        // A new member has no account: one placeholder row offers to add one.
        row(home, "添加账户");
        // A new member's placeholder row belongs to 默认分组.
        assertEquals("默认分组", ((TextView) row(home, "添加账户").findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void aChosenCityBringsItsBillTypes() {
        newMember(100);
        NewLifePayActivity home = home(false);
        click(home, R.id.address_llt);
        Intent choose = nextStarted(home);
        assertEquals(ChooseLivingPayCityActivity.class.getName(), choose.getComponent().getClassName());
        ChooseLivingPayCityActivity chooser = launch(ChooseLivingPayCityActivity.class, choose);
        // The chooser returns its pick in a "city" extra, and the test hands that result back to
        // the home screen.
        tap(chooser.findViewById(R.id.indexableLayout), "北京");
        Intent chosen = shadowOf(chooser).getResultIntent();
        assertEquals("北京", chosen.getStringExtra("city"));

        shadowOf(home).receiveResult(choose, Activity.RESULT_OK, chosen);
        View types = home.findViewById(R.id.payTypeRv);
        waitFor(() -> find(types, "固话费") != null);
        assertEquals("北京", ((TextView) home.findViewById(R.id.address)).getText().toString());
        // In 北京 the 固话费 type is greyed, and tapping it only shows the not-open message.
        assertEquals(ContextCompat.getColor(home, R.color.text_gray), find(types, "固话费").getCurrentTextColor());
        tap(types, "固话费");
        waitToast("当前城市暂未开通此服务");

        // The same request answered with other cities brings two other messages: one for a city
        // without bill types, and one for a city without living pay at all.
        shadowOf(home).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("city", "拉萨"));
        waitToast("当前城市没有缴费类型");
        shadowOf(home).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("city", "东京"));
        waitToast("当前城市暂未开通生活缴费");
    }

    @Test
    public void presetAndCustomGroupsAreCreated() {
        newMember(100);
        NewLifePayActivity home = home(false);
        click(home, R.id.add_group_tv);
        // Picking a preset and confirming creates that group, and it appears as a row.
        tap(popup(), "父母");
        popup().findViewById(R.id.next).performClick();
        row(home, "父母");

        // A preset that exists is greyed out, and the first free one is picked.
        click(home, R.id.add_group_tv);
        View grid = popup();
        waitFor(() -> find(grid, "父母") != null);
        assertEquals(ContextCompat.getColor(home, R.color.text_gray), find(grid, "父母").getCurrentTextColor());
        // 我家 is still blue because no group by that name exists yet.
        assertEquals(ContextCompat.getColor(home, R.color.my_blue), find(grid, "我家").getCurrentTextColor());

        // "其他" leads to a dialog for a custom name instead of a preset.
        tap(grid, "其他");
        grid.findViewById(R.id.next).performClick();
        Dialog custom = dialog();
        EditText name = (EditText) custom.findViewById(R.id.customize_group_dialog_edt);
        // A name of spaces only counts as empty.
        name.setText("  ");
        custom.findViewById(R.id.next).performClick();
        waitToast("请输入分组名称");
        // "默认 分组" is refused as the special group, so the check does not depend on the inner
        // space.
        name.setText("默认 分组");
        custom.findViewById(R.id.next).performClick();
        waitToast("特殊分组不能添加");
        name.setText("老房子");
        custom.findViewById(R.id.next).performClick();
        row(home, "老房子");
    }

    @Test
    public void aGroupIsRenamedAndDeleted() throws Exception {
        newMember(100);
        call("POST", "/Appshop/livingpay/grouping?name=旧名", null);
        NewLifePayActivity home = home(false);
        row(home, "旧名").findViewById(R.id.more_rlt).performClick();
        dialog().findViewById(R.id.modify_group_name_llt).performClick();
        waitFor(() -> dialog().findViewById(R.id.customize_group_dialog_edt) != null);
        // The dialog is read again once its edit field exists, so the rename dialog is used and
        // not the menu that opened it.
        Dialog rename = dialog();
        ((EditText) rename.findViewById(R.id.customize_group_dialog_edt)).setText("新名");
        rename.findViewById(R.id.next).performClick();
        row(home, "新名");

        // A name with URL-reserved characters is kept whole.
        row(home, "新名").findViewById(R.id.more_rlt).performClick();
        dialog().findViewById(R.id.modify_group_name_llt).performClick();
        waitFor(() -> dialog().findViewById(R.id.customize_group_dialog_edt) != null);
        ((EditText) dialog().findViewById(R.id.customize_group_dialog_edt)).setText("水&电");
        dialog().findViewById(R.id.next).performClick();
        row(home, "水&电");

        row(home, "水&电").findViewById(R.id.more_rlt).performClick();
        dialog().findViewById(R.id.delete_group_llt).performClick();
        // Deleting asks for confirmation with this exact text before anything is removed.
        assertEquals("你确认要删除此该分组吗", ((TextView) dialog().findViewById(R.id.message_tv)).getText().toString());
        dialog().findViewById(R.id.sure_btn).performClick();
        waitFor(() -> find(list(home), "水&电") == null);
    }

    @Test
    public void anAccountIsAddedInANewGroupWithAnAgency() {
        newMember(100);
        NewLifePayActivity home = home(true);
        tap(home.findViewById(R.id.payTypeRv), "固话费");
        // Choosing "+ 新建分组" creates a group named after the first free preset; with none taken,
        // that is 我家, checked once the account is added.
        tap(popup(), "+ 新建分组");
        popup().findViewById(R.id.next).performClick();
        waitFor(() -> popup().findViewById(R.id.popup_true_tv) != null);
        assertTrue(find(popup(), "中国电信上海分公司") != null);
        popup().findViewById(R.id.popup_true_tv).performClick();
        Intent add = nextStarted(home);
        assertEquals(NewAddLifePayActivity.class.getName(), add.getComponent().getClassName());
        // The agency confirmed in the popup reaches the add screen as its agencyId.
        assertEquals("SH-T01", add.getStringExtra("agencyId"));

        NewAddLifePayActivity screen = launch(NewAddLifePayActivity.class, add);
        assertEquals("中国电信上海分公司", ((TextView) screen.findViewById(R.id.company_tv)).getText().toString());
        click(screen, R.id.bill_type_rlt);
        tap(popup(), "固话号码");
        // The number is typed with a space, yet the row reads "62345678", so the space is dropped
        // before saving.
        type(screen, R.id.bill_account_edt, "6234 5678");
        click(screen, R.id.next_btn);
        waitToast("添加成功");
        assertTrue(screen.isFinishing());

        // Handing the add screen's result back makes the home show the new account in its new
        // group.
        shadowOf(home).receiveResult(add, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        row(home, "62345678 | 中国电信上海分公司");
        assertTrue(find(list(home), "我家") != null);

        // The same account again: the server refuses it and the screen stays open.
        NewAddLifePayActivity again = launch(NewAddLifePayActivity.class, add);
        click(again, R.id.bill_type_rlt);
        tap(popup(), "固话号码");
        type(again, R.id.bill_account_edt, "62345678");
        click(again, R.id.next_btn);
        waitToast("该账户已添加");
        assertFalse(again.isFinishing());
    }

    @Test
    public void anAccountIsMovedToAnotherGroupAndDeleted() throws Exception {
        newMember(100);
        // The account is seeded into groupId "0", which is why it is listed under 默认分组.
        call("POST", "/Appshop/livingpay/grouping?name=单位", null);
        call("POST", "/Appshop/livingpay/agency", "{\"BillAccount\":\"62000001\",\"BillType\":\"11\",\"BillTypeName\":\"固话费\","
                + "\"AgencyId\":\"SH-T01\",\"AgencyName\":\"中国电信上海分公司\",\"PayType\":\"2\",\"groupId\":\"0\"}");
        NewLifePayActivity home = home(false);
        String desc = "62000001 | 中国电信上海分公司";
        row(home, desc);

        // 默认分组 can be neither renamed nor deleted.
        row(home, "默认分组").findViewById(R.id.more_rlt).performClick();
        dialog().findViewById(R.id.modify_group_name_llt).performClick();
        waitToast("默认分组不可修改");
        row(home, "默认分组").findViewById(R.id.more_rlt).performClick();
        dialog().findViewById(R.id.delete_group_llt).performClick();
        waitToast("默认分组不可删除");

        row(home, desc).findViewById(R.id.change_group_tv).performClick();
        tap(popup(), "单位");
        // Once its only account moves to 单位, 默认分组 is no longer listed.
        waitFor(() -> find(list(home), "默认分组") == null);
        row(home, desc);

        row(home, desc).findViewById(R.id.delete_account_tv).performClick();
        // Deleting an account goes through the same confirm dialog as deleting a group.
        dialog().findViewById(R.id.sure_btn).performClick();
        waitFor(() -> find(list(home), desc) == null);
    }
}
