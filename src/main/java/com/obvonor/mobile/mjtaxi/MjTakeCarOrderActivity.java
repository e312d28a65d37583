/*
 * Shows a pull-to-refresh, pageable list of taxi orders fetched from the server, and opens a
 * detail screen for a tapped order. onCreate binds the views, then initView sets up the adapter
 * and requests page 1, and initListener makes pull-down reload page 1 and pull-up request the next
 * page. getOrderList is the single fetch path: it sends the current page and page size, clears the
 * shared list when the answer is for page 1 and appends otherwise, then switches between the list
 * and the empty-state text. The page counter and the list are shared between the listeners and the
 * network callback, so page must be set before getOrderList is called.
 */
package com.obvonor.mobile.mjtaxi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.TakeCarOrderAdapter;
import com.obvonor.mobile.bean.TakeCarOrderBean;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MjTakeCarOrderActivity extends BaseActivity {

    /**
     * Backing data for the adapter; the same instance is handed to the adapter, so it is changed
     * in place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<TakeCarOrderBean.DataBean> list=new ArrayList<>();
    private TakeCarOrderAdapter adapter;
    /**
     * page is 1-based and holds the last page requested; pageLimit is the page size sent to the
     * server and is also used to judge whether more pages exist.
     */
    private  int page,pageLimit;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.back_img)
    ImageView backImg;
    @OnClick({
            R.id.back_img

    })
    public void  onViewClick(View view){
        // Only the back button is routed here; any other id falls through and is ignored.
        switch (view.getId()){
            case  R.id.back_img:
                finish();
                break;
            default:
                break;
        }
    }
    @BindView(R.id.no_order)
    TextView no_order;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_car_order);
        // Binding must follow setContentView so the annotated views can be found, and must come
        // before initView, which uses them.
        ButterKnife.bind(this);
        initView();
        initListener();
    }
    private void initView(){
      page=1;
      pageLimit=10;
        // The list given here must stay the same object that getOrderList fills.
        adapter = new TakeCarOrderAdapter(R.layout.take_car_order_item,list);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(MjTakeCarOrderActivity.this));
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent in=new Intent(MjTakeCarOrderActivity.this,MjCarOrderDetailsActivity.class);
                // position indexes the shared list, the same list the adapter displays.
                TakeCarOrderBean.DataBean bean=list.get(position);
                // Each order field travels as a separate string-keyed extra, so the detail screen
                // has to read these same keys.
                in.putExtra("startName",bean.getStartName());
                in.putExtra("endName",bean.getEndName());
                in.putExtra("state",bean.getStateName());
                in.putExtra("totalMoney",bean.getTransferScore());
                in.putExtra("userName",bean.getPassengerName());
                in.putExtra("userPhone",bean.getPassengerPhone());
                in.putExtra("source",bean.getSupplierName());
                in.putExtra("time",bean.getAppTime());
                in.putExtra("orderNo",bean.getOrderNo());
                in.putExtra("driverName",bean.getDriverName());
                in.putExtra("driverCarType",bean.getDriverCarType());
                in.putExtra("driverCarColor",bean.getDriverCarColor());
                in.putExtra("driverCard",bean.getDriverCard());
                in.putExtra("url",bean.getDriverAvatar());
                in.putExtra("driverPhone",bean.getDriverPhone());
                in.putExtra("remark",bean.getRemark());
                in.putExtra("estimatePrice",bean.getEstimatePrice());
                startActivity(in);
            }
        });
        // First load, with page already set to 1 above.
        getOrderList();
    }
    private void initListener(){
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Only the counter is reset; the old rows stay on screen until a successful page-1
                // response clears them, so a failed refresh keeps the previous list.
                page=1;
                getOrderList();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Example with pageLimit 10: after page 2 the list holds 20 rows, and 20 > 20 is
            // false, so page 3 is requested. If page 2 had brought only 5 rows, 20 > 15 is true
            // and loading simply stops.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // A page that came back short means there is nothing more to load
                if(page* pageLimit>list.size()){
                    // No request is made on this path, so onFinish will not run; the indicator has
                    // to be closed here.
                    refresh.finishLoadMore();
                }else{
                    // Advanced before the request; onError steps it back so a failed page can be
                    // asked for again.
                    page++;
                    getOrderList();
                }
            }
        });
    }

    public  void  getOrderList(){
        // The query takes page and pageLimit at call time, and the response handlers read page
        // again when the answer arrives.
        OkGo.<String>get(app.getAppConfig().RestfulServer + "Appshop/allTaxi/orders")
                .params("pageIndex",page)
                .params("pageSize",pageLimit)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // Both keys are read before the code check; a body lacking either
                            // throws JSONException, which is only printed and leaves the list and
                            // views unchanged.
                            String rcode=json.getString("rcode");
                            String desc=json.getString("desc");

                            // Only this result code counts as success; any other shows the
                            // server's desc text as a toast.
                            if (rcode.equals("000000")) {
                                TakeCarOrderBean bean=new Gson().fromJson(response.body(),TakeCarOrderBean.class);
                                // Page 1 replaces the contents and later pages are appended, so a
                                // refresh starts from an empty list.
                                if(page==1){
                                    list.clear();
                                }
                                for(int i=0;i<bean.getData().size();i++){
                                    list.add(bean.getData().get(i));
                                }
                                // The empty-state text appears only when no rows are held at all
                                // after merging, not when a later page comes back empty.
                                if(list.size()==0){
                                    no_order.setVisibility(View.VISIBLE);
                                    rlv.setVisibility(View.GONE);
                                }else{
                                    no_order.setVisibility(View.GONE);
                                    rlv.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                               showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Undoes the load-more increment so the next pull-up asks for the same
                        // page; page 1 is never decremented.
                        if(page>1){
                            page--;
                        }
                        // The same fixed toast text is shown whatever the error.
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, and stops whichever indicator is
                        // active, checking refresh first.
                        super.onFinish();
                        if(refresh.isRefreshing()){
                            refresh.finishRefresh();
                        }else if(refresh.isLoading()){
                            refresh.finishLoadMore();
                        }
                    }
                });
    }
    /**
     * Left empty; setup happens in onCreate through initView and initListener instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {

    }
}
