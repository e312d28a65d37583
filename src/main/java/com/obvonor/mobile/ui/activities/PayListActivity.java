/*
 * Lists the user's utility-payment orders in a RecyclerView, grouped under date headers. onCreate
 * creates the adapter over the list field and calls getOrderList once. Each successful response is
 * appended to that same list, and the adapter is notified. PayListAdapter.convert fills each row
 * and decides whether its group header shows by comparing the row's formatted pay time with the
 * previous row's in list.
 */
package com.obvonor.mobile.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.LivingPayOrderListBean;
import com.obvonor.mobile.entities.PayListEntity;
import com.obvonor.mobile.map.DateUtils;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayListActivity extends BaseActivity {
    @BindView(R.id.imgBack)
    TextView imgBack;
    private List<PayListEntity.StockInfo> data = new ArrayList<PayListEntity.StockInfo>();
    /**
     * The same list instance is handed to the adapter, so it must be changed in place, never
     * replaced, for rows to appear.
     */
    private List<LivingPayOrderListBean.DataBean> list = new ArrayList<>();
    @BindView(R.id.payListRv)
    RecyclerView payListRv;
    private PayListAdapter adapter;
    private PinnedHeaderItemDecoration mHeaderItemDecoration;
    /**
     * Sent as query parameters; neither is changed in this class, so only page 1 with 10 items is
     * ever requested.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_list);
        ButterKnife.bind(this);
        // The adapter is attached before the request so the later notifyDataSetChanged shows the
        // appended rows.
        adapter = new PayListAdapter(R.layout.item_paylist_layout, list);
        payListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        payListRv.setAdapter(adapter);
        getOrderList();
    }

    public void getOrderList() {
        GetRequest<String> tag = OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/livingpay/PayOrder").params("pageIndex", pageIndex).params("pageSize", pageSize);
        tag.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String rcode = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");
                    // The first JSONObject parse only reads rcode and desc; the body is parsed a
                    // second time with Gson only on success.
                    if (rcode.equals("000000")) {
                        Gson gson = new Gson();
                        LivingPayOrderListBean livingPayOrderListBean = gson.fromJson(response.body(), LivingPayOrderListBean.class);
                        // Items are appended, not replacing existing rows, so each call adds to
                        // what is already shown.
                        for (int i = 0; i < livingPayOrderListBean.getData().size(); i++) {
                            list.add(livingPayOrderListBean.getData().get(i));
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only JSONException is caught here, so a Gson mapping failure is not reported
                    // through this toast.
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                showToast("网络连接或响应超时");
            }
        });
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

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        onBackPressed();
    }

    public class PayListAdapter extends BaseQuickAdapter<LivingPayOrderListBean.DataBean, BaseViewHolder> {


        public PayListAdapter(int layoutResId, @Nullable List<LivingPayOrderListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LivingPayOrderListBean.DataBean item) {
            helper.setText(R.id.payType, item.getBillTypeName() + "")
                    .setText(R.id.user_account, "(" + item.getBillAccount() + ")")
                    .setText(R.id.pay_time_tv, item.getPaytime())
                    .setText(R.id.payMoney, item.getAmount());
            ImageView payType_iv=helper.getView(R.id.payType_iv);
            Glide.with(mContext).load(item.getIcon()).into(payType_iv);
            // Row 0 always shows its header. A later row shows one only when dateFormat2 of its
            // pay time differs from the previous row's. If dateFormat2 yields A, A, B for rows 0
            // to 2, headers appear on rows 0 and 2 only.
            if (item != null && helper.getLayoutPosition() == 0) {
                helper.getView(R.id.group_llt).setVisibility(View.VISIBLE);
                helper.setText(R.id.month, DateUtils.dateFormat2(item.getPaytime()));
            } else if (item == null) {
                return;
            } else {
                if (DateUtils.dateFormat2(item.getPaytime())
                        .equals(DateUtils.dateFormat2(list.get(helper.getLayoutPosition() - 1).getPaytime()))) {
                    // Both branches set visibility explicitly because recycled ViewHolders keep
                    // whatever the header state was for their previous row.
                    helper.getView(R.id.group_llt).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.group_llt).setVisibility(View.VISIBLE);
                    helper.setText(R.id.month, DateUtils.dateFormat2(item.getPaytime()));
                }
            }
        }
    }
}
