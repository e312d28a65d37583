/*
 * Shows the member's prepaid balance. initData shows a progress dialog and posts one getMember
 * request through the inherited http helper, and the success callback parses the reply into
 * balanceTextView. Each of the three callbacks closes the dialog first, whichever way the request
 * ends.
 */
package com.obvonor.mobile.ui.activities.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.UserInfoExtraVo;
import com.obvonor.mobile.exceptions.HiDataException;
import com.obvonor.mobile.ui.comm.BaseActivityWithMenuAndNet;

/**
 * 我的预付款: the balance of the member's prepaid account, read from the member summary.
 */
public class MyImprestActivity extends BaseActivityWithMenuAndNet {

    /**
     * There is one request, so the callbacks do not look at the request code.
     */
    private static final int REQUEST_MEMBER = 100;

    private TextView balanceTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_imprest);
    }

    @Override
    protected void initViews() {
        // Both header buttons go to onClick: back finishes the screen, and more opens the
        // inherited menu anchored on the tapped view.
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgMore).setOnClickListener(this);
        balanceTextView = (TextView) findViewById(R.id.balanceTextView);
    }

    @Override
    protected void initData() {
        showProgressDlg();
        http.post(app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=getMember&sessionid="
                + Preferences.getAccessToken(), REQUEST_MEMBER, null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        } else if (v.getId() == R.id.imgMore) {
            showMenu(v);
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String content) {
        closeProgressDlg();
        try {
            UserInfoExtraVo member = DataParser.getUserInfoExtra(content);
            // When IsOpenBalance is false, no balance is shown, only the not-opened text.
            // Otherwise Balance follows the yuan sign, for example ¥ 12.5.
            balanceTextView.setText(member.IsOpenBalance ? "¥ " + member.Balance : "您还未开启预付款账号");
        } catch (HiDataException e) {
            // A reply that DataParser cannot accept arrives as HiDataException, and its Message
            // becomes the toast.
            showToast(e.Message);
        }
    }

    @Override
    protected void onHttpTimeout(int requestCode) {
        closeProgressDlg();
        showToast(R.string.request_time_out);
    }

    @Override
    protected void onHttpFailed(int requestCode, int statusCode, String content) {
        closeProgressDlg();
        // The status code and body are not shown; every failure gets the same text.
        showToast("网络连接或响应超时");
    }
}
