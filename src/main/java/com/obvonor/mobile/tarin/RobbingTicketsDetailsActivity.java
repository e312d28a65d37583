/*
 * Shows a detail layout with two tappable views, both handled by onViewClick: back_rlt finishes
 * the activity and cancel_tv only shows a toast.
 */
package com.obvonor.mobile.tarin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.base.MyBaseActivity;

//抢票订单详情页
public class RobbingTicketsDetailsActivity extends MyBaseActivity {


    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;

    @BindView(R.id.cancel_tv)
    TextView cancel_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_robbing_tickets_details;
    }

    /**
     * Each id listed here needs a matching case below; an id without one falls through the switch
     * and does nothing.
     */
    @OnClick({R.id.back_rlt, R.id.cancel_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.cancel_tv:
                showToast("取消购票");
                break;
        }
    }
}
