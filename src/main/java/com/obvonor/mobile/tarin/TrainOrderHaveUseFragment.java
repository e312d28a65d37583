/*
 * Shows a paged, pull-to-refresh list of train orders fetched through TrainOrderListPresenter,
 * which reports back through the TrainOrderListImpl callbacks. onCreateView binds the views,
 * creates the presenter and adapter, and requests page one before it wires the listeners.
 * Pull-to-refresh resets the page to one. Load-more advances the page only when the last page came
 * back full. onSuccess replaces or appends rows in the list the adapter was built on. Tapping a
 * row opens TrainOrderDetailsActivity, and coming back from it reloads page one.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.TrainOrderListAdapter;
import com.obvonor.mobile.bean.TrainOrdrListBean;
import com.obvonor.mobile.impl.TrainOrderListImpl;
import com.obvonor.mobile.ui.comm.BaseFragMent;
import com.obvonor.mobile.utils.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import presenter.TrainOrderListPresenter;

public class TrainOrderHaveUseFragment extends BaseFragMent implements TrainOrderListImpl {

    /**
     * onActivityResult reloads on this request code whatever the result code is.
     */
    public static final int ORDER_DETAILS_CODE = 102;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private TrainOrderListAdapter adapter;
    /**
     * The adapter is built over this list object, so rows are changed in place and shown with
     * notifyDataSetChanged.
     */
    private List<TrainOrdrListBean.DataBean> list = new ArrayList<>();
    private TrainOrderListPresenter presenter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * One-based page number, sent with pageSize on every request and compared against the list
     * size to detect the end.
     */
    private int page = 1;
    private int pageSize = 10;
    @BindView(R.id.max_list_tv)
    TextView max_list_tv;

    public static TrainOrderHaveUseFragment newInstance() {
        Bundle bundle = new Bundle();
        TrainOrderHaveUseFragment fragment = new TrainOrderHaveUseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_order_have_use, container, false);
        // Binding must come before initView, which uses rlv, and initListener needs the adapter
        // that initView creates.
        ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        presenter = new TrainOrderListPresenter();
        // Attaching here lets the presenter deliver callbacks to this fragment before initData
        // sends the first request.
        presenter.attachView(this);
        adapter = new TrainOrderListAdapter(R.layout.train_order_list_item, list);
        rlv.setAdapter(adapter);
        rlv.addItemDecoration(new SpaceItemDecoration(50));
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initData() {
        getList();
    }

    public void getList() {
        // Every load goes through this method with the current page; callers set page before
        // calling it.
        presenter.getList(app.getAppConfig().RestfulServer + "/Appshop/train/orderlist", page, pageSize, "0");
    }

    private void initListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, after page 2 with pageSize 10, a list of 20 rows requests page 3,
                // but 17 rows gives 20 > 17 and only stops the load-more spinner.
                if (page * pageSize > list.size()) {
                    refresh.finishLoadMore();
                } else {
                    page++;
                    getList();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TrainOrderDetailsActivity.class);
                // The extra is keyed "orderNo" and takes the row's getItemIdOut value.
                intent.putExtra("orderNo", list.get(position).getItemIdOut());
                startActivityForResult(intent, ORDER_DETAILS_CODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ORDER_DETAILS_CODE) {
            page = 1;
            getList();
        }
    }

    @Override
    public void onSuccess(TrainOrdrListBean bean) {
        // Page one replaces the rows, so a refresh does not duplicate them, while later pages
        // append.
        if (page == 1) {
            list.clear();
        }
        for (int i = 0; i < bean.getData().size(); i++) {
            list.add(bean.getData().get(i));
        }
        adapter.notifyDataSetChanged();
        // Page one returning 7 rows gives 10 > 7, so the tip shows; a final page that is exactly
        // full keeps it hidden until a later load adds fewer rows.
        if (page * pageSize > list.size()) {
            //已到列表末尾，显示提示
            max_list_tv.setVisibility(View.VISIBLE);
        } else {
            max_list_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCcompleted() {
        // Ends whichever indicator is active, checking refresh first, so a plain initial load with
        // neither active leaves both untouched.
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        } else if (refresh.isLoading()) {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void showLoading() {
        showProgressDlg();
    }

    @Override
    public void hideLoading() {
        closeProgressDlg();
    }

    @Override
    public void showErr(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void showFailue(String failue) {
        // A failed load more leaves the page unloaded, so step back to the last loaded page.
        if (page > 1) {
            page--;
        }
        showToast(failue);
    }
}
