package com.obvonor.mobile.ui.activities.group;

import android.app.Activity;

/**
 * A group-buying activity's details, opened with extra "hgid". The screen itself belongs to the
 * products and group-buying area.
 */
public class GroupListDetailActivity extends Activity {
}
