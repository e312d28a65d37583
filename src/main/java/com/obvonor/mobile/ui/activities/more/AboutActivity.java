/*
 * Shows the app name followed by the about_version string filled with the installed version name,
 * and nothing else; the back button only finishes the screen, and no network request is made.
 */
package com.obvonor.mobile.ui.activities.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.obvonor.mobile.utils.AppInfo;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.imgBack).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.versionTextView)).setText(
                getString(R.string.app_name) + " " + getString(R.string.about_version, AppInfo.getVersionName(this)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }
}
