/*
 * Lets the user pick the contact for an order from the saved passengers. The presenter is made and
 * attached in intiView and asked for the passengers in intiData, so intiView has to run first. Its
 * reply arrives in onTrainPersonSuccess, which rebuilds the shared list that ContactsAdapter shows
 * and marks the passenger whose phone matches the "phone" extra. Typing only redraws the adapter,
 * which reads the search text back through getStr. A tap returns that passenger's name and phone
 * with result code 1, and the presenter is detached in onDestroy.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.ContactsAdapter;
import com.obvonor.mobile.bean.TrainAppPersonBean;
import com.obvonor.mobile.bean.TrainPersonBean;
import com.obvonor.mobile.impl.TrainPersonImpl;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import presenter.TrainAppPersonPresenter;

/**
 * 选择联系人: the contact of an order is picked from the saved passengers (searched by name); the
 * one tapped goes back as "name" and "phone". The current contact's "phone" comes in marked.
 */
public class ChooseContactsActivity extends MyBaseActivity implements TrainPersonImpl {

    /**
     * Backs the adapter directly and is read by position on a tap. It is filled only in
     * onTrainPersonSuccess, where it is cleared and refilled rather than replaced.
     */
    private final List<TrainPersonBean> list = new ArrayList<>();
    private ContactsAdapter adapter;
    private TrainAppPersonPresenter presenter;
    private EditText serch_edt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_contacts;
    }

    /** The search text the adapter filters the names by. */
    public String getStr() {
        return serch_edt.getText().toString();
    }

    @Override
    protected void intiView() {
        super.intiView();
        presenter = new TrainAppPersonPresenter();
        presenter.attachView(this);
        serch_edt = (EditText) findViewById(R.id.serch_edt);
        adapter = new ContactsAdapter(R.layout.contacts_item, list, this);
        RecyclerView rlv = (RecyclerView) findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void intiData() {
        super.intiData();
        presenter.getTrainAppPerson(app.getAppConfig().RestfulServer + "/Appshop/train/passenger/appqueryTraveler");
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        serch_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No filtering happens here: the adapter is redrawn and reads the current text
                // through getStr.
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrainPersonBean person = list.get(position);
                // A passenger without a phone cannot be the contact, so the tap shows a hint, sets
                // no result and leaves the screen open.
                if (TextUtils.isEmpty(person.getPhone())) {
                    showToast("该乘客没有手机号码，请先补充");
                    return;
                }
                // Result code 1 goes back with "name" and "phone" of the tapped passenger.
                setResult(1, new Intent().putExtra("name", person.getPassengerName()).putExtra("phone", person.getPhone()));
                finish();
            }
        });
    }

    @Override
    public void onTrainPersonSuccess(TrainAppPersonBean bean) {
        // Each reply replaces the whole list, so a repeated request cannot duplicate passengers.
        list.clear();
        String phone = getIntent().getStringExtra("phone");
        for (TrainAppPersonBean.DataBean data : bean.getData()) {
            TrainPersonBean person = new TrainPersonBean();
            person.setId("" + data.getId());
            person.setPassengerName(data.getName());
            person.setPhone(data.getPhone());
            // Type 1 marks the current contact. If the "phone" extra equals one passenger's phone,
            // that row gets 1 and every other row 0; a missing or empty extra leaves every row at
            // 0.
            person.setType(!TextUtils.isEmpty(phone) && phone.equals(data.getPhone()) ? 1 : 0);
            list.add(person);
        }
        adapter.notifyDataSetChanged();
        // The hint comes after the redraw, so it is shown over the emptied list.
        if (list.isEmpty()) {
            showToast("暂无常用乘客，请先在乘客列表中添加");
        }
    }

    @Override
    public void onTrainPersonCompleted() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
