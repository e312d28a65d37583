package com.obvonor.mobile.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.base.MyBaseActivity;

/**
 * The result of a paid bill: the amount (extra "amount") and the kind of bill (extra "billType":
 * 10 water, 1 electricity, 9 gas, 11 fixed phone). Done returns RESULT_OK to the pay screen.
 */
public class LifePayResultActivity extends MyBaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_life_pay_result;
    }

    @Override
    protected void intiView() {
        super.intiView();
        String billType = getIntent().getStringExtra("billType");
        String name = "生活缴费";
        if ("10".equals(billType)) {
            name = "水费";
        } else if ("1".equals(billType)) {
            name = "电费";
        } else if ("9".equals(billType)) {
            name = "煤气费";
        } else if ("11".equals(billType)) {
            name = "固话费";
        }
        ((TextView) findViewById(R.id.result_type_tv)).setText(name);
        ((TextView) findViewById(R.id.result_amount_tv)).setText("¥" + getIntent().getStringExtra("amount"));
        findViewById(R.id.back_rlt).setOnClickListener(this);
        findViewById(R.id.finish_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
