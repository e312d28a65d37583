/*
 * Builds a two-page swipe screen under a tab strip, with a spacer at the top sized to the status
 * bar height. onCreateView binds the views, sizes the spacer through getStatusBar, fills the page
 * and title lists with initData, hands them to a TabAdapter on the ViewPager and links the
 * TabLayout to the pager. Views bound here are released in onDestroyView.
 */
package com.obvonor.mobile.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.TabAdapter;
import com.obvonor.mobile.ui.activities.SaoMaTabOneFragment;
import com.obvonor.mobile.ui.comm.BaseFragMent;
import com.obvonor.mobile.utils.IndicatorUtils;

import java.util.ArrayList;
import java.util.List;

public class SaoMaFragment extends BaseFragMent implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.data_tab)
    TabLayout dataTab;
    @BindView(R.id.data_vp)
    ViewPager dataVp;
    Unbinder unbinder;

    private TabAdapter adapter;
    /**
     * Titles and pages are kept index-aligned: the title at position i belongs to the page at
     * position i.
     */
    private List<String> tabName = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sao_ma, container, false);
        unbinder = ButterKnife.bind(this, view);
        View topView = view.findViewById(R.id.fillStatusBarView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height comes from getStatusBar in pixels, so the spacer is exactly as tall as the
        // system status bar.
        layoutParams.height = getStatusBar();
        topView.setLayoutParams(layoutParams);
        dataTab.setTabMode(TabLayout.MODE_FIXED);
        //用来设置tab上的下划线与文字 同宽
        dataTab.post(new Runnable() {
            @Override
            public void run() {
                // Deferring with post lets this run once the TabLayout has been attached and
                // measured, after onCreateView has returned.
                IndicatorUtils.setIndicator(dataTab, 30, 30);
            }
        });
        // Swipes on the pager move the tab selection and indicator; setupWithViewPager below links
        // the other direction.
        dataVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(dataTab));
        if (getActivity() != null) {
            adapter = new TabAdapter(getChildFragmentManager(), fragments, tabName);
        }
        initData();
        dataVp.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to follow
        // setAdapter.
        dataTab.setupWithViewPager(dataVp);

        return view;
    }

    //获取状态栏高度
    public int getStatusBar() {
        // getIdentifier reports 0 for a missing resource, so -1 is returned when the platform
        // defines no status_bar_height dimension.
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    private void initData() {
        // Both lists are cleared first because the fields outlive the view, and onCreateView runs
        // again each time the view is recreated; refilling without clearing would stack duplicate
        // pages and titles.
        fragments.clear();
        tabName.clear();
        fragments.add(SaoMaTabOneFragment.newInstance());
        fragments.add(SaoMaTabOneFragment.newInstance());
        tabName.add("扫一扫");
        tabName.add("付款");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view hierarchy is gone; a second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
