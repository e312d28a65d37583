package com.obvonor.mobile.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.ui.SaoMaFragment;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.comm.BaseFragMent;

/**
 * The main screen: a tab bar over the home tab, the scan tab and the user tab. It is the task's
 * root and stays out of ExitApplication, so goHome can finish the other screens and then switch
 * tabs here.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public static MainActivity instance;

    private final BaseFragMent[] tabs = {new HomeFragment(), new SaoMaFragment(), new TabUserCenterFragMent()};
    private LinearLayout tabBar;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        ((HiApplication) getApplication()).setMain(this);
        tabBar = (LinearLayout) findViewById(R.id.main_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabBar.getChildAt(i).setOnClickListener(this);
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored instanceof BaseFragMent) {
                tabs[i] = (BaseFragMent) restored;
            } else {
                transaction.add(R.id.main_content, tabs[i], "tab" + i).hide(tabs[i]);
            }
        }
        transaction.commitNow();
        preChangeTabs(0);
        // A start ad's link that the login led through is opened over the main screen.
        String imgAdUrl = getIntent().getStringExtra("ImgAdUrl");
        if (!TextUtils.isEmpty(imgAdUrl)) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("webUrl", imgAdUrl));
        }
    }

    @Override
    public void onClick(View v) {
        preChangeTabs(tabBar.indexOfChild(v));
    }

    /** Shows the tab at position; positions without a tab are ignored. */
    public void preChangeTabs(int position) {
        if (position < 0 || position >= tabs.length || position == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == position) {
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
            tabBar.getChildAt(i).setSelected(i == position);
        }
        transaction.commitNowAllowingStateLoss();
        current = position;
        tabs[position].onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        if (((HiApplication) getApplication()).getMain() == this) {
            ((HiApplication) getApplication()).setMain(null);
        }
    }
}
