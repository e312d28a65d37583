/*
 * Shows a screen with no behaviour of its own: onCreate only inflates the
 * activity_life_pay_details layout as its content view.
 */
package com.obvonor.mobile.ui.activities.web;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obvonor.mobile.R;

public class LifePayDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_pay_details);
    }
}
