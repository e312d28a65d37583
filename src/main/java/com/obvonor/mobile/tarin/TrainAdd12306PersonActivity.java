/*
 * Lets the user pick up to five travellers from an account's passenger list and returns them to
 * the caller. intiPre copies the caller's type string and already chosen passengers into
 * selectList. intiData asks the presenter to load passengers using the stored account name and
 * password, and on12306PersonSuccess rebuilds list, pre-marking rows already chosen when type is
 * "1". A tap on a row with a masked ID number or no phone opens Update12306PersonActivity, whose
 * edits return through onActivityResult. Any other tap toggles the row in selectList, and the
 * confirm text returns selectList under "list" with result code 1.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.Add12306PersonAdapter;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.bean.Train12306PersonBean;
import com.obvonor.mobile.bean.TrainPersonBean;
import com.obvonor.mobile.impl.Train12306PersonImpl;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.BottomSpaceItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import presenter.Train12306PersonPresenter;

public class TrainAdd12306PersonActivity extends MyBaseActivity implements Train12306PersonImpl {

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;

    @BindView(R.id.sure_tv)
    TextView sure_tv;

    private Add12306PersonAdapter adapter;
    private Train12306PersonPresenter train12306PersonPresenter;
    /**
     * Caller's mode; "1" turns on duplicate checks and pre-marking against entries whose
     * passengerType is "1", and other values skip them.
     */
    private String type;

    private List<TrainPersonBean> selectList = new ArrayList<>(); //存放选中乘客
    /**
     * Rows shown by the adapter; a row's type 1 marks it as currently in selectList.
     */
    private List<TrainPersonBean> list = new ArrayList<>();

    @OnClick({R.id.back_rlt, R.id.sure_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;

            case R.id.sure_tv:
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("list", (Serializable) selectList);
                intent.putExtras(b);
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        train12306PersonPresenter = new Train12306PersonPresenter();
        train12306PersonPresenter.attachView(this);

        // The starting Intent must carry a "type" string and a serializable "list"; entries go
        // into a new list, so later adds and removes leave the passed list untouched.
        type = getIntent().getStringExtra("type");
        List<TrainPersonBean> b = (List<TrainPersonBean>) getIntent().getExtras().getSerializable("list");
        for (int i = 0 ; i < b.size() ; i++) {
            selectList.add(b.get(i));
        }
    }

    @Override
    protected void intiView() {
        super.intiView();
        adapter = new Add12306PersonAdapter(R.layout.train_12306_person_item, list);
        rlv.setAdapter(adapter);
        rlv.addItemDecoration(new BottomSpaceItemDecoration(30));
        rlv.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断是否有未填写信息
                if (list.get(position).getIdCard().contains("*") || TextUtils.isEmpty(list.get(position).getPhone())) {
                     // Such a row cannot be toggled until its details are completed on the edit
                     // screen.
                     update12306Info(position);
                } else {
                    // An unmarked row is added only when its canByNow flag is "Y"; a marked row is
                    // removed.
                    if (list.get(position).getType() == 0) {
                        if (list.get(position).getCanByNow().equals("Y")) {
                            // The cap counts passengers passed in by the caller too; with five
                            // already chosen, a sixth tap shows a toast and returns before the
                            // adapter is notified.
                            if (selectList.size() >= 5) {
                                showToast("最多选5位乘客");
                                return;
                            }
                            addSelectList(position);
                        } else {
                            showToast("乘客信息不完整");
                        }
                    } else {
                        removeSelect(position);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void update12306Info(int position) {
        Intent intent = new Intent();
        intent.setClass(TrainAdd12306PersonActivity.this, Update12306PersonActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("person", list.get(position));
        intent.putExtras(b);
        intent.putExtra("position", position);
        // The position travels with the request so onActivityResult knows which row to patch.
        startActivityForResult(intent, UPDATE_CODE);
    }

    /**
     * Request code that pairs update12306Info with the branch in onActivityResult.
     */
    public static final int UPDATE_CODE = 666;

    //修改12306信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPDATE_CODE) {
            // No returned data, or no position (default -1), leaves the list unchanged.
            if (data == null) return;
            int position = data.getIntExtra("position", -1);
            if (position == -1) return;
            TrainPersonBean bean = (TrainPersonBean) data.getExtras().getSerializable("person");
            // Only phone, ID number and name are copied back; the row's other fields keep their
            // loaded values.
            list.get(position).setPhone(bean.getPhone());
            list.get(position).setIdCard(bean.getIdCard());
            list.get(position).setPassengerName(bean.getPassengerName());
            adapter.notifyDataSetChanged();
        }
    }

    public void addSelectList(int position) {
        // A duplicate is reported only when type is "1" and an entry with the same ID number has
        // passengerType "1"; with type "0" the same person can be added again.
        boolean isSelect = false;
        for(int i = 0 ; i < selectList.size() ; i++) {
            if (selectList.get(i).getIdCard().equals(list.get(position).getIdCard()) && selectList.get(i).getPassengerType().equals("1")) {
                if (type.equals("1")) {
                    isSelect = true;
                }
            }
        }
        if (isSelect) {
            showToast("该乘客已在乘车列表中");
        } else {
            // The row object itself goes into selectList and then gets passengerType set to type,
            // so the row in list changes too, since both lists hold that object.
            list.get(position).setType(1);
            selectList.add(list.get(position));
            selectList.get(selectList.size() - 1).setPassengerType(type);
        }
    }

    public void removeSelect(int position) {
        // With type "0", the last entry sharing the row's ID number is removed, scanning from the
        // end; otherwise it removes the first entry matching both the ID number and passengerType
        // "1".
        if (type.equals("0")) {
            for(int j = selectList.size() - 1 ; j >= 0 ; j--) {
                if (selectList.get(j).getIdCard().equals(list.get(position).getIdCard())) {
                    selectList.remove(j);
                    break;
                }
            }
        } else {
            for(int j = 0 ; j < selectList.size() ; j++) {
                if (selectList.get(j).getIdCard().equals(list.get(position).getIdCard()) && selectList.get(j).getPassengerType().equals("1")) {
                    selectList.remove(j);
                    break;
                }
            }
        }
        // The row is unmarked even when no matching entry was removed.
        list.get(position).setType(0);
    }

    @Override
    protected void intiData() {
        super.intiData();
        // The response arrives in on12306PersonSuccess, which replaces the rows.
        train12306PersonPresenter.getTrain12306Person(app.getAppConfig().RestfulServer + "/Appshop/train/passenger/queryTraveler12306"
                , Preferences.get12306AccountName(), Preferences.get12306AccountPsw());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_add12306_person;
    }

    @Override
    public void on12306PersonSuccess(Train12306PersonBean bean) {
        // Cleared first, so a repeated response replaces rows instead of appending duplicates.
        list.clear();
        for (int i = 0 ; i < bean.getData().getMemberLinkers().size() ; i++) {
            Train12306PersonBean.DataBean.MemberLinkersBean mb = bean.getData().getMemberLinkers().get(i);
            TrainPersonBean b = new TrainPersonBean();
            b.setPassengerName(mb.getPassengerName());
            b.setIdType(mb.getCertType());
            b.setIdCard(mb.getCertNo());
            b.setPhone(mb.getMobileNo());
            b.setPassengerType(mb.getPassengerType());
            // Rows are pre-marked only in type "1" mode, using returnType against selectList.
            if (type.equals("1")) {
                b.setType(returnType(mb.getCertNo()));
            } else {
                b.setType(0);
            }
            b.setCheckStatus(mb.getCheckStatus());
            b.setCanByNow(mb.getCanBuyNow());
            list.add(b);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void on12306PersonCompleted() {
    }

    /**
     * Returns 1 when any selected entry has this cardId and passengerType "1", else 0; an entry
     * with the same ID but passengerType "0" gives 0.
     */
    public int returnType(String cardId) {
        boolean is = false;
        for (int i = 0 ; i < selectList.size() ; i++) {
            if (selectList.get(i).getIdCard().equals(cardId)) {
                if (selectList.get(i).getPassengerType().equals("1")) {
                    is = true;
                }
            }
        }
        return is ? 1 : 0;
    }
}
