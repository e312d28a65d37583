/*
 * Drives the group-buying screens through the inherited WebTest helpers against the backend test
 * store. It covers listing activities, showing a group's members and countdown, sharing, opening
 * and joining a group, and the order page's refusals. Screens are launched straight from the
 * intents an earlier screen started, so each step's result is checked before the next screen takes
 * it as input. Paying tests read a member's Balance field before and after, so they rely on the
 * store's User object being updated in place. The same data recurs: activity 51 with running group
 * 7001 and finished group 7002, and activity 52.
 */
package com.obvonor.mobile.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.activities.group.FinishGroupOrderActivity;
import com.obvonor.mobile.ui.activities.group.GroupHasJoinActivity;
import com.obvonor.mobile.ui.activities.group.GroupListDetailActivity;
import com.obvonor.mobile.ui.activities.group.GroupListProductActivity;
import com.obvonor.mobile.ui.activities.group.GroupProductStanderActivity;
import com.obvonor.mobile.ui.activities.group.MyGroupDetailActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.User;
import backend.WebApi;

/** Group buying: the activities, a group's detail, sharing, opening and joining a group. */
public class GroupTest extends WebTest {

    /**
     * Reads a view's current text; the cast throws ClassCastException if the id names a view that
     * is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Opens the activity detail for the given hgid and blocks until the product name is filled in,
     * so callers only get the screen after its data has loaded.
     */
    private static GroupListDetailActivity activityScreen(String activityId) {
        GroupListDetailActivity detail = launch(GroupListDetailActivity.class, new Intent().putExtra("hgid", activityId));
        waitFor(() -> !text(detail, R.id.product_name_tv).isEmpty());
        return detail;
    }

    /** The row of a running group on the activity screen, by its leader's name. */
    private static View groupRow(Activity detail, String leader) {
        // Scans the children of groups_llt in order. Each leader label carries the suffix "的团", so
        // the bare leader name is compared with that suffix appended. Returns null when no row
        // matches, which callers use to assert that a group is not listed.
        ViewGroup rows = (ViewGroup) detail.findViewById(R.id.groups_llt);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.leader_name_tv)).getText().toString().equals(leader + "的团")) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Picks the first spec on the spec screen the intent opens, and returns its result to the caller. */
    private static void chooseSpec(Activity caller, Intent specs) {
        // The spec screen is launched from the very intent the caller started, so the result can
        // later be delivered against that same request intent.
        GroupProductStanderActivity stander = launch(GroupProductStanderActivity.class, specs);
        ((RadioGroup) stander.findViewById(R.id.sku_rg)).getChildAt(0).performClick();
        // Child 0 must be selected first: confirming with no spec picked only shows a toast (see
        // specsAreHeldToTheStock) and yields no OK result.
        click(stander, R.id.confirm_btn);
        assertEquals(Activity.RESULT_OK, shadowOf(stander).getResultCode());
        // Hands the spec screen's result intent to the caller's result handling explicitly, since
        // the two activities were launched separately.
        shadowOf(caller).receiveResult(specs, Activity.RESULT_OK, shadowOf(stander).getResultIntent());
    }

    /** Pays on the order page the intent opens: the page asks for the trade password and posts it. */
    private static String pay(Intent order, String tradePassword) throws Exception {
        // Only an order page titled "确认订单" is accepted, so a wrong intent fails here rather than
        // during payment.
        assertEquals("确认订单", order.getStringExtra("webTitle"));
        WebViewActivity page = page(order.getStringExtra("webUrl"));
        // webUniversalPay makes the app ask for the trade password, and the wait below ends only
        // when the app has evaluated NativeSetPassword with exactly that password. This proves the
        // page received the password before the order is posted.
        js(page, "webUniversalPay");
        typeTradePassword(tradePassword);
        waitFor(() -> ("javascript:NativeSetPassword('" + tradePassword + "')").equals(shadowOf(webView(page)).getLastEvaluatedJavascript()));
        // Returns the backend's reply to the posted order, which callers search for success or
        // refusal text.
        return postOrder(order.getStringExtra("webUrl"), tradePassword);
    }

    @Test
    public void groupListLeadsToAnActivityAndItsRunningGroups() {
        // The list's title bar shows whatever arrives in the "title" extra.
        GroupListProductActivity list = launch(GroupListProductActivity.class, new Intent().putExtra("title", "拼团"));
        assertEquals("拼团", text(list, R.id.tvTitle));
        ListView products = (ListView) list.findViewById(R.id.group_lv);
        // The adapter fills asynchronously, so the count is polled until both products of the test
        // store are present.
        waitFor(() -> products.getAdapter().getCount() == 2);
        // getView with a null convertView builds a fresh row for position 0, used both to read
        // labels and as the clicked view.
        View row = products.getAdapter().getView(0, null, products);
        assertEquals("有机大米 5kg", ((TextView) row.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("¥49.90", ((TextView) row.findViewById(R.id.priceTextView)).getText().toString());
        products.performItemClick(row, 0, 0);

        // The intent the list started is relaunched as the detail screen, so the item click's
        // extras are exactly what the detail loads.
        GroupListDetailActivity detail = launch(GroupListDetailActivity.class, nextStarted(list));
        waitFor(() -> groupRow(detail, "小林") != null);
        assertEquals("拼团价 ¥49.90", text(detail, R.id.fight_price_tv));
        // Group 7001 still lacks 2 members; startsWith allows any text after the count.
        assertTrue(((TextView) groupRow(detail, "小林").findViewById(R.id.group_left_tv)).getText().toString().startsWith("还差2人成团"));
        // A group led by "阿美" must not be listed, shown by groupRow returning null.
        assertEquals(null, groupRow(detail, "阿美"));
        groupRow(detail, "小林").findViewById(R.id.join_btn).performClick();
        Intent join = nextStarted(detail);
        assertEquals(GroupHasJoinActivity.class.getName(), join.getComponent().getClassName());
        // The join intent carries the group id, the activity id and a content string that includes
        // the spec text.
        assertEquals("7001", join.getStringExtra(GroupHasJoinActivity.FIGHT_GROUP_ID));
        assertEquals("51", join.getStringExtra(GroupHasJoinActivity.FIGHT_ACTIVITYID));
        assertTrue(join.getStringExtra(GroupHasJoinActivity.FIGHT_CONTENT).contains("5kg 礼盒装"));
    }

    @Test
    public void myGroupShowsMembersCountdownAndProductPage() {
        MyGroupDetailActivity running = launch(MyGroupDetailActivity.class, new Intent().putExtra(MyGroupDetailActivity.INTENT_GOURP_ID, "7001"));
        waitFor(() -> text(running, R.id.tv_product_name).equals("有机大米 5kg"));
        assertEquals("¥49.90", text(running, R.id.tv_product_price));
        // tv_person_dis holds the number of members still missing, 2 for group 7001, matching the
        // "还差2人成团" row on the activity screen.
        assertEquals("2", text(running, R.id.tv_person_dis));
        ViewGroup members = (ViewGroup) running.findViewById(R.id.layout_members);
        // Only the leader has joined so far: one member row, marked "团长".
        assertEquals(1, members.getChildCount());
        assertEquals("小林", ((TextView) members.getChildAt(0).findViewById(R.id.tv_member_name)).getText().toString());
        assertEquals("团长", ((TextView) members.getChildAt(0).findViewById(R.id.tv_member_position)).getText().toString());
        // The invite panel is shown while the group is still running.
        assertEquals(View.VISIBLE, running.findViewById(R.id.layout_call_friend).getVisibility());
        // The countdown is first awaited in its "还剩23小时…分钟" form, then until its text changes,
        // proving it keeps being updated rather than set once.
        waitFor(() -> text(running, R.id.tv_time_rest).matches("还剩23小时\\d+分钟.*"));
        String first = text(running, R.id.tv_time_rest);
        waitFor(() -> !text(running, R.id.tv_time_rest).equals(first));

        ((ScrollView) running.findViewById(R.id.scroll_view)).scrollTo(0, 100000);
        // The scrollTo above uses 100000, which is clamped to the bottom of the scroll view,
        // bringing compatible_page into reach.
        View pages = running.findViewById(R.id.compatible_page);
        long t = SystemClock.uptimeMillis();
        // Together with the next two events this is an upward drag of 280 px (y 300 to 20) over
        // 100 ms. Afterwards the consult tab label with its count is expected.
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 20, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 20, 0));
        assertEquals("商品咨询(1)", text(running, R.id.tab_consult_tv));

        // Group 7002 has finished: the time line reads "成团时间 " plus the completion time, the
        // success flag shows, 3 members are listed and the open-a-group panel is offered.
        MyGroupDetailActivity done = launch(MyGroupDetailActivity.class, new Intent().putExtra(MyGroupDetailActivity.INTENT_GOURP_ID, "7002"));
        waitFor(() -> text(done, R.id.tv_time_rest).startsWith("成团时间 "));
        assertEquals(View.VISIBLE, done.findViewById(R.id.img_success_flag).getVisibility());
        assertEquals(3, ((ViewGroup) done.findViewById(R.id.layout_members)).getChildCount());
        assertEquals(View.VISIBLE, done.findViewById(R.id.layout_open_group).getVisibility());
        click(done, R.id.btn_open_group);
        // Opening a group from a finished one leads to activity 51's detail through the hgid
        // extra.
        assertEquals("51", nextStarted(done).getStringExtra("hgid"));
    }

    @Test
    public void inviteSharesTheGroupPageWithTheMembersReferral() throws Exception {
        // Logging in as demo puts that member's referral id, 10001, into the shared link.
        loginAs("demo");
        MyGroupDetailActivity detail = launch(MyGroupDetailActivity.class, new Intent().putExtra(MyGroupDetailActivity.INTENT_GOURP_ID, "7001"));
        waitFor(() -> detail.findViewById(R.id.layout_call_friend).getVisibility() == View.VISIBLE);
        click(detail, R.id.btn_call_friend);
        // The share text starts with the group size "【3人团】". The link names activity 51, group
        // 7001 and the referral id.
        assertTrue(sharePanel().startsWith("【3人团】"));
        assertEquals(BASE + "appshop/FightGroupActivityDetails.aspx?fightGroupActivityId=51&fightGroupId=7001&ReferralUserId=10001",
                sharedUrl(detail));
        // Fetching the shared link proves the server renders the same group with the same missing
        // count.
        assertTrue(get(sharedUrl(detail)).contains("小林的团：还差2人成团"));

        // Toasts are reset so that toast() reads only what the missing group produces.
        ShadowToast.reset();
        MyGroupDetailActivity missing = launch(MyGroupDetailActivity.class, new Intent().putExtra(MyGroupDetailActivity.INTENT_GOURP_ID, "9999"));
        // Unknown id 9999 is reported by toast, and inviting afterwards fails because no group id
        // was obtained.
        assertEquals("拼团不存在", toast());
        click(missing, R.id.btn_call_friend);
        assertEquals("未获取到团Id", toast());
    }

    @Test
    public void openingAGroupPaysFromTheBalanceAndShowsMyGroup() throws Exception {
        loginAs("groupfan");
        User fan = backend.store.user("groupfan");
        // before is a copy of the balance; fan.Balance is read again after paying.
        double before = fan.Balance;
        GroupListDetailActivity detail = activityScreen("51");
        click(detail, R.id.open_group_btn);
        Intent specs = nextStarted(detail);
        // INTENT_PARAM_TYPE 1 marks opening a group; joining in joiningAGroupPaysAndCompletesIt
        // uses 2.
        assertEquals(1, specs.getIntExtra(GroupProductStanderActivity.INTENT_PARAM_TYPE, 0));
        chooseSpec(detail, specs);
        // The order page is the next intent the detail started after receiving the spec result.
        String reply = pay(nextStarted(detail), "654321");
        assertTrue(reply, reply.contains("您已开团成功，再邀请2个好友就拼团成功了！"));
        // Worked example: a balance B becomes B − 49.90, the group price of the first spec. The
        // 0.001 tolerance absorbs double rounding.
        assertEquals(before - 49.90, fan.Balance, 0.001);

        // A fresh detail screen now shows the member's own running group, and its label opens the
        // finish screen with status 1.
        GroupListDetailActivity again = activityScreen("51");
        assertEquals("我的团：还差2人成团，去邀请好友", text(again, R.id.my_group_tv));
        click(again, R.id.my_group_tv);
        Intent result = nextStarted(again);
        assertEquals(1, result.getIntExtra(FinishGroupOrderActivity.INTENT_PARAM_STATUS, 0));
        FinishGroupOrderActivity finish = launch(FinishGroupOrderActivity.class, result);
        assertEquals("您已开团成功，再邀请2个好友就拼团成功了！", text(finish, R.id.tvOpenSuccess));
        click(finish, R.id.tvShareFriend);
        // The share panel text and the shared link both end with ReferralUserId=20001, the
        // referral id of groupfan, who is logged in.
        assertTrue(sharePanel().endsWith("&ReferralUserId=20001"));
        assertTrue(sharedUrl(finish).endsWith("&ReferralUserId=20001"));
    }

    @Test
    public void joiningAGroupPaysAndCompletesIt() throws Exception {
        // demo opens a group in activity 52 with spec 302-1 before groupfan logs in, so groupfan
        // finds it on the activity screen under its leader's name.
        String group = openGroup("demo", "52", "302-1");
        loginAs("groupfan");
        User fan = backend.store.user("groupfan");
        double before = fan.Balance;
        GroupListDetailActivity detail = activityScreen("52");
        groupRow(detail, "张三").findViewById(R.id.join_btn).performClick();
        GroupHasJoinActivity join = launch(GroupHasJoinActivity.class, nextStarted(detail));
        waitFor(() -> join.findViewById(R.id.layout_join_group).getVisibility() == View.VISIBLE);
        // One member is still missing, so groupfan's join fills the group.
        assertEquals("1", text(join, R.id.tv_person_dis));
        click(join, R.id.btn_join_group);
        Intent specs = nextStarted(join);
        assertEquals(2, specs.getIntExtra(GroupProductStanderActivity.INTENT_PARAM_TYPE, 0));
        chooseSpec(join, specs);
        Intent order = nextStarted(join);
        // The order link must carry the chosen group id and spec 302-1. The "&" on both sides
        // keeps a longer neighbouring value from matching.
        assertTrue(order.getStringExtra("webUrl").contains("&fightGroupId=" + group + "&productSku=302-1&"));
        String reply = pay(order, "654321");
        assertTrue(reply, reply.contains("拼团成功，我们将尽快为您发货！"));
        // Joining in activity 52 costs 59.00, unlike 49.90 in activity 51.
        assertEquals(before - 59.00, fan.Balance, 0.001);
        // The group now holds demo and groupfan: 2 members.
        assertEquals(2, WebApi.group(group).Members.size());

        GroupHasJoinActivity member = launch(GroupHasJoinActivity.class, new Intent().putExtra(GroupHasJoinActivity.FIGHT_GROUP_ID, group));
        waitFor(() -> member.findViewById(R.id.layout_call_friend).getVisibility() == View.VISIBLE);
        // A member's screen reports a completed group with "拼团成功" in place of a countdown.
        assertEquals("拼团成功", text(member, R.id.tv_time_rest));
    }

    @Test
    public void specsAreHeldToTheStock() {
        GroupListDetailActivity detail = activityScreen("52");
        loginAs("demo");
        click(detail, R.id.open_group_btn);
        GroupProductStanderActivity stander = launch(GroupProductStanderActivity.class, nextStarted(detail));
        assertEquals("确认开团", text(stander, R.id.confirm_btn));
        // Confirming without a spec only toasts "请选择规格".
        click(stander, R.id.confirm_btn);
        assertEquals("请选择规格", toast());
        RadioGroup specs = (RadioGroup) stander.findViewById(R.id.sku_rg);
        // An out-of-stock spec is disabled and labelled with "(缺货)", so it cannot be picked.
        assertFalse(specs.getChildAt(1).isEnabled());
        assertEquals("黑色(缺货)", ((TextView) specs.getChildAt(1)).getText().toString());

        GroupListDetailActivity rice = activityScreen("51");
        click(rice, R.id.open_group_btn);
        GroupProductStanderActivity boxed = launch(GroupProductStanderActivity.class, nextStarted(rice));
        ((RadioGroup) boxed.findViewById(R.id.sku_rg)).getChildAt(1).performClick();
        // Worked example of the stock limit: the boxed spec has 3 in stock. The amount starts at
        // 1, two plus clicks reach 3, and a third is refused with "库存不足", leaving 3.
        assertEquals("库存3件", text(boxed, R.id.stock_tv));
        click(boxed, R.id.plus_tv);
        click(boxed, R.id.plus_tv);
        assertEquals("3", text(boxed, R.id.amount_tv));
        click(boxed, R.id.plus_tv);
        assertEquals("库存不足", toast());
        assertEquals("3", text(boxed, R.id.amount_tv));
    }

    @Test
    public void orderPageRefusesWhatCannotBePaid() throws Exception {
        // The URL ends in an empty SessionId= so each call appends a session token and then its
        // own fightGroupId.
        String url = BASE + "appshop/SubmmitOrder.aspx?from=fightGroup&fightGroupActivityId=51&productSku=301-1&buyAmount=1&SessionId=";
        // Without a session the page asks the app to log in through Native.onLogin, with loginBack
        // as the callback.
        assertTrue(get(url + "&fightGroupId=").contains("Native.onLogin('loginBack','')"));
        // login returns demo's session token, which is appended right after SessionId=.
        String demo = backend.store.login(backend.store.user("demo"));
        double before = backend.store.user("demo").Balance;
        // The refusals in turn: a wrong trade password, the finished group 7002, the unknown spec
        // 301-9, and joining one's own group.
        assertTrue(postOrder(url + demo + "&fightGroupId=", "000000").contains("支付密码错误"));
        assertTrue(postOrder(url + demo + "&fightGroupId=7002", "123456").contains("该团已结束"));
        assertTrue(get(url.replace("301-1", "301-9") + demo + "&fightGroupId=").contains("请选择商品规格"));
        String own = openGroup("demo", "51", "301-1");
        assertTrue(postOrder(url + demo + "&fightGroupId=" + own, "123456").contains("您已参加该团"));
        // Worked example: only openGroup charged demo, so after the refused orders the balance is
        // exactly before − 49.90.
        assertEquals(before - 49.90, backend.store.user("demo").Balance, 0.001);
        String poor = backend.store.login(backend.store.user("groupnew"));
        // groupnew's balance cannot cover the price, and the group keeps its single member.
        assertTrue(postOrder(url + poor + "&fightGroupId=" + own, "654321").contains("余额不足"));
        assertEquals(1, WebApi.group(own).Members.size());
    }

    @Test
    public void groupPastItsHoursFailsAndRefunds() throws Exception {
        User demo = backend.store.user("demo");
        double before = demo.Balance;
        String group = openGroup("demo", "51", "301-1");
        assertEquals(before - 49.90, demo.Balance, 0.001);
        // Moves the group's creation time back by 25 × 3600 × 1000 = 90,000,000 ms, or 25 hours,
        // beyond the under-24-hour countdown a fresh group shows.
        WebApi.group(group).created -= 25 * 3600 * 1000L;
        MyGroupDetailActivity failed = launch(MyGroupDetailActivity.class, new Intent().putExtra(MyGroupDetailActivity.INTENT_GOURP_ID, group));
        // Just loading the screen must mark the group failed and refunded in tv_time_rest.
        waitFor(() -> text(failed, R.id.tv_time_rest).equals("拼团失败，已退款"));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.img_success_flag).getVisibility());
        // The refund restores the balance to its value from before the group was opened.
        assertEquals(before, demo.Balance, 0.001);
        // demo's newest order, the last in the list, must have Status "5".
        assertEquals("5", WebApi.orders(demo.UID).get(WebApi.orders(demo.UID).size() - 1).Status);
        // A failed group offers no invite panel.
        assertNotEquals(View.VISIBLE, failed.findViewById(R.id.layout_call_friend).getVisibility());
    }
}
