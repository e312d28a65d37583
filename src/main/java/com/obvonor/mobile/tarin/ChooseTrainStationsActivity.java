/*
 * Lets the user pick a station from an indexed list loaded from the server. The presenter is made
 * in intiPre and queried in intiData. onSuccess keeps the full reply in stations, and show()
 * copies the matches for the current search text into the adapter, so a reply that arrives after
 * typing is filtered right away. Each edit of the search field runs show() again, and a tapped
 * station returns its name as "station" with result code 1.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.TrainStationsAdapter;
import com.obvonor.mobile.bean.TrainStationsBean;
import com.obvonor.mobile.impl.TrainStationsImpl;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import presenter.TrainStationsPresenter;

/**
 * 选择车站: all stations by letter, narrowed by the search text (a part of the name or the start
 * of the spelling). The tapped station goes back under "station" with result code 1.
 */
public class ChooseTrainStationsActivity extends MyBaseActivity implements TrainStationsImpl {

    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.serch_city_edt)
    EditText serch_city_edt;
    @BindView(R.id.imgBack)
    TextView imgBack;

    private TrainStationsPresenter presenter;
    private TrainStationsAdapter adapter;
    /**
     * The unfiltered reply. show() always filters from this list, never from what is on screen, so
     * deleting search text brings stations back.
     */
    private final List<TrainStationsBean.DataBean> stations = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_train_stations;
    }

    /**
     * Bound by ButterKnife to imgBack only; it closes without setting a result.
     */
    @OnClick({R.id.imgBack})
    public void oniewClick(View view) {
        finish();
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        presenter = new TrainStationsPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void intiView() {
        super.intiView();
        adapter = new TrainStationsAdapter(this);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setAdapter(adapter);
    }

    @Override
    protected void intiData() {
        super.intiData();
        presenter.getStations(app.getAppConfig().RestfulServer + "/Appshop/train/stations");
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<TrainStationsBean.DataBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, TrainStationsBean.DataBean entity) {
                Intent intent = new Intent();
                intent.putExtra("station", entity.getName());
                setResult(1, intent);
                finish();
            }
        });
        serch_city_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                show();
            }
        });
    }

    private void show() {
        // The key is trimmed and lowercased before matching. An empty key matches every station,
        // since any string contains "" and starts with "".
        String key = serch_city_edt.getText().toString().trim().toLowerCase();
        List<TrainStationsBean.DataBean> shown = new ArrayList<>();
        for (TrainStationsBean.DataBean station : stations) {
            // A station is kept on any part of its name or on the start of its spelling: with key
            // "sh", a station whose spelling begins "sh" is kept even when its name does not
            // contain "sh".
            if (station.getName().contains(key) || station.getSpell().startsWith(key)) {
                shown.add(station);
            }
        }
        // A new list is built on every call instead of handing over stations, so filtering never
        // changes the stored reply.
        adapter.setDatas(shown);
    }

    @Override
    public void onSuccess(TrainStationsBean bean) {
        // Clearing first makes each reply replace the previous one rather than add to it.
        stations.clear();
        stations.addAll(bean.getData());
        show();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
