/*
 * Shows a wallet balance above a paged list of payment orders, and opens order details or a
 * recharge screen from it. getUnionPayBalance fetches the balance and its onFinish starts
 * getOrderList, so the progress dialog it opens is closed by the orders callbacks. Both replies
 * are RSA-decoded and used only when rcode is "0000". page and list are shared by refresh,
 * load-more and the recharge return: a page-1 reply replaces list, higher pages append, and a
 * failed load (network error, non-0000 rcode or parse error) steps page back by one.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.CoinPurseAdapter;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.bean.UnionPayBean;
import com.obvonor.mobile.ui.activities.PayOrderDtailsActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.MD5Util;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinPurseActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Request code for the recharge screen; onActivityResult reloads only when it gets this value
     * back.
     */
    public static final int RECHARGE_CODE=101;
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Built in intiView over list, so rows added to list show once notifyDataSetChanged is called.
     */
    CoinPurseAdapter adapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows loaded so far across all pages; cleared by a page-1 reply, appended to for later pages,
     * and read by position on a tap.
     */
    private List<UnionPayBean.DataBean> list = new ArrayList<>();
    private RelativeLayout recharge_rlt;
    private TextView my_money_tv;
    /**
     * Two fixed decimals with at least one integer digit: "12.5" shows as 12.50 and ".5" as 0.50.
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    String balance="";
    /**
     * 1-based page sent to the orders endpoint; set to 1 by refresh and by a recharge return,
     * raised by load-more and lowered again when that load fails.
     */
    private int page = 1;
    /**
     * Rows asked for per page, and the unit the load-more check multiplies by page.
     */
    private int pageSize = 10;

    @OnClick({R.id.back_rlt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_purse;
    }

    @Override
    protected void intiView() {
        super.intiView();
        // Inflated with no parent, so the header's width and height are set here rather than taken
        // from a container.
        View view = getLayoutInflater().inflate(R.layout.coin_purse_head_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter = new CoinPurseAdapter(R.layout.coin_purse_list_item, list);
        adapter.addHeaderView(view);
        adapter.openLoadAnimation(5);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // Header views are looked up on the inflated header, not through @BindView fields.
        recharge_rlt = view.findViewById(R.id.recharge_rlt);
        recharge_rlt.setOnClickListener(this);
        my_money_tv = view.findViewById(R.id.my_money_tv);
    }

    @Override
    protected void intiData() {
        super.intiData();
        // The balance request chains into page 1 of the orders when it ends.
        getUnionPayBalance();
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With page at 1, the next orders reply clears list first, so a refresh replaces
                // the rows.
                page=1;
                getUnionPayBalance();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A short page ends paging. On page 1 with 7 rows, 7 < 10 and no request is sent.
                // With 10 rows, page becomes 2. A failed load-more steps page back, so the next
                // gesture asks for the same page again.
                if (list.size()<page*pageSize){
                    refreshlayout.finishLoadMore();
                }else {
                    page+=1;
                    getOrderList();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is read from list by position and its fields go to the details
                // screen as extras.
                Intent i=new Intent();
                i.setClass(CoinPurseActivity.this, PayOrderDtailsActivity.class);
                i.putExtra("payeeInfoName",list.get(position).getPayeeInfoName());
                i.putExtra("successTime",list.get(position).getSuccessTime());//交易成功时间
                i.putExtra("amount",list.get(position).getAmount());//支付金额
                i.putExtra("coupon_amount",list.get(position).getCoupon_amount());//立减优惠金额
                i.putExtra("offsAmt",list.get(position).getOffsAmt());//优惠金额
                i.putExtra("typeName",list.get(position).getTypeName());//交易类型
                i.putExtra("desc",list.get(position).getDesc());//提示信息
                i.putExtra("orderState",list.get(position).getOrderState());//订单状态
                i.putExtra("orderStateName",list.get(position).getOrderStateName());//订单状态
                i.putExtra("orderNoFlx",list.get(position).getOrderNoFlx());//交易编号
                i.putExtra("originalOrderNo",list.get(position).getOriginalOrderNo());//商户订单号
                startActivity(i);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_rlt:
                // Started for a result so a return from the recharge screen reloads through
                // onActivityResult.
                startActivityForResult(new Intent(this, RechargeMoneyActivity.class), RECHARGE_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads, a cancelled recharge included; page returns to 1 so the orders
        // are rebuilt from the first page.
        if (requestCode==RECHARGE_CODE){
            page=1;
            getUnionPayBalance();
        }
    }

    public void getUnionPayBalance() {
        // Closed by getOrderList's callbacks, which run after this request ends.
        showProgressDlg();
        OkGo.<String>get(MD5Util.setUrl(this,app.getAppConfig().RestfulServer+"/Appshop/unionpay/balance"))
                .tag(this)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body is RSA-decoded first; a decode or parse failure falls into
                            // the catch blocks and the shown balance stays as it was.
                            JSONObject json1 = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                            String rcode = json1.getString("rcode");
                            String desc  = json1.getString("desc");
                            if (rcode.equals("0000")) {
                                JSONObject data=json1.getJSONObject("Data");
                                balance=data.getString("balance");
                                // A non-numeric balance makes parseDouble throw; the generic catch
                                // takes it and the old text remains.
                                my_money_tv.setText("¥"+df.format(Double.parseDouble(balance)));
                            }else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getOrderList();
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接或响应超时");
                    }
                });
    }

    public void getOrderList() {
        // Each query value is RSA-encoded on its own, and the finished URL then goes through
        // MD5Util.setUrl.
        OkGo.<String>post(MD5Util.setUrl(this,app.getAppConfig().RestfulServer+"/Appshop/unionpay/orders" +
                "?pageNum="+ RSAEnAndDecode.rsaEncode(getContext(),""+page)+
                "&pageSize="+RSAEnAndDecode.rsaEncode(getContext(),""+pageSize))
        )
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            // A page-1 reply clears list before parsing, so the list is also
                            // emptied when that reply then has a non-0000 rcode or fails to parse.
                            if (page==1){
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // A null context means the screen is gone; the reply is dropped before
                            // decoding, which needs a context.
                            if (getContext()==null){
                                return;
                            }
                            JSONObject json = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                            String rcode = json.getString("rcode");
                            String desc  = json.getString("desc");
                            if (rcode.equals("0000")) {
                                // Decoded again for Gson because the JSONObject above only
                                // supplied rcode and desc; the page's rows are appended in server
                                // order.
                                UnionPayBean bean = new Gson().fromJson(RSAEnAndDecode.rsaDecode(getContext(),response.body()), UnionPayBean.class);
                                for (int i=0;i<bean.getData().size();i++){
                                    list.add(bean.getData().get(i));
                                }
                                adapter.notifyDataSetChanged();
                            }else {
                                // A rejected page undoes the load-more increment so the same page
                                // is asked for next time; page 1 is never lowered.
                                if (page>1) page-=1;
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            // Parse failures step back too: if page 3 fails, page returns to 2
                            // while list still holds 20 rows, so the next load-more sees 20 < 20
                            // as false and asks for page 3 again.
                            if (page>1) page-=1;
                            e.printStackTrace();
                        } catch (Exception e) {
                            if (page>1) page-=1;
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                        if (refreshLayout.isRefreshing()){
                            refreshLayout.finishRefresh();
                        }else if (refreshLayout.isLoading()){
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        // A network failure also undoes the load-more increment, keeping page
                        // equal to the last page actually loaded.
                        if (page>1) page-=1;
                        showToast("网络连接或响应超时");

                    }
                });
    }
}
