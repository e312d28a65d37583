package com.obvonor.mobile.ui.activities.products;

import android.os.Bundle;

import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;

/**
 * The member's shop orders, in the web view, filtered by INTENT_PARAM_STATUS: "0" all, "1" to
 * pay, "2" to ship, "3" to receive, "4" to review.
 */
public class ProductOrdersActivity extends WebViewActivity {

    public static final String INTENT_PARAM_STATUS = "status";

    private static final String[] TITLES = {"全部订单", "待付款", "待发货", "待收货", "待评价"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String status = getIntent().getStringExtra(INTENT_PARAM_STATUS);
        int index = status != null && status.matches("[0-4]") ? Integer.parseInt(status) : 0;
        getIntent().putExtra(INTENT_PARAM_TITLE, TITLES[index])
                .putExtra(INTENT_PARAM_URL, ((HiApplication) getApplication()).getAppConfig().RestfulServer
                        + "spa/user/orders?status=" + index + "&sessionid=" + Preferences.getAccessToken());
        super.onCreate(savedInstanceState);
    }
}
