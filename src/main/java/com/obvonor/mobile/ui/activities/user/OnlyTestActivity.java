/*
 * Shows four buttons, each opening a different screen: huafei opens TelephoneChargesActivity,
 * jiayouka opens FillCardRechargeActivity, liuliang opens FlowRechargeActivity and youfen opens
 * YouFenSendActivity. Button taps reach onViewClicked(View) through the binding made in onCreate.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.comm.BaseActivity;

public class OnlyTestActivity extends BaseActivity {

    @BindView(R.id.huafei)
    Button huafei;
    @BindView(R.id.liuliang)
    Button liuliang;
    @BindView(R.id.youfen)
    Button youfen;
    @BindView(R.id.jiayouka)
    Button jiayouka;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_test);
        // Binding must follow setContentView, because the buttons exist only once the layout is
        // inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.huafei, R.id.jiayouka, R.id.liuliang, R.id.youfen})
    public void onViewClicked(View view) {
        // One Intent carries only the target class and no extras. Ids outside the four cases start
        // nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.huafei:
                intent.setClass(this, TelephoneChargesActivity.class);
                startActivity(intent);
                break;
            case R.id.jiayouka:
                intent.setClass(this, FillCardRechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.liuliang:
                intent.setClass(this, FlowRechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.youfen:
                intent.setClass(this, YouFenSendActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Bound to the root view itself, so it receives taps that no button handles, and it does
     * nothing with them.
     */
    @OnClick
    public void onViewClicked() {

    }
}
