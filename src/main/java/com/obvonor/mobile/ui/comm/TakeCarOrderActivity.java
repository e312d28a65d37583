/*
 * Loads taxi orders page by page from the REST server into a RecyclerView. The list field is
 * shared with the adapter: getOrderList requests the page held in page, clears the list when that
 * page is 1, appends the parsed rows and notifies the adapter. Pull-to-refresh resets page to 1,
 * load-more advances it only when the last page came full, and a failed request steps it back.
 * onFinish stops whichever refresh or load-more animation is running. Tapping a row sends that
 * order's fields to the details screen as intent extras.
 */
package com.obvonor.mobile.ui.comm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.TakeCarOrderAdapter;
import com.obvonor.mobile.bean.TakeCarOrderBean;
import com.obvonor.mobile.map.CarOrderDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The 易联 taxi orders, ten a page: pull to refresh reloads page 1, pulling up past the end loads
 * the next page while the last one came full, and a row opens the order's details.
 */
public class TakeCarOrderActivity extends BaseActivity {

    /**
     * Backing rows, the same object the adapter is built with, so changes made here show once
     * notifyDataSetChanged is called.
     */
    private final List<TakeCarOrderBean.DataBean> list = new ArrayList<>();
    /**
     * Sent as pageSize, and also used on load-more to tell whether the last page came full.
     */
    private final int pageLimit = 10;
    /**
     * 1-based page index sent as pageIndex; each request fetches whatever page this holds.
     */
    private int page = 1;
    private TakeCarOrderAdapter adapter;
    private SmartRefreshLayout refresh;
    private RecyclerView rlv;
    private TextView no_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_car_order);
    }

    @Override
    protected void initViews() {
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        rlv = (RecyclerView) findViewById(R.id.rlv);
        no_order = (TextView) findViewById(R.id.no_order);
        findViewById(R.id.back_img).setOnClickListener(this);
        adapter = new TakeCarOrderAdapter(R.layout.take_car_order_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own rows, which are this list, so it picks the
                // tapped order.
                TakeCarOrderBean.DataBean bean = list.get(position);
                Intent in = new Intent(TakeCarOrderActivity.this, CarOrderDetailsActivity.class);
                // Some keys differ from the getters: totalMoney carries the transfer score, source
                // the supplier name, url the driver avatar and state the state name.
                in.putExtra("startName", bean.getStartName());
                in.putExtra("endName", bean.getEndName());
                in.putExtra("state", bean.getStateName());
                in.putExtra("totalMoney", bean.getTransferScore());
                in.putExtra("userName", bean.getPassengerName());
                in.putExtra("userPhone", bean.getPassengerPhone());
                in.putExtra("source", bean.getSupplierName());
                in.putExtra("time", bean.getAppTime());
                in.putExtra("orderNo", bean.getOrderNo());
                in.putExtra("driverName", bean.getDriverName());
                in.putExtra("driverCarType", bean.getDriverCarType());
                in.putExtra("driverCarColor", bean.getDriverCarColor());
                in.putExtra("driverCard", bean.getDriverCard());
                in.putExtra("url", bean.getDriverAvatar());
                in.putExtra("driverPhone", bean.getDriverPhone());
                in.putExtra("remark", bean.getRemark());
                in.putExtra("estimatePrice", bean.getEstimatePrice());
                startActivity(in);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so onSuccess clears the old rows before adding the new ones.
                page = 1;
                getOrderList();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // True when the rows so far fall short of page full pages, so there is no more to
                // fetch. Example: page 2 with 15 rows gives 20 > 15, so only the animation stops;
                // with 20 rows it is 20 > 20, false, and page 3 is fetched.
                if (page * pageLimit > list.size()) {
                    refresh.finishLoadMore();
                } else {
                    page++;
                    getOrderList();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // First load, with page still at 1.
        getOrderList();
    }

    private void getOrderList() {
        OkGo.<String>get(app.getAppConfig().RestfulServer + "Appshop/allTaxi/orders")
                .params("pageIndex", page)
                .params("pageSize", pageLimit)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // Any code but 000000 shows the server's desc text and leaves the rows
                            // untouched.
                            if (!json.getString("rcode").equals("000000")) {
                                showToast(json.getString("desc"));
                                return;
                            }
                            if (page == 1) {
                                list.clear();
                            }
                            // The body is parsed a second time, with Gson, into the order bean; an
                            // exception from either parse goes to the catch below.
                            list.addAll(new Gson().fromJson(response.body(), TakeCarOrderBean.class).getData());
                            // The empty-state text and the list swap visibility, so exactly one of
                            // them is shown.
                            no_order.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            rlv.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("数据解析失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Undoes the increment made by load-more, so the next pull asks for the
                        // same page again; e.g. a failed page 3 goes back to 2, while page 1 stays
                        // 1.
                        if (page > 1) {
                            page--;
                        }
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error. The first load from initData started
                        // neither animation, so nothing is stopped then.
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        } else if (refresh.isLoading()) {
                            refresh.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener.
        if (v.getId() == R.id.back_img) {
            finish();
        }
    }
}
