/*
 * Lets the user tick the trains for a ticket grab. Rows are built from the train_grab_numbers
 * string array; a tap flips a row's type between 0 and 1, and "确定" returns the names of the rows
 * at 1 as "trainNos" with result code 1. set_first_tv opens SetFirstTrainNumberActivity as a plain
 * start, so nothing it does comes back to this screen.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.ChooseTrainNumberAdapter;
import com.obvonor.mobile.bean.TrainNumberBean;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车次 of a ticket grab: the trains to grab tickets on (several may be chosen); "确定" sends
 * their numbers back as "trainNos". One of them can be set first (SetFirstTrainNumberActivity).
 */
public class ChooseTrainNumberActivity extends MyBaseActivity implements View.OnClickListener {

    private final List<TrainNumberBean> list = new ArrayList<>();
    private ChooseTrainNumberAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_train_number;
    }

    @Override
    protected void intiView() {
        super.intiView();
        // Each name becomes a bean with only its name set; its type keeps the bean's own default
        // until the row is tapped.
        for (String name : getResources().getStringArray(R.array.train_grab_numbers)) {
            TrainNumberBean bean = new TrainNumberBean();
            bean.setName(name);
            list.add(bean);
        }
        adapter = new ChooseTrainNumberAdapter(R.layout.choose_train_number_item, list);
        RecyclerView rlv = (RecyclerView) findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The same 0/1 flip as on the seat screen; a type other than 0 or 1 would not
                // toggle cleanly.
                list.get(position).setType(1 - list.get(position).getType());
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.sure_tv).setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.set_first_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a request code, so no result from it reaches onActivityResult
                // here and the ticked trains are left as they are.
                startActivity(new Intent(ChooseTrainNumberActivity.this, SetFirstTrainNumberActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // back_img and sure_tv are the only views sharing this listener; anything not back is
        // treated as the confirm.
        if (v.getId() == R.id.back_img) {
            finish();
            return;
        }
        ArrayList<String> chosen = new ArrayList<>();
        for (TrainNumberBean item : list) {
            if (item.getType() == 1) {
                chosen.add(item.getName());
            }
        }
        // Confirming with nothing ticked only shows a hint; no result is set and the screen stays
        // open.
        if (chosen.isEmpty()) {
            showToast("请选择车次");
            return;
        }
        setResult(1, new Intent().putStringArrayListExtra("trainNos", chosen));
        finish();
    }
}
