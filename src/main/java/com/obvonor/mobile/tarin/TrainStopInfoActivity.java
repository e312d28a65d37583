/*
 * Loads and lists the stops of one train. intiPre reads the four extras and attaches a presenter,
 * intiView builds the adapter over a shared list, and intiData asks the presenter for the stops.
 * The presenter answers through onSuccess, which refills that same list; the presenter is detached
 * in onDestroy.
 */
package com.obvonor.mobile.tarin;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.TrainStopInfoAdapter;
import com.obvonor.mobile.impl.TrainStopInfoImpl;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import presenter.TrainStopInfoPresenter;

/**
 * 时刻表: the stops of a train on one date (extras trainNo, fromStation, toStation, trainDate),
 * with the traveller's own two stations marked.
 */
public class TrainStopInfoActivity extends MyBaseActivity implements TrainStopInfoImpl {

    private TrainStopInfoPresenter presenter;
    /**
     * The adapter holds this same list object, so it is refilled in place and never replaced.
     */
    private final List<TrainStopInfoBean.DataBean> list = new ArrayList<>();
    private TrainStopInfoAdapter adapter;
    private String trainNo, fromStation, toStation, trainDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_stop_info;
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        presenter = new TrainStopInfoPresenter();
        presenter.attachView(this);
        trainNo = getIntent().getStringExtra("trainNo");
        fromStation = getIntent().getStringExtra("fromStation");
        toStation = getIntent().getStringExtra("toStation");
        // Of the four extras, only the date is trimmed before it goes into the request.
        trainDate = getIntent().getStringExtra("trainDate").trim();
    }

    @Override
    protected void intiView() {
        super.intiView();
        ((TextView) findViewById(R.id.title_tv)).setText(trainNo + "时刻表");
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rlv = (RecyclerView) findViewById(R.id.rlv);
        // The two station names go to the adapter along with the list, so it can mark the
        // traveller's stations among the stops.
        adapter = new TrainStopInfoAdapter(R.layout.train_stop_info_item, list, fromStation, toStation);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void intiData() {
        super.intiData();
        // The request carries the traveller's two stations and the date as well as the train
        // number.
        presenter.getStopInfo(app.getAppConfig().RestfulServer + "Appshop/train/stopStations", trainNo, fromStation, toStation, trainDate);
    }

    @Override
    public void onSuccess(TrainStopInfoBean infoBean) {
        // clear followed by addAll keeps the adapter's list reference, and a repeated reply
        // replaces the rows instead of appending to them.
        list.clear();
        list.addAll(infoBean.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in intiPre.
        presenter.detachView();
    }
}
