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

            // 生活缴费

            // 充值

            // 钱包

            // 其他

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ListView list = (ListView) view.findViewById(R.id.home_list);
        List<String> titles = new ArrayList<>();
        for (Object[] entry : ENTRIES) {
            titles.add((String) entry[0]);
        }
        list.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_home_entry, R.id.home_entry_tv, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                startActivity(new Intent(getActivity(), (Class<?>) ENTRIES[position][1]), true);
            }
        });
        return view;
    }
}
