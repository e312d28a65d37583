/*
 * Fetches the list of group-buying activities once, in initData, into the products list shown by
 * an AdAdapter, and toggles an empty placeholder from the reply. Tapping a row starts
 * GroupListDetailActivity with that row's ActivityId under the hgid key the detail screen reads.
 */
package com.obvonor.mobile.ui.activities.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.AdAdapter;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.ProductVo;
import com.obvonor.mobile.ui.comm.BaseActivityWithMenuAndNet;

import java.util.ArrayList;
import java.util.List;

/**
 * The group-buying activities (extra title), each a product at its group price; one opens its
 * activity.
 */
public class GroupListProductActivity extends BaseActivityWithMenuAndNet {

    private static final int REQUEST_LIST = 3001;
    /**
     * The one list given to the adapter; replies refill it in place, so the adapter keeps the same
     * object.
     */
    private final List<ProductVo> products = new ArrayList<>();
    private AdAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list_product);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgMore).setOnClickListener(this);
        // With no title extra the screen falls back to the default title 拼团.
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tvTitle)).setText(title == null ? "拼团" : title);
        tvEmpty = (TextView) findViewById(R.id.empty_tv);
        ListView listView = (ListView) findViewById(R.id.group_lv);
        adapter = new AdAdapter(this, products);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GroupListProductActivity.this, GroupListDetailActivity.class);
                intent.putExtra("hgid", products.get(position).ActivityId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        showProgressDlg();
        // Loaded only once per screen creation, unlike the detail screen, so coming back here does
        // not refresh the list.
        http.get(app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=FightGroupActivities", REQUEST_LIST, -1);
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
    protected void onHttpSuccess(int requestCode, String result) {
        closeProgressDlg();
        try {
            // A parse failure shows the exception's message and leaves the previous rows as they
            // were, since the list is touched only after parsing succeeds.
            List<ProductVo> list = DataParser.getDataList(result, new TypeToken<List<ProductVo>>() {
            }.getType());
            products.clear();
            products.addAll(list);
            adapter.notifyDataSetChanged();
            // The placeholder shows only when the reply held no activities.
            tvEmpty.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            showToast(e.getMessage());
        }
    }

    @Override
    protected void onHttpTimeout(int requestCode) {
        // Timeout and failure both close the dialog and show a toast; the list keeps whatever it
        // held.
        closeProgressDlg();
        showToast("连接超时");
    }

    @Override
    protected void onHttpFailed(int requestCode, int statusCode, String content) {
        closeProgressDlg();
        showToast("网络连接或响应超时");
    }
}
