/*
 * Shows a list of transactions and a hidden four-column panel of transaction types that the screen
 * button opens and closes with an animation. Both RecyclerViews use BaseQuickAdapter subclasses
 * over the lists data and data2, which initData fills with fixed rows. The panel is closed through
 * out() when any row in either list is tapped, when screen is tapped while the panel is open, or
 * when back is pressed while it is open. Back only leaves the activity once the panel is hidden.
 */
package com.obvonor.mobile.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.entities.TransactionBean;
import com.obvonor.mobile.ui.comm.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TransactionActivity extends BaseActivity {
    @BindView(R.id.imgBack)
    TextView imgBack;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.screen)
    TextView screen;
    @BindView(R.id.typeRecyclerView)
    RecyclerView typeRecyclerView;
    @BindView(R.id.typeView)
    LinearLayout typeView;
    @BindView(R.id.lyTopBar)
    RelativeLayout lyTopBar;

    /**
     * Rows for the transaction list, while data2 feeds the type grid. These are the list objects
     * handed to the adapters in onCreate.
     */
    private List<TransactionBean> data = new ArrayList<>();
    private List<TransactionBean> data2 = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        ButterKnife.bind(this);
        TransactionAdapter adapter = new TransactionAdapter(R.layout.item_transaction_layout,
                data);

        TransactionTypeAdapter transactionTypeAdapter = new TransactionTypeAdapter(R.layout.item_transcationtype_layout, data2);

        // Four columns filled row by row; the twelve entries that initData puts in data2 make
        // three full rows.
        typeRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        typeRecyclerView.setAdapter(transactionTypeAdapter);

        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // SCALEIN makes each row scale up as it first appears on screen.
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recycleView.setAdapter(adapter);


        // The clicked position is ignored, and a tap on any row only closes the type panel.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                out();
            }
        });

        transactionTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                out();
            }
        });
    }

    @Override
    protected void initData() {
        data.add(new TransactionBean("全家便利店", "8.00", "1"));
        data.add(new TransactionBean("刷卡支付", "7.05", "2"));
        data.add(new TransactionBean("收款", "4.00", "1"));
        data.add(new TransactionBean("全家便利店", "5.00", "2"));
        data.add(new TransactionBean("全家便利店", "3.00", "1"));
        data.add(new TransactionBean("全家便利店", "9.00", "2"));
        data.add(new TransactionBean("全家便利店", "8.00", "1"));
        data.add(new TransactionBean("刷卡支付", "7.05", "2"));
        data.add(new TransactionBean("收款", "4.00", "1"));
        data.add(new TransactionBean("全家便利店", "5.00", "2"));
        data.add(new TransactionBean("全家便利店", "3.00", "1"));
        data.add(new TransactionBean("全家便利店", "9.00", "2"));
        data.add(new TransactionBean("全家便利店", "8.00", "1"));
        data.add(new TransactionBean("刷卡支付", "7.05", "2"));
        data.add(new TransactionBean("收款", "4.00", "1"));
        data.add(new TransactionBean("全家便利店", "5.00", "2"));
        data.add(new TransactionBean("全家便利店", "3.00", "1"));
        data.add(new TransactionBean("全家便利店", "9.00", "2"));
        data2.add(new TransactionBean("全家便利店", "5.00", "2"));
        data2.add(new TransactionBean("全家便利店", "3.00", "1"));
        data2.add(new TransactionBean("全家便利店", "9.00", "2"));
        data2.add(new TransactionBean("全家便利店", "8.00", "1"));
        data2.add(new TransactionBean("刷卡支付", "7.05", "2"));
        data2.add(new TransactionBean("收款", "4.00", "1"));
        data2.add(new TransactionBean("全家便利店", "5.00", "2"));
        data2.add(new TransactionBean("全家便利店", "3.00", "1"));
        data2.add(new TransactionBean("全家便利店", "9.00", "2"));
        data2.add(new TransactionBean("全家便利店", "5.00", "2"));
        data2.add(new TransactionBean("全家便利店", "3.00", "1"));
        data2.add(new TransactionBean("全家便利店", "9.00", "2"));
    }

    @Override
    protected void initViews() {

    }


    @OnClick({R.id.imgBack, R.id.screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.screen:
                // The panel's current visibility decides the branch, so one button both opens and
                // closes it.
                if (typeView.getVisibility() == View.VISIBLE) {
                    out();
                } else {
                    in();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    private void in() {
        // Starts the head_out animation on the panel and makes it visible; out() is its
        // counterpart and uses head_in.
        typeView.startAnimation(AnimationUtils.loadAnimation(TransactionActivity.this, R.anim.head_out));
        typeView.setVisibility(View.VISIBLE);
    }

    private void out() {
        typeView.startAnimation(AnimationUtils.loadAnimation(TransactionActivity.this, R.anim.head_in));
        // GONE, unlike INVISIBLE, also frees the panel's space in the layout.
        typeView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // While the panel is open, a back press only closes it; the next back press reaches the
        // default handling.
        if (typeView.getVisibility() == View.VISIBLE) {
            out();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Grid cells show only the transaction name of each entry.
     */
    class TransactionTypeAdapter extends BaseQuickAdapter<TransactionBean, BaseViewHolder> {

        public TransactionTypeAdapter(int layoutResId, @Nullable List<TransactionBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TransactionBean item) {
            helper.setText(R.id.name_tv, item.getTransactionName());
        }
    }

    /**
     * Each row shows the name and a signed, coloured amount chosen by the item's type.
     */
    class TransactionAdapter extends BaseQuickAdapter<TransactionBean, BaseViewHolder> {
        public TransactionAdapter(int layoutResId, @Nullable List<TransactionBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TransactionBean item) {
            helper.setText(R.id.transactionName, item.getTransactionName());
            TextView textView = helper.getView(R.id.transactionMoney);
            // Type "1" gets a plus sign and the viewfinder_laser colour; any other value,
            // including "2", gets a minus sign and contents_text2. An item with type "1" and money
            // "8.00" reads "+8.00".
            if (item.getTransactionType().equals("1")) {
                textView.setText("+" + item.getTransactionMoney());
                textView.setTextColor(ContextCompat.getColor(TransactionActivity.this,
                        R.color.viewfinder_laser));
            } else {
                textView.setText("-" + item.getTransactionMoney());
                textView.setTextColor(ContextCompat.getColor(TransactionActivity.this,
                        R.color.contents_text2));
            }
        }
    }

    /**
     * Converts dp to pixels by multiplying by the screen density. Adding 0.5 before the int cast
     * rounds to the nearest pixel for non-negative results: 10.3 dp at density 2.0 is 20.6 + 0.5 =
     * 21.1, giving 21.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px: it divides by density and rounds the same way, so 25 px at density 1.5 is
     * 16.67 + 0.5 = 17.17, giving 17 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

}
