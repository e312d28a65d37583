/*
 * Shows a messages screen with two swipeable tabs, logistics and notices, backed by a ViewPager
 * and a TabLayout. onCreate binds the views, builds the adapter over the fragment and title lists,
 * fills those lists in initData, then attaches the adapter and links the tab strip to the pager.
 * The back control leaves through onBackPressed.
 */
package com.obvonor.mobile.ui.activities.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.TabAdapter;
import com.obvonor.mobile.ui.activities.SaoMaTabOneFragment;

import java.util.ArrayList;
import java.util.List;

public class UserMessageActivity extends FragmentActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.imgBack)
    RelativeLayout imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.data_tab)
    TabLayout dataTab;
    @BindView(R.id.data_vp)
    ViewPager dataVp;
    /**
     * Titles and fragments are kept index-aligned: entry 0 of each list describes the first page.
     */
    private List<String> tabName = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        ButterKnife.bind(this);
        title.setText("消息");
        dataTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Keeps the highlighted tab in step when the user swipes between pages.
        dataVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(dataTab));
        adapter = new TabAdapter(getSupportFragmentManager(), fragments, tabName);
        // The lists are filled after the adapter is given them but before the pager is attached,
        // so the pager starts with both pages.
        initData();
        dataVp.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dataTab.setupWithViewPager(dataVp);
    }

    private void initData() {
        fragments.add(SaoMaTabOneFragment.newInstance());
        fragments.add(MessageFragment.newInstance());
        tabName.add("物流");
        tabName.add("通知");
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the page at the tapped tab's index.
        dataVp.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
