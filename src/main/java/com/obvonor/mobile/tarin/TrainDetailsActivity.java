/*
 * Shows one train's timetable and its seat classes for a date. intiPre reads the route, date,
 * departure time and change-ticket details from the starting intent and attaches the presenter.
 * intiView puts the seat list into a RecyclerView, and intiData runs the first search. search
 * empties the list and asks the presenter. onSuccess stores the train, fills the header and
 * refills the same seats list the adapter reads. The day buttons and the calendar result change
 * date and search again. A tap on a seat class either opens the booking form or, when type is
 * "alter", confirms and posts a ticket change whose result goes back to the caller.
 */
package com.obvonor.mobile.tarin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.TrainSeatsAdapter;
import com.obvonor.mobile.bean.TrainDetailsBean;
import com.obvonor.mobile.impl.SearchTrainDetailsByNoAndTimeImpl;
import com.obvonor.mobile.map.DateUtils;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import presenter.SearchTrainDetailsByNoAndTimePresenter;

/**
 * 车次详情: one train between two stations on one date with the price and tickets left of each
 * seat class; the date can be moved a day back or on or picked from the calendar. A class with
 * tickets left opens the booking form; with type "alter" it changes the ticket (orderNoBefore,
 * passengerId) to it instead, and hands back the new order as "orderNoAfter" with "useTime".
 * Tapping a sleeper's price shows its upper, middle and lower berth prices.
 */
public class TrainDetailsActivity extends MyBaseActivity implements SearchTrainDetailsByNoAndTimeImpl {

    /**
     * Request code for the calendar picker; onActivityResult reads a date back only under this
     * code.
     */
    public static final int DATE_CODE = 1003;

    @BindView(R.id.choose_date_img)
    ImageView choose_date_img;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.start_name_tv)
    TextView start_name_tv;
    @BindView(R.id.end_name_tv)
    TextView end_name_tv;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.start_date_tv)
    TextView start_date_tv;
    @BindView(R.id.end_date_tv)
    TextView end_date_tv;
    @BindView(R.id.use_time_tv)
    TextView use_time_tv;
    @BindView(R.id.train_no_tv)
    TextView train_no_tv;
    @BindView(R.id.stop_info_tv)
    TextView stop_info_tv;
    @BindView(R.id.before_tv)
    TextView before_tv;
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.after_day)
    TextView after_day;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    /**
     * Attached in intiPre and detached in onDestroy.
     */
    private SearchTrainDetailsByNoAndTimePresenter presenter;
    private TrainSeatsAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is only emptied and refilled, never replaced.
     * Each change is followed by notifyDataSetChanged.
     */
    private final List<TrainDetailsBean.DataBean.SeatsBean> seats = new ArrayList<>();
    /**
     * Set by the last successful search. The seat taps, the change dialog and the change request
     * take the train number, stations and dates from it.
     */
    private TrainDetailsBean.DataBean train;
    /**
     * startSite, endSite and startTime stay as received. Only date changes, as the user moves
     * between days.
     */
    private String startSite, endSite, date, startTime;
    /**
     * type chooses between booking and changing. orderNoBefore and passengerId are sent only when
     * changing a ticket.
     */
    private String type, orderNoBefore, passengerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_details;
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        presenter = new SearchTrainDetailsByNoAndTimePresenter();
        presenter.attachView(this);
        // Any extra missing from the intent stays null.
        startSite = getIntent().getStringExtra("startSite");
        endSite = getIntent().getStringExtra("endSite");
        date = getIntent().getStringExtra("date");
        startTime = getIntent().getStringExtra("startTime");
        type = getIntent().getStringExtra("type");
        orderNoBefore = getIntent().getStringExtra("orderNoBefore");
        passengerId = getIntent().getStringExtra("passengerId");
    }

    @Override
    protected void intiView() {
        super.intiView();
        // search uses adapter and date_tv, so this must have run before intiData calls it.
        adapter = new TrainSeatsAdapter(R.layout.train_seat_item, seats);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void intiData() {
        super.intiData();
        search();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same seats list the adapter shows. Rows exist only after
                // onSuccess has refilled seats, so train here belongs to the rows being tapped.
                TrainDetailsBean.DataBean.SeatsBean seat = seats.get(position);
                // Zero or fewer tickets left blocks both booking and changing.
                if (seat.getSeats() <= 0) {
                    showToast("该席别已无票");
                    return;
                }
                if ("alter".equals(type)) {
                    confirmAlter(seat);
                    return;
                }
                // The booking form gets the train's fields from the response, not from this
                // activity's intent extras, plus the seat's name, price and ticket count.
                Intent intent = new Intent(TrainDetailsActivity.this, ReserveTrainTicketsActivity.class);
                intent.putExtra("trainNo", train.getTrainNo());
                intent.putExtra("startSite", train.getFromStation());
                intent.putExtra("endSite", train.getToStation());
                intent.putExtra("startTime", train.getFromTime());
                intent.putExtra("endTime", train.getToTime());
                intent.putExtra("startDate", train.getTrainDate());
                intent.putExtra("endDate", train.getArriveDate());
                intent.putExtra("runTimeSpan", train.getRunTimeSpan());
                intent.putExtra("seatName", seat.getSeatName());
                intent.putExtra("price", seat.getPrice());
                intent.putExtra("seats", seat.getSeats());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A berth price of 0 counts as no such berth. The class is treated as having no
                // berths only when all three prices are 0. The parent's performClick reaches the
                // row's listener only if the tapped view sits directly inside the row's root view.
                TrainDetailsBean.DataBean.SeatsBean seat = seats.get(position);
                if (seat.getUpPrice() == 0 && seat.getMidPrice() == 0 && seat.getDownPrice() == 0) {
                    // No berths: the price taps as its row does.
                    ((View) view.getParent()).performClick();
                    return;
                }
                // The dialog shows the three berth prices, and its close button is wired to
                // dismiss it.
                final TrainTicketsDialog dialog = new TrainTicketsDialog(TrainDetailsActivity.this);
                dialog.setUpPrice(seat.getUpPrice());
                dialog.setMiddlePrice(seat.getMidPrice());
                dialog.setDownPrice(seat.getDownPrice());
                dialog.setCloseOnclickListener(new TrainTicketsDialog.onCloseOnclickListener() {
                    @Override
                    public void onCloseClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * before_tv and after_day move date by one day and search again. choose_date_img and date_tv
     * open the single-date calendar, starting from the current date.
     */
    @OnClick({R.id.choose_date_img, R.id.back_img, R.id.stop_info_tv, R.id.before_tv, R.id.date_tv, R.id.after_day})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.choose_date_img:
            case R.id.date_tv:
                Intent dateIntent = new Intent(this, CalendarSelectAcitivity.class);
                dateIntent.putExtra("flag", "single");
                dateIntent.putExtra("date", date);
                startActivityForResult(dateIntent, DATE_CODE);
                break;
            case R.id.before_tv:
                // Stepping back is refused when date is today; stepping forward has no limit here.
                if (DateUtils.isToday(date)) {
                    showToast("出发日期不能早于今天");
                    return;
                }
                date = DateUtils.getBeforeDay(date);
                search();
                break;
            case R.id.after_day:
                date = DateUtils.getAfterDay(date);
                search();
                break;
            case R.id.stop_info_tv:
                Intent intent = new Intent(this, TrainStopInfoActivity.class);
                // The train number is read from the header text that onSuccess filled, and is sent
                // with the current date.
                intent.putExtra("trainNo", train_no_tv.getText().toString());
                intent.putExtra("fromStation", startSite);
                intent.putExtra("toStation", endSite);
                intent.putExtra("trainDate", date);
                startActivity(intent);
                break;
        }
    }

    private void confirmAlter(final TrainDetailsBean.DataBean.SeatsBean seat) {
        // With train G101 and seat 二等座 at price 553.5, the message reads 确定改签为G101次 二等座 ¥553.5？.
        // Only the positive button goes on to applyAlter.
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("确定改签为" + train.getTrainNo() + "次 " + seat.getSeatName() + " ¥" + seat.getPrice() + "？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyAlter(seat);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Asks for the change; the new order, holding its seat, goes back to be confirmed. */
    private void applyAlter(TrainDetailsBean.DataBean.SeatsBean seat) {
        // The progress dialog is closed on both the success and the error path.
        showProgressDlg();
        // Moves orderNoBefore's passenger onto this train, date and seat class. The train fields
        // come from the last search.
        OkGo.<String>post(app.getAppConfig().RestfulServer + "/Appshop/train/order/applyChangeTicket")
                .params("orderNoBefore", orderNoBefore)
                .params("passengerId", passengerId)
                .params("trainNo", train.getTrainNo())
                .params("fromStation", train.getFromStation())
                .params("toStation", train.getToStation())
                .params("trainDate", train.getTrainDate())
                .params("seatName", seat.getSeatName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDlg();
                        try {
                            // desc is shown whatever rcode says. Only rcode "000000" returns the
                            // new order and closes the page; any other code leaves the user here
                            // to pick again. A body that is not JSON, or that lacks these keys,
                            // ends in the catch with the progress dialog already closed.
                            JSONObject json = new JSONObject(response.body());
                            showToast(json.getString("desc"));
                            if (json.getString("rcode").equals("000000")) {
                                Intent data = new Intent();
                                data.putExtra("orderNoAfter", json.getJSONObject("data").getString("orderNoAfter"));
                                // useTime is the formatted run time from the header, for example
                                // 2时35分.
                                data.putExtra("useTime", use_time_tv.getText().toString());
                                // The caller receives result code 1 together with orderNoAfter and
                                // useTime.
                                setResult(1, data);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }
                });
    }

    /**
     * Emptying the list before the request keeps the old train's rows from being tapped while the
     * new one loads. The presenter gets both stations and one string made of date, a space and
     * startTime.
     */
    public void search() {
        date_tv.setText(date);
        seats.clear();
        adapter.notifyDataSetChanged();
        presenter.searchTrainDetailsByNoAndTime(startSite, endSite, date + " " + startTime);
    }

    @Override
    public void onSuccess(TrainDetailsBean bean) {
        train = bean.getData();
        start_name_tv.setText(train.getFromStation());
        end_name_tv.setText(train.getToStation());
        start_time_tv.setText(train.getFromTime());
        end_time_tv.setText(train.getToTime());
        start_date_tv.setText(train.getTrainDate());
        end_date_tv.setText(train.getArriveDate());
        // runTimeSpan must be a whole number of minutes. For 155, 155 / 60 = 2 and 155 % 60 = 35,
        // shown as 2时35分.
        int minutes = Integer.parseInt(train.getRunTimeSpan());
        use_time_tv.setText(minutes / 60 + "时" + minutes % 60 + "分");
        train_no_tv.setText(train.getTrainNo());
        // Rows are replaced rather than appended, so seats always mirrors the train just received.
        seats.clear();
        seats.addAll(train.getSeats());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a DATE_CODE result that carries a date is used. resultCode is not checked, and a
        // picker closed without data leaves date as it was.
        if (requestCode == DATE_CODE && data != null && data.getStringExtra("date") != null) {
            // The picked date goes through DateUtils.dateFormat before it is stored and searched.
            date = DateUtils.dateFormat(data.getStringExtra("date"));
            search();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in intiPre.
        presenter.detachView();
    }
}
