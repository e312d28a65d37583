/*
 * Lets the user mark at most one of twenty rows as preferred, then returns. addData fills list,
 * which the adapter shares, so changing list and calling notifyDataSetChanged redraws the rows. A
 * row tap toggles that row's type between 0 and 1 and clears every other row. It then rebuilds
 * firstList from the rows whose type is 1 and shows or hides the bottom caption to match. Submit
 * ends the screen with result code 1; the back image ends it without setting a result.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.ChooseTrainNumberAdapter;
import com.obvonor.mobile.bean.TrainNumberBean;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.BottomSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SetFirstTrainNumberActivity extends MyBaseActivity {

    @BindView(R.id.back_img)
    ImageView back_img;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.bottom_rlt)
    RelativeLayout bottom_rlt;

    @BindView(R.id.first_tv)
    TextView first_tv;

    @BindView(R.id.second_tv)
    TextView second_tv;

    @BindView(R.id.third_tv)
    TextView third_tv;

    @BindView(R.id.submit_btn)
    Button submit_btn;

    private ChooseTrainNumberAdapter adapter;
    /**
     * The adapter's backing rows; they are mutated in place and the field is never reassigned.
     */
    private List<TrainNumberBean> list = new ArrayList<>();
    /**
     * Rows whose type is 1; since a tap leaves at most one such row, this holds zero or one entry
     * after each tap.
     */
    private List<TrainNumberBean> firstList = new ArrayList<>();

    @OnClick({R.id.submit_btn, R.id.back_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // Result code 1 with an empty Intent; the chosen row is not put into it.
                setResult(1, new Intent());
                finish();
                break;

            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    protected void intiView() {
        super.intiView();

        // BaseQuickAdapter keeps this list reference, which is why addData can append and then
        // only notify.
        adapter = new ChooseTrainNumberAdapter(R.layout.choose_train_number_item, list);
        rlv.setAdapter(adapter);
        rlv.addItemDecoration(new BottomSpaceItemDecoration(30));
        rlv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void intiData() {
        super.intiData();
        addData();
    }

    private void addData() {
        // Twenty rows named with a running index, all starting unselected at type 0.
        for (int i = 0; i < 20; i++) {
            TrainNumberBean b = new TrainNumberBean();
            b.setName("Kkkk" + i);
            b.setType(0);
            list.add(b);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected row unselects it; tapping any other row first clears every
                // row, so at most one row has type 1. For example, with row 3 selected, tapping
                // row 5 leaves only row 5 at 1.
                if (list.get(position).getType() == 1) {
                    list.get(position).setType(0);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setType(0);
                    }
                    list.get(position).setType(1);
                }
                firstList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == 1) {
                        firstList.add(list.get(i));
                    }
                }
                // With a selection, the caption wraps the row's name between two fixed texts, so
                // tapping row 3 puts Kkkk3 in the middle text, and submit gets its active
                // background.
                if (firstList.size() != 0) {
                    first_tv.setVisibility(View.VISIBLE);
                    second_tv.setVisibility(View.VISIBLE);
                    third_tv.setVisibility(View.VISIBLE);
                    submit_btn.setBackgroundResource(R.drawable.button_radius_shape);
                    first_tv.setText("设置");
                    second_tv.setText(firstList.get(0).getName());
                    third_tv.setText("次列车为首选");
                } else {
                    // INVISIBLE, not GONE, keeps the caption's space in the layout when nothing is
                    // selected.
                    first_tv.setVisibility(View.INVISIBLE);
                    second_tv.setVisibility(View.INVISIBLE);
                    third_tv.setVisibility(View.INVISIBLE);
                    submit_btn.setBackgroundResource(R.drawable.button_my_gray_bg);
                }
                // Redraws all rows because up to two rows change state on one tap.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_first_train_number;
    }
}
