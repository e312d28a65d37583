/*
 * Shows a screen of train orders in a pull-to-refresh RecyclerView, with a back button, a "more"
 * drop-down popup, and an add button that opens RobbingTrainTicketsActivity. intiPre reads the
 * startDate, startName and endName extras, which are forwarded only when the add button is tapped.
 * intiView builds a TrainOrderListAdapter over the list field. initListener uses that adapter, so
 * intiView must run before it. The popup's visibility is tracked in isShowing, which is shared by
 * the click handler and the dismiss listener.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.TrainOrderListAdapter;
import com.obvonor.mobile.bean.TrainOrdrListBean;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.BottomSpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RobbingOrderListActivity extends MyBaseActivity {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.more_tv)
    TextView more_tv;
    @BindView(R.id.add_new_robbing_tv)
    TextView add_new_robbing_tv;
    /**
     * Taken from the launching intent in intiPre. A missing extra stays null and is forwarded as
     * null.
     */
    private String startDate;
    private String startName;
    private String endName;
    /**
     * Passed to the adapter when it is built in intiView. The list starts empty.
     */
    private List<TrainOrdrListBean.DataBean> list = new ArrayList<>();
    private TrainOrderListAdapter adapter;
    /**
     * Created on the first "more" tap and reused afterwards. A null value means it has never been
     * shown.
     */
    PopupWindow popupWindow1;
    /**
     * True from each show call until the popup's dismiss listener runs. onViewClick relies on it
     * to choose between dismissing and showing.
     */
    private boolean isShowing;
    private TextView hide_useless_order_tv;
    /**
     * The three ids here match the views whose listeners the binding class attaches. Any other id
     * falls through the switch with no effect.
     */
    @OnClick({R.id.back_rlt,R.id.more_tv,R.id.add_new_robbing_tv})
    public void onViewClick(View view){
        switch (view.getId()){
            //返回
            case R.id.back_rlt:
                finish();
                break;
            // isShowing tracks the popup. The first tap creates and shows the popup, and later
            // taps alternate between dismiss and showAsDropDown; any dismiss clears the flag.
            case R.id.more_tv:  //更多
                if (popupWindow1 == null) {
                    showPopupWindow(more_tv);
                    isShowing = true;
                } else {
                    if (isShowing) {
                        // The flag is not cleared here; dismissing triggers onDismiss, which sets
                        // isShowing to false.
                        popupWindow1.dismiss();
                    } else {
                        popupWindow1.showAsDropDown(more_tv);
                        isShowing = true;
                    }
                }
                break;
            case R.id.add_new_robbing_tv:  //加号
                // Forwards the three values read in intiPre unchanged, so the next screen starts
                // from the same stations and date this one received.
                Intent i = new Intent(RobbingOrderListActivity.this,RobbingTrainTicketsActivity.class);
                i.putExtra("startDate",startDate);
                i.putExtra("startName",startName);
                i.putExtra("endName",endName);
                startActivity(i);
                break;

        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_robbing_order_list;
    }
    //弹出框
    public void showPopupWindow(View v) {
        // Inflation happens only when no popup exists yet. Later calls reuse the same content view
        // but set its click listener, background and dismiss listener again.
        if (popupWindow1 == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.train_order_list_popup, null);
            // Spans the full width and wraps its content height. Passing false makes it
            // non-focusable from the start.
            popupWindow1 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        // Looked up from the popup's own content view, because this text view is not part of the
        // activity layout.
        hide_useless_order_tv = popupWindow1.getContentView().findViewById(R.id.hide_useless_order_tv);
        //隐藏无用订单
        hide_useless_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping this item only closes the popup. The dismiss listener then resets
                // isShowing.
                popupWindow1.dismiss();
            }
        });
        // A background drawable is set, here fully transparent, so that setOutsideTouchable(true)
        // lets a touch outside the popup dismiss it.
        popupWindow1.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setFocusable(false);
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Every way the popup closes ends here: its own item, an outside touch, or a
                // second "more" tap. So the next "more" tap always shows it again.
                isShowing = false;
            }
        });
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 25) {
            popupWindow1.showAsDropDown(v);
        } else {
            popupWindow1.showAsDropDown(v);
        }
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        // getStringExtra returns null when the launching intent lacks the key.
        startDate = getIntent().getStringExtra("startDate");
        startName = getIntent().getStringExtra("startName");
        endName = getIntent().getStringExtra("endName");
        isShowing = false;
    }

    @Override
    protected void intiView() {
        super.intiView();
        // The adapter renders each entry with train_order_list_item. It must exist before
        // initListener attaches the item click listener to it.
        adapter = new TrainOrderListAdapter(R.layout.train_order_list_item,list);
        rlv.setAdapter(adapter);
        rlv.addItemDecoration(new BottomSpaceItemDecoration(50));
        // A LinearLayoutManager gives a vertical, single-column list.
        rlv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void intiData() {
        super.intiData();
    }
    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // finishRefresh(1000) ends the refresh animation after a 1000 ms delay. No data is
                // requested, and the list stays as it was.
                refresh.finishRefresh(1000);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Like refresh, load-more only ends after 1000 ms without adding items.
                refresh.finishLoadMore(1000);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i;
                // The screen depends only on the position's parity. Positions 0 and 2 open
                // RobbingTicketsDetailsActivity, while 1 and 3 open TrainOrderDetailsActivity. No
                // order data is put into the intent.
                if (position%2==0){
                    i = new Intent(RobbingOrderListActivity.this,RobbingTicketsDetailsActivity.class);
                }else {
                    i = new Intent(RobbingOrderListActivity.this,TrainOrderDetailsActivity.class);
                }
                startActivity(i);
            }
        });
    }
}
