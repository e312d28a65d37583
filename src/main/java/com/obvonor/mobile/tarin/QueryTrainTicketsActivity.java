/*
 * Shows the trains between two stations on one date and opens a train's details. Route, date and
 * mode are read from the intent in intiPre; query() sets the header, empties the list and asks the
 * presenter, whose reply lands in onSuccsee. All trains of a reply are kept in trains, and show()
 * rebuilds the shown list from them whenever the kind filter or sort changes, without a new
 * request. The day steps, the date picker and the route swap each call query() again. In "alter"
 * mode the chosen train's details are opened for a result, which is passed straight back to this
 * screen's caller.
 */
package com.obvonor.mobile.tarin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.TrainTicketsListAdapter;
import com.obvonor.mobile.impl.QueryTrainTicketsImpl;
import com.obvonor.mobile.map.DateUtils;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import presenter.QueryTrainTicketsPresenter;

/**
 * 车次列表: the trains between two stations on one date, which can be moved a day back or on or
 * picked from the calendar, sorted by departure, price or duration (a second tap reverses) and
 * filtered by kind of train. end_tv turns the route round. A train on sale opens its details.
 * With type "alter" it picks the train a ticket (orderNoBefore, passengerId) is changed to, and
 * hands back the new order (orderNoAfter) that the details screen made.
 */
public class QueryTrainTicketsActivity extends MyBaseActivity implements QueryTrainTicketsImpl {

    /**
     * Request codes that let onActivityResult tell a picked date from a changed order.
     */
    public static final int DATE_CODE = 1003;
    public static final int ALTER_CODE = 101;
    /** Kinds of train for the filter: G and C high-speed, D bullet, the rest. */
    private static final String[] KINDS = {"高铁/城际(G/C)", "动车(D)", "普通(Z/T/K等)"};

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.choose_date_img)
    ImageView choose_date_img;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.time_filter_llt)
    LinearLayout time_filter_llt;
    @BindView(R.id.price_filter_llt)
    LinearLayout price_filter_llt;
    @BindView(R.id.use_time_filter_llt)
    LinearLayout use_time_filter_llt;
    @BindView(R.id.filter_condition_llt)
    LinearLayout filter_condition_llt;
    @BindView(R.id.time_filter_tv)
    TextView time_filter_tv;
    @BindView(R.id.price_filter_tv)
    TextView price_filter_tv;
    @BindView(R.id.use_time_filter_tv)
    TextView use_time_filter_tv;
    @BindView(R.id.filter_condition_tv)
    TextView filter_condition_tv;
    @BindView(R.id.time_filter_up_img)
    ImageView time_filter_up_img;
    @BindView(R.id.time_filter_down_img)
    ImageView time_filter_down_img;
    @BindView(R.id.price_filter_up_img)
    ImageView price_filter_up_img;
    @BindView(R.id.price_filter_down_img)
    ImageView price_filter_down_img;
    @BindView(R.id.use_time_filter_up_img)
    ImageView use_time_filter_up_img;
    @BindView(R.id.use_time_filter_down_img)
    ImageView use_time_filter_down_img;
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.before_tv)
    TextView before_tv;
    @BindView(R.id.after_day)
    TextView after_day;
    @BindView(R.id.start_tv)
    TextView start_tv;
    @BindView(R.id.end_tv)
    TextView end_tv;

    private QueryTrainTicketsPresenter presenter;
    private TrainTicketsListAdapter adapter;
    /** All trains of the last reply, and those shown after filter and sort. */
    private final List<TrainTicketsListBean.DataBean.TrainsBean> trains = new ArrayList<>();
    private final List<TrainTicketsListBean.DataBean.TrainsBean> list = new ArrayList<>();
    /**
     * startSite and endSite are swapped in place by end_tv, so later requests and the details
     * screen use the reversed route.
     */
    private String startSite, endSite, date;
    /**
     * Read once from the intent. type is compared with "alter" on every train tap, and
     * orderNoBefore and passengerId are passed on only in that mode.
     */
    private String type, orderNoBefore, passengerId;
    /** 0 departure time, 1 price, 2 duration. */
    private int sortBy;
    /**
     * Starts ascending with sortBy at 0, so the first list shows the earliest departure first.
     */
    private boolean ascending = true;
    /**
     * Indexed by what kindOf returns; all kinds start on.
     */
    private final boolean[] kinds = {true, true, true};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_train_tickets;
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        presenter = new QueryTrainTicketsPresenter();
        presenter.attachView(this);
        startSite = getIntent().getStringExtra("startSite");
        endSite = getIntent().getStringExtra("endSite");
        // Callers may pass the date with a trailing space.
        date = getIntent().getStringExtra("date").trim();
        type = getIntent().getStringExtra("type");
        orderNoBefore = getIntent().getStringExtra("orderNoBefore");
        passengerId = getIntent().getStringExtra("passengerId");
        // Turning off the third kind before the first query makes the first list show only G, C
        // and D trains; the kind dialog can turn it back on.
        if (getIntent().getBooleanExtra("onlyHighSpeed", false)) {
            kinds[2] = false;
        }
    }

    @Override
    protected void intiView() {
        super.intiView();
        adapter = new TrainTicketsListAdapter(R.layout.train_tickets_list_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        // Draws the sort header once before any data arrives, so departure ascending is
        // highlighted from the start.
        showSort();
    }

    @Override
    protected void intiData() {
        super.intiData();
        query();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrainTicketsListBean.DataBean.TrainsBean train = list.get(position);
                // Only saleFlag "0" opens the details; any other flag shows the train's note and
                // nothing opens.
                if (!train.getSaleFlag().equals("0")) {
                    showToast(train.getNote());
                    return;
                }
                Intent intent = new Intent(QueryTrainTicketsActivity.this, TrainDetailsActivity.class);
                intent.putExtra("startSite", train.getFromStation());
                intent.putExtra("endSite", train.getToStation());
                // The date passed on is the one currently shown, after any day steps or picks.
                intent.putExtra("date", date);
                intent.putExtra("startTime", train.getFromTime());
                // Putting the literal first also handles a missing type, which is treated as a
                // plain search.
                if ("alter".equals(type)) {
                    intent.putExtra("type", type);
                    intent.putExtra("orderNoBefore", orderNoBefore);
                    intent.putExtra("passengerId", passengerId);
                    // Started for a result so onActivityResult can hand the changed order back to
                    // this screen's caller.
                    startActivityForResult(intent, ALTER_CODE);
                    return;
                }
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.back_img, R.id.choose_date_img, R.id.time_filter_llt, R.id.price_filter_llt, R.id.use_time_filter_llt,
            R.id.filter_condition_llt, R.id.date_tv, R.id.before_tv, R.id.after_day, R.id.end_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.choose_date_img:
            case R.id.date_tv:
                Intent intent = new Intent(this, CalendarSelectAcitivity.class);
                intent.putExtra("flag", "single");
                intent.putExtra("date", date);
                startActivityForResult(intent, DATE_CODE);
                break;
            case R.id.before_tv:
                // Stepping back from today is refused, so today is the earliest date reachable
                // this way; after_day sets no limit here.
                if (DateUtils.isToday(date)) {
                    showToast("出发日期不能早于今天");
                    return;
                }
                date = DateUtils.getBeforeDay(date);
                query();
                break;
            case R.id.after_day:
                date = DateUtils.getAfterDay(date);
                query();
                break;
            case R.id.end_tv:
                // Swaps the two stations and queries again with the reversed route.
                String start = startSite;
                startSite = endSite;
                endSite = start;
                query();
                break;
            case R.id.time_filter_llt:
                // 0 sorts by departure, 1 by price, 2 by duration.
                sort(0);
                break;
            case R.id.price_filter_llt:
                sort(1);
                break;
            case R.id.use_time_filter_llt:
                sort(2);
                break;
            case R.id.filter_condition_llt:
                showKinds();
                break;
        }
    }

    public void query() {
        // Header and date are set before the request, so they show what is being asked for while
        // the reply is awaited.
        start_tv.setText(startSite + " → " + endSite);
        date_tv.setText(date);
        // Emptying trains and running show() clears the previous trains from the screen until the
        // new reply arrives.
        trains.clear();
        show();
        // The reply comes back through onSuccsee.
        presenter.queryTrainTicktes(startSite, endSite, date, "ADULT", "");
    }

    private void sort(int by) {
        // A different sort starts ascending; the same sort again reverses. From departure
        // ascending, a tap on price gives price ascending, a second tap price descending, a third
        // ascending again.
        ascending = by != sortBy || !ascending;
        sortBy = by;
        showSort();
        show();
    }

    private void showSort() {
        TextView[] labels = {time_filter_tv, price_filter_tv, use_time_filter_tv};
        ImageView[] ups = {time_filter_up_img, price_filter_up_img, use_time_filter_up_img};
        ImageView[] downs = {time_filter_down_img, price_filter_down_img, use_time_filter_down_img};
        for (int i = 0; i < labels.length; i++) {
            // The sort in use gets the highlight colour and its arrow for the current direction at
            // full alpha; every other arrow is dimmed to 0.3.
            labels[i].setTextColor(i == sortBy ? 0xFF1E88E5 : 0xFF333333);
            ups[i].setAlpha(i == sortBy && ascending ? 1f : 0.3f);
            downs[i].setAlpha(i == sortBy && !ascending ? 1f : 0.3f);
        }
    }

    private void showKinds() {
        // The dialog edits a copy, so "取消" leaves kinds unchanged.
        final boolean[] chosen = kinds.clone();
        new AlertDialog.Builder(this)
                .setTitle("车型")
                .setMultiChoiceItems(KINDS, chosen, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        chosen[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only on confirm is the copy written back, and the list is rebuilt from
                        // the trains already held, with no new request.
                        System.arraycopy(chosen, 0, kinds, 0, kinds.length);
                        show();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static int kindOf(String trainNo) {
        // The first letter of the train number picks the kind: "G12" and "C50" give 0, "D3" gives
        // 1, "K123" or "Z1" gives 2. An empty train number would throw here.
        char kind = trainNo.charAt(0);
        return kind == 'G' || kind == 'C' ? 0 : kind == 'D' ? 1 : 2;
    }

    private static int minutes(String time) {
        // Reads "HH:mm" by position: "08:35" gives 8 * 60 + 35 = 515. Hours and minutes must each
        // have two digits.
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3, 5));
    }

    /** Fills the list with the trains of the chosen kinds, in the chosen order. */
    private void show() {
        // Filter first, then sort only the trains that were kept.
        list.clear();
        for (TrainTicketsListBean.DataBean.TrainsBean train : trains) {
            if (kinds[kindOf(train.getTrainNo())]) {
                list.add(train);
            }
        }
        Collections.sort(list, new Comparator<TrainTicketsListBean.DataBean.TrainsBean>() {
            @Override
            public int compare(TrainTicketsListBean.DataBean.TrainsBean a, TrainTicketsListBean.DataBean.TrainsBean b) {
                int order;
                if (sortBy == 1) {
                    // Prices are parsed as decimals, so "98.5" sorts before "120", which a string
                    // comparison would not do.
                    order = Double.compare(Double.parseDouble(a.getMinTicketPrice()), Double.parseDouble(b.getMinTicketPrice()));
                } else if (sortBy == 2) {
                    // Durations are parsed as whole numbers and compared by their difference.
                    order = Integer.parseInt(a.getRunTimeSpan()) - Integer.parseInt(b.getRunTimeSpan());
                } else {
                    // Departures are compared as minutes after midnight, so "09:05" comes before
                    // "10:00".
                    order = minutes(a.getFromTime()) - minutes(b.getFromTime());
                }
                // Negating the result reverses the whole order for descending.
                return ascending ? order : -order;
            }
        });
        // The filter label is highlighted whenever at least one kind is switched off.
        boolean filtered = !(kinds[0] && kinds[1] && kinds[2]);
        filter_condition_tv.setTextColor(filtered ? 0xFF1E88E5 : 0xFF333333);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccsee(TrainTicketsListBean bean) {
        // A reply replaces all held trains; the current filter and sort then apply through show().
        trains.clear();
        trains.addAll(bean.getData().getTrains());
        show();
        // The hint looks at all trains of the reply, not the filtered list, so it appears only
        // when the route has none at all.
        if (trains.isEmpty()) {
            showToast("该线路暂无车次");
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In the change flow any returned data is forwarded with result code 1 and this screen
        // closes, whatever result code the details screen used.
        if (requestCode == ALTER_CODE && data != null) {
            setResult(1, data);
            finish();
        } else if (requestCode == DATE_CODE && data != null && data.getStringExtra("date") != null) {
            // The calendar's date is reformatted with DateUtils.dateFormat and then queried like a
            // day step.
            date = DateUtils.dateFormat(data.getStringExtra("date"));
            query();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
