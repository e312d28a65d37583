/*
 * Drives the bill side of living pay under Robolectric. Each test starts from a new member created
 * with a known balance, and the later steps of a test depend on the earlier ones, since a bill
 * paid first is what produces the "already paid" messages afterwards. electricity() builds the
 * launch extras for the add-account screen. The first test walks that screen's checks in order
 * until a valid account opens the bill list. The next two pay a queried bill, through the bill
 * list and through PayActivity, and compare the member's Balance field with the bill's amount. The
 * last pays two bills over the API and reads them back from the order list.
 */
package com.obvonor.mobile.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.BillListBean;
import com.obvonor.mobile.bean.PopupBillTypeBean;
import com.obvonor.mobile.ui.LifePayResultActivity;
import com.obvonor.mobile.ui.activities.PayActivity;
import com.obvonor.mobile.ui.activities.PayListActivity;
import com.obvonor.mobile.ui.activities.user.NewAddLifePayActivity;
import com.obvonor.mobile.ui.activities.user.NewLifePayAccountDetailsActivity;
import com.obvonor.mobile.ui.activities.user.ScanLifeCodeActivity;
import com.obvonor.mobile.ui.comm.NewLivingPayListDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.User;

/** Bills: adding an account, querying and paying its bill, the older pay screen, the order list. */
public class LivingPayBillTest extends LifeTest {

    /** The extras the home gives for an electricity account of 国网上海市电力公司. */
    private static Intent electricity() {
        // The popup offers a single bill type parsed from JSON, "户号" with length 10, and that
        // length is what later produces the "请输入10位户号" message.
        ArrayList<PopupBillTypeBean> types = new ArrayList<>();
        types.add(new Gson().fromJson("{\"name\":\"户号\",\"length\":10,\"payType\":1}", PopupBillTypeBean.class));
        Intent intent = new Intent().putExtra("type", "1").putExtra("name", "电费").putExtra("cityId", "310100")
                .putExtra("cityName", "上海").putExtra("agencyName", "国网上海市电力公司").putExtra("agencyId", "SH-E01")
                .putExtra("queryPayType", "1").putExtra("queryAmount", "0").putExtra("groupId", "0");
        intent.putExtra("popupBillTypeList", types);
        return intent;
    }

    @Test
    public void addingAnAccountChecksTypeNumberAndAgreement() {
        newMember(100);
        NewAddLifePayActivity screen = launch(NewAddLifePayActivity.class, electricity());
        // The screen's checks are met in the order it applies them: bill type, then an empty
        // account, then the agreement, then the account length. Each step removes one cause so
        // that the next message can appear.
        click(screen, R.id.next_btn);
        waitToast("请选择缴费类型");
        click(screen, R.id.bill_type_rlt);
        tap(popup(), "户号");
        // Only once a bill type is chosen is the scan icon expected to be visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scan_img).getVisibility());
        click(screen, R.id.next_btn);
        waitToast("请填写户号");

        click(screen, R.id.scan_img);
        Intent scan = nextStarted(screen);
        assertEquals(ScanLifeCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner screen is not run; its RESULT_OK reply with a "code" extra goes straight to
        // the screen, which then shows the scanned text in the account field.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "31000"));
        assertEquals("31000", ((TextView) screen.findViewById(R.id.bill_account_edt)).getText().toString());

        // The agreement starts checked, so this first click unchecks it and brings the agreement
        // message, and the second click checks it again.
        click(screen, R.id.agree_rlt);
        click(screen, R.id.next_btn);
        waitToast("请勾选用户协议");
        click(screen, R.id.agree_rlt);
        click(screen, R.id.next_btn);
        // "31000" has five characters against the required ten, so the length check fires now that
        // type, account and agreement all pass.
        waitToast("请输入10位户号");

        // A ten-digit account passes every check, and the screen opens the bill list with the
        // queried bills; this account yields exactly one.
        type(screen, R.id.bill_account_edt, "3100000009");
        click(screen, R.id.next_btn);
        Intent bills = nextStarted(screen);
        assertEquals(NewLivingPayListDetailsActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals(1, ((List<?>) bills.getSerializableExtra("list")).size());
    }

    @Test
    public void aBillIsQueriedAndPaidFromTheBalance() {
        User user = newMember(500);
        // The extras describe a saved account: payType "1" with payTypeName "户号" is the same type
        // used in electricity().
        Intent account = new Intent().putExtra("billAccount", "3100000021").putExtra("agencyId", "SH-E01")
                .putExtra("payType", "1").putExtra("billTypeName", "电费").putExtra("agencyName", "国网上海市电力公司")
                .putExtra("billType", "1").putExtra("city", "上海").putExtra("payTypeName", "户号");
        NewLifePayAccountDetailsActivity details = launch(NewLifePayAccountDetailsActivity.class, account);
        click(details, R.id.next_btn);
        Intent found = nextStarted(details);
        // The first queried bill is kept so that its payAmount can be checked against the row text
        // and the balance change.
        BillListBean.DataBean.ItemsBean bill = (BillListBean.DataBean.ItemsBean) ((List<?>) found.getSerializableExtra("list")).get(0);

        // The bill list is launched with the intent the details screen started, so it receives the
        // same "list" extra.
        NewLivingPayListDetailsActivity pay = launch(NewLivingPayListDetailsActivity.class, found);
        RecyclerView rows = (RecyclerView) pay.findViewById(R.id.rlv);
        waitFor(() -> rows.getChildCount() == 1);
        // The row shows the amount with two decimals under Locale.US, so a payAmount of 12.5 must
        // read "12.50".
        assertEquals(String.format(Locale.US, "%.2f", bill.getPayAmount()),
                ((TextView) rows.getChildAt(0).findViewById(R.id.pay_money_tv)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.next_btn).performClick();
        waitFor(() -> popup().findViewById(R.id.payBord) != null);
        // A wrong password is refused, and the balance must stay at exactly 500.
        typePassword(popup().findViewById(R.id.payBord), "654321");
        waitToast("支付密码错误");
        assertEquals(500, user.Balance, 0.001);

        rows.getChildAt(0).findViewById(R.id.next_btn).performClick();
        // The wait is for the pad to be shown again, not merely present, because the payBord view
        // can still be found from the first attempt.
        waitFor(() -> popup().findViewById(R.id.payBord).isShown());
        typePassword(popup().findViewById(R.id.payBord), "123456");
        waitToast("缴费成功");
        // A paid bill leaves the list, and the balance drops by exactly its amount, for example
        // 500 - 87.30 = 412.70.
        waitFor(() -> rows.getChildCount() == 0);
        assertEquals(500 - bill.getPayAmount(), user.Balance, 0.001);

        // Querying the same account again from the details screen finds nothing due.
        click(details, R.id.next_btn);
        waitToast("未出纳或已经缴纳，暂时无需缴费");
    }

    @Test
    public void theOlderPayScreenPaysFromTheBalanceAndShowsTheResult() throws Exception {
        User user = newMember(300);
        // The bill's payAmount, endDate and contractNo fill the extras, so that PayActivity pays
        // this exact bill.
        JSONObject bill = bill("SH-E01", "3100000031");
        String amount = bill.getString("payAmount");
        Intent intent = new Intent().putExtra("billTypeName", "电费").putExtra("billPeriod", bill.getString("endDate"))
                .putExtra("contractNo", bill.getString("contractNo")).putExtra("payType", "1").putExtra("billAccount", "3100000031")
                .putExtra("agencyId", "SH-E01").putExtra("agencyName", "国网上海市电力公司").putExtra("billType", "1")
                .putExtra("amount", amount).putExtra("userName", "王五").putExtra("address", "人民大道1号");
        PayActivity pay = launch(PayActivity.class, intent);
        assertEquals("缴纳电费", ((TextView) pay.findViewById(R.id.tvTitle)).getText().toString());
        // The balance arrives asynchronously and is shown with two decimals, so 300 reads
        // "300.00".
        waitFor(() -> "300.00".equals(((TextView) pay.findViewById(R.id.left_money)).getText().toString()));
        click(pay, R.id.pay);
        typePassword(popup().findViewById(R.id.payBord), "123456");
        // With the correct password, paying starts LifePayResultActivity instead of showing a
        // message.
        Intent result = nextStarted(pay);
        assertEquals(LifePayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(300 - Double.parseDouble(amount), user.Balance, 0.001);

        LifePayResultActivity done = launch(LifePayResultActivity.class, result);
        assertEquals("电费", ((TextView) done.findViewById(R.id.result_type_tv)).getText().toString());
        // The amount appears after "¥" exactly as the string extra holds it, with no reformatting.
        assertEquals("¥" + amount, ((TextView) done.findViewById(R.id.result_amount_tv)).getText().toString());
        click(done, R.id.finish_btn);
        // The result screen's reply is fed back to PayActivity by hand, and PayActivity finishes
        // on it.
        shadowOf(pay).receiveResult(result, Activity.RESULT_OK, shadowOf(done).getResultIntent());
        assertTrue(pay.isFinishing());

        // The bill is settled; and a member whose balance is short cannot pay another.
        PayActivity again = launch(PayActivity.class, intent);
        click(again, R.id.pay);
        typePassword(popup().findViewById(R.id.payBord), "123456");
        // The same intent again targets a bill that is now settled, so the server refuses it.
        waitToast("账单不存在或已缴纳");
        // A second member with 10 cannot cover the other account's bill. The refusal must leave
        // the 10 untouched.
        User poor = newMember(10);
        JSONObject other = bill("SH-E01", "3100000032");
        // new Intent(intent) copies every extra, so only the account, contract number and amount
        // change.
        PayActivity shortOfMoney = launch(PayActivity.class, new Intent(intent).putExtra("billAccount", "3100000032")
                .putExtra("contractNo", other.getString("contractNo")).putExtra("amount", other.getString("payAmount")));
        click(shortOfMoney, R.id.pay);
        typePassword(popup().findViewById(R.id.payBord), "123456");
        waitToast("余额不足");
        assertEquals(10, poor.Balance, 0.001);
    }

    @Test
    public void paidOrdersAreListedUnderTheirMonth() throws Exception {
        newMember(500);
        String amount = "";
        // Both bills are paid straight through the pay endpoint with the trade password that the
        // screens accept, without going through any screen.
        for (String account : new String[]{"3100000041", "3100000042"}) {
            JSONObject bill = bill("SH-E01", account);
            // After the loop, amount holds the second account's bill at two decimals, because the
            // list shows the newest order first.
            amount = String.format(Locale.US, "%.2f", bill.getDouble("payAmount"));
            call("POST", "/Appshop/livingpay/pay?tradePassword=123456&agencyId=SH-E01&payType=1&billTypeName=电费&billAccount=" + account
                    + "&amount=" + bill.getString("payAmount") + "&contractNo=" + bill.getString("contractNo")
                    + "&billPeriod=" + bill.getString("endDate"), "");
        }
        PayListActivity orders = launch(PayListActivity.class);
        RecyclerView rows = (RecyclerView) orders.findViewById(R.id.payListRv);
        waitFor(() -> rows.getChildCount() == 2);
        // Both orders were paid just now, so they fall under the current month as "yyyy-MM".
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        assertEquals(month, ((TextView) rows.getChildAt(0).findViewById(R.id.month)).getText().toString());
        // Only the first row of a month shows the month header; later rows in the same month hide
        // it.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.group_llt).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.group_llt).getVisibility());
        // The account number is shown in brackets.
        assertEquals("(3100000042)", ((TextView) rows.getChildAt(0).findViewById(R.id.user_account)).getText().toString());
        assertEquals(amount, ((TextView) rows.getChildAt(0).findViewById(R.id.payMoney)).getText().toString());
    }
}
