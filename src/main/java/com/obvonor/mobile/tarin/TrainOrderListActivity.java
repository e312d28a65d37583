/*
 * Shows the member's train orders by placing a new TrainOrderHaveUseFragment into
 * order_list_container while the views are built; the back image just closes the screen.
 */
package com.obvonor.mobile.tarin;

import android.view.View;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.base.MyBaseActivity;

/**
 * 我的订单: hosts the train order list (TrainOrderHaveUseFragment), opened from the train home.
 */
public class TrainOrderListActivity extends MyBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_order_list;
    }

    @Override
    protected void intiView() {
        super.intiView();
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // replace swaps out any fragment already in the container instead of stacking a second
        // list on top.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.order_list_container, TrainOrderHaveUseFragment.newInstance()).commit();
    }
}
