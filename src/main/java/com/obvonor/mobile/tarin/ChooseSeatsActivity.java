/*
 * Lets the user tick the seat classes for a ticket grab. One row is built per name in the
 * train_grab_seats string array, a tap flips a row's type between 0 and 1, and "确定" gathers the
 * names of the rows at 1 into an ArrayList returned as "seats" with result code 1.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.ChooseSeatsAdapter;
import com.obvonor.mobile.bean.ChooseSeatsBean;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择座席 of a ticket grab: the seat classes to grab (several may be chosen); "确定" sends them
 * back as "seats".
 */
public class ChooseSeatsActivity extends MyBaseActivity implements View.OnClickListener {

    private final List<ChooseSeatsBean> list = new ArrayList<>();
    private ChooseSeatsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_seats;
    }

    @Override
    protected void intiView() {
        super.intiView();
        // Rows follow the order of the resource array, and the returned "seats" keep that order.
        for (String name : getResources().getStringArray(R.array.train_grab_seats)) {
            list.add(new ChooseSeatsBean(name));
        }
        adapter = new ChooseSeatsAdapter(R.layout.choose_seats_item, list);
        RecyclerView rlv = (RecyclerView) findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 1 - type turns 0 into 1 and 1 into 0, so the type is expected to hold only those
                // two values.
                list.get(position).setType(1 - list.get(position).getType());
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.sure_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only back_img and sure_tv are registered with this listener, so any click that is not
        // back is the confirm.
        if (v.getId() == R.id.back_img) {
            finish();
            return;
        }
        ArrayList<String> chosen = new ArrayList<>();
        for (ChooseSeatsBean item : list) {
            if (item.getType() == 1) {
                chosen.add(item.getName());
            }
        }
        // An empty choice is refused with a hint and the screen stays open, so no empty "seats"
        // list is ever returned.
        if (chosen.isEmpty()) {
            showToast("请选择座席");
            return;
        }
        setResult(1, new Intent().putStringArrayListExtra("seats", chosen));
        finish();
    }
}
