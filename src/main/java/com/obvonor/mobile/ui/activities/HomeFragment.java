/*
 * Lists feature screens as plain text rows built from a static table of title and activity-class
 * pairs. A tapped row's position indexes straight back into that table to choose the activity to
 * start. Adding a screen means adding one row to ENTRIES, and table order is screen order.
 */
package com.obvonor.mobile.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.TransactionActivity;
import com.obvonor.mobile.ui.activities.group.GroupListProductActivity;
import com.obvonor.mobile.ui.activities.user.MyPointsActivity;
import com.obvonor.mobile.ui.activities.user.OpenImprestActivity;
import com.obvonor.mobile.ui.activities.user.UserMessageActivity;
import com.obvonor.mobile.ui.activities.user.AddBankCardActivity;
import com.obvonor.mobile.ui.activities.user.AddCreditCardActivity;
import com.obvonor.mobile.ui.activities.user.RepaymentActivity;
import com.obvonor.mobile.ui.activities.user.UnionPayActivity;
import com.obvonor.mobile.tarin.TrainTicketsActivity;
import com.obvonor.mobile.ui.comm.BaseFragMent;

/**
 * The home tab: one entry for each feature screen that no other screen starts.
 */
public class HomeFragment extends BaseFragMent {

    /** Title and screen of each entry; entries need a logged-in member. */
    private static final Object[][] ENTRIES = {
            // 火车票
            {"火车票", TrainTicketsActivity.class},

            // 打车
            {"易联打车", com.obvonor.mobile.map.TakeTaxiActivity.class},
            {"美景打车", com.obvonor.mobile.mjtaxi.MjTakeTaxiActivity.class},

            // 生活缴费
            {"生活缴费", NewLifePayActivity.class},
            {"缴费记录", PayListActivity.class},
            {"选择缴费单位", ChoicePayCompanyActivity.class},
            {"缴费详情", com.obvonor.mobile.ui.activities.web.LifePayDetailsActivity.class},

            // 充值
            {"话费流量充值", com.obvonor.mobile.ui.activities.user.OnlyTestActivity.class},
            {"视频会员充值", com.obvonor.mobile.ui.activities.user.ChooseRechargeTypeActivity.class},

            // 钱包
            {"付款码（旧版）", UnionPayActivity.class},
            {"绑定银行卡（旧版）", AddBankCardActivity.class},
            {"添加信用卡", AddCreditCardActivity.class},
            {"信用卡还款", RepaymentActivity.class},

            // 其他
            {"拼团", GroupListProductActivity.class},
            {"交易记录", TransactionActivity.class},

            // 账户
            {"我的积分", MyPointsActivity.class},
            {"我的消息", UserMessageActivity.class},
            {"开通预付款", OpenImprestActivity.class},
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The layout is expected to hold a ListView with id home_list.
        ListView list = (ListView) view.findViewById(R.id.home_list);
        List<String> titles = new ArrayList<>();
        // Titles are copied in table order so the adapter's positions match ENTRIES indices one to
        // one. A first cell that is not a String throws ClassCastException when the view is
        // created.
        for (Object[] entry : ENTRIES) {
            titles.add((String) entry[0]);
        }
        // Each row inflates item_home_entry and puts its title into home_entry_tv.
        list.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_home_entry, R.id.home_entry_tv, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The position maps directly to ENTRIES because the list has no header views. A
                // second cell that is not a Class fails only when that row is tapped.
                startActivity(new Intent(getActivity(), (Class<?>) ENTRIES[position][1]), true);
            }
        });
        return view;
    }
}
