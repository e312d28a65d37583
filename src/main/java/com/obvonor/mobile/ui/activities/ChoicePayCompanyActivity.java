/*
 * Shows the pay company choice layout, with no view setup, data loading or click handling yet.
 */
package com.obvonor.mobile.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.comm.BaseActivity;

public class ChoicePayCompanyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_pay_company);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

}
