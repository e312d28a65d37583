/*
 * Lists the member's orders for one status, taken from the INTENT_PARAM_STATUS extra with "0" as
 * the default, which also picks the title from TITLES. The order request runs on every resume with
 * the session token, and each reply refills the orders list shown through a BaseQuickAdapter.
 * Tapping an order that has a GroupId opens MyGroupDetailActivity for that group; other orders do
 * nothing.
 */
package com.obvonor.mobile.ui.activities.products;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.OrderVo;
import com.obvonor.mobile.ui.activities.group.MyGroupDetailActivity;
import com.obvonor.mobile.ui.comm.BaseActivityWithMenuAndNet;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's orders in one state (extra INTENT_PARAM_STATUS: "0" all, "1" to pay, "2" to ship,
 * "3" to receive, "4" to review). A group order opens its group.
 */
public class ProductOrdersActivity extends BaseActivityWithMenuAndNet {

    public static final String INTENT_PARAM_STATUS = "orderStatus";
    /**
     * Indexed by the status number, so status "2" gives 待发货; the status is expected to be "0" to
     * "4".
     */
    private static final String[] TITLES = {"全部订单", "待付款", "待发货", "待收货", "待评价"};
    private static final int REQUEST_ORDERS = 3201;
    /**
     * The one list handed to the adapter; replies clear and refill it in place.
     */
    private final List<OrderVo> orders = new ArrayList<>();
    private BaseQuickAdapter<OrderVo, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_orders);
    }

    private String status() {
        String status = getIntent().getStringExtra(INTENT_PARAM_STATUS);
        // A missing extra means all orders, "0".
        return status == null ? "0" : status;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tvTitle)).setText(TITLES[Integer.parseInt(status())]);
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgMore).setOnClickListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.orders_rlv);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<OrderVo, BaseViewHolder>(R.layout.item_product_order, orders) {
            @Override
            protected void convert(BaseViewHolder helper, OrderVo item) {
                // Binds each order's name, spec text, total, status text and group text to its
                // row.
                helper.setText(R.id.order_name_tv, item.Name)
                        .setText(R.id.order_sku_tv, item.SkuText)
                        .setText(R.id.order_total_tv, "¥" + item.Total)
                        .setText(R.id.order_status_tv, item.StatusText)
                        .setText(R.id.order_group_tv, item.GroupText);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // TextUtils.isEmpty treats null and "" alike, so orders without a group are
                // ignored.
                if (TextUtils.isEmpty(orders.get(position).GroupId)) {
                    return;
                }
                Intent intent = new Intent(ProductOrdersActivity.this, MyGroupDetailActivity.class);
                intent.putExtra(MyGroupDetailActivity.INTENT_GOURP_ID, orders.get(position).GroupId);
                startActivity(intent);
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded in onResume rather than initData, so the list is fetched again whenever the
        // screen comes back, e.g. after the group page.
        showProgressDlg();
        http.get(app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=GetOrders&status=" + status()
                + "&sessionid=" + Preferences.getAccessToken(), REQUEST_ORDERS, -1);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        closeProgressDlg();
        try {
            // If parsing throws, the message is shown and the previous orders stay.
            List<OrderVo> list = DataParser.getDataList(result, new TypeToken<List<OrderVo>>() {
            }.getType());
            orders.clear();
            orders.addAll(list);
            adapter.notifyDataSetChanged();
            // The placeholder shows only for an empty reply list.
            findViewById(R.id.empty_tv).setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            showToast(e.getMessage());
        }
    }

    @Override
    protected void onHttpTimeout(int requestCode) {
        // Timeout and failure close the dialog and show a toast; the list is left as it was.
        closeProgressDlg();
        showToast("连接超时");
    }

    @Override
    protected void onHttpFailed(int requestCode, int statusCode, String content) {
        closeProgressDlg();
        showToast("网络连接或响应超时");
    }
}
