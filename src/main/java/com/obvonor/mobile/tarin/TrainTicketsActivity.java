/*
 * Collects a train search on the home screen and hands it on. Today is the starting date. The
 * stations and the date come back from picker screens through onActivityResult, and onViewClick
 * launches the next screen with the current route and date as extras. The route lives only in the
 * two name text views, so every launch sends whatever names are shown at that moment.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.map.DateUtils;
import com.obvonor.mobile.ui.base.MyBaseActivity;

/**
 * 火车票首页: the route (from and to stations, which can be swapped), the travel date and the
 * "only high-speed" choice, then the query; links to the booking rules, the ticket grab (抢票,
 * 抢票订单) for the route and date, and the member's orders (我的订单).
 */
public class TrainTicketsActivity extends MyBaseActivity {

    /**
     * Request codes that tell onActivityResult which picker answered; both station pickers open
     * the same screen, so only the code separates start from end.
     */
    public static final int START_STATION_CODE = 1001;
    public static final int END_STATION_CODE = 1002;
    public static final int DATE_CODE = 1003;

    @BindView(R.id.start_tv)
    TextView start_tv;
    @BindView(R.id.start_name_tv)
    TextView start_name_tv;
    @BindView(R.id.end_tv)
    TextView end_tv;
    @BindView(R.id.end_name_tv)
    TextView end_name_tv;
    @BindView(R.id.start_date_rlt)
    RelativeLayout start_date_rlt;
    @BindView(R.id.start_date_tv)
    TextView start_date_tv;
    @BindView(R.id.choice_icon)
    ImageView choice_icon;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.rules_tv)
    TextView rules_tv;
    @BindView(R.id.onlysee_high_speed_tv)
    TextView onlysee_high_speed_tv;
    @BindView(R.id.ticket_robbing_llt)
    LinearLayout ticket_robbing_llt;
    @BindView(R.id.ticket_robbing_processing_llt)
    LinearLayout ticket_robbing_processing_llt;
    @BindView(R.id.train_order_list_img)
    TextView train_order_list_img;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.change_rlt)
    RelativeLayout change_rlt;
    @BindView(R.id.change_img)
    ImageView change_img;

    /** The travel date, "yyyy-MM-dd". */
    private String date;
    /**
     * Flipped by either the icon or its label. It is false until first tapped and is sent with the
     * query.
     */
    private boolean onlyHighSpeed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_tickets;
    }

    @Override
    protected void intiView() {
        super.intiView();
        // Done in intiView because setDate writes to start_date_tv as well as to the date field.
        setDate(DateUtils.today());
    }

    @OnClick({R.id.start_tv, R.id.start_name_tv, R.id.end_tv, R.id.end_name_tv, R.id.start_date_rlt, R.id.choice_icon,
            R.id.submit_btn, R.id.rules_tv, R.id.onlysee_high_speed_tv, R.id.ticket_robbing_llt,
            R.id.ticket_robbing_processing_llt, R.id.train_order_list_img, R.id.back_img, R.id.change_rlt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.start_tv:
            case R.id.start_name_tv:
                startActivityForResult(new Intent(this, ChooseTrainStationsActivity.class), START_STATION_CODE);
                break;
            case R.id.end_tv:
            case R.id.end_name_tv:
                startActivityForResult(new Intent(this, ChooseTrainStationsActivity.class), END_STATION_CODE);
                break;
            case R.id.change_rlt:
                // Swaps only the shown names; because those text views are the stored route, the
                // swap carries into the query and the grab extras.
                CharSequence start = start_name_tv.getText();
                start_name_tv.setText(end_name_tv.getText());
                end_name_tv.setText(start);
                // rotationBy adds to the current angle, so the image turns a further half turn on
                // each tap: 0, 180, 360 and so on.
                change_img.animate().rotationBy(180);
                break;
            case R.id.start_date_rlt:
                Intent dateIntent = new Intent(this, CalendarSelectAcitivity.class);
                // The calendar opens in single-date mode, with the current date passed in.
                dateIntent.putExtra("flag", "single");
                dateIntent.putExtra("date", date);
                startActivityForResult(dateIntent, DATE_CODE);
                break;
            case R.id.choice_icon:
            case R.id.onlysee_high_speed_tv:
                onlyHighSpeed = !onlyHighSpeed;
                // The icon shows the new state right after the flip.
                choice_icon.setImageResource(onlyHighSpeed ? R.drawable.icon_choice_bg_orange_select : R.drawable.train_home_icon_unselect);
                break;
            case R.id.submit_btn:
                String startSite = start_name_tv.getText().toString();
                String endSite = end_name_tv.getText().toString();
                // Blocks a query with the same station at both ends; two empty names are equal
                // too, so they are blocked as well.
                if (startSite.equals(endSite)) {
                    showToast("出发地和目的地不能相同");
                    return;
                }
                Intent intent = new Intent(this, QueryTrainTicketsActivity.class);
                intent.putExtra("startSite", startSite);
                intent.putExtra("endSite", endSite);
                intent.putExtra("date", date);
                intent.putExtra("onlyHighSpeed", onlyHighSpeed);
                startActivity(intent);
                break;
            case R.id.rules_tv:
                startActivity(new Intent(this, BookingTrainTicketsRulesActivity.class));
                break;
            case R.id.ticket_robbing_llt:
            case R.id.ticket_robbing_processing_llt:
                // The tapped id picks the screen, RobbingTrainTicketsActivity for the grab form
                // and RobbingOrderListActivity for the grab orders; both get the same route and
                // date.
                Intent grab = new Intent(this, view.getId() == R.id.ticket_robbing_llt
                        ? RobbingTrainTicketsActivity.class : RobbingOrderListActivity.class);
                grab.putExtra("startDate", date);
                grab.putExtra("startName", start_name_tv.getText().toString());
                grab.putExtra("endName", end_name_tv.getText().toString());
                startActivity(grab);
                break;
            case R.id.train_order_list_img:
                startActivity(new Intent(this, TrainOrderListActivity.class));
                break;
        }
    }

    private void setDate(String date) {
        this.date = date;
        // For example, today's date is shown followed by " 今天", and any other date is shown on its
        // own.
        start_date_tv.setText(date + (DateUtils.isToday(date) ? " 今天" : ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a null data stops the update; resultCode is not looked at, so any picker reply that
        // carries data changes the field.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case START_STATION_CODE:
                start_name_tv.setText(data.getStringExtra("station"));
                break;
            case END_STATION_CODE:
                end_name_tv.setText(data.getStringExtra("station"));
                break;
            case DATE_CODE:
                // The calendar returns "Y-M-D" without zero padding.
                if (data.getStringExtra("date") != null) {
                    // So the picked date goes through DateUtils.dateFormat before setDate stores
                    // it in date and checks it against today.
                    setDate(DateUtils.dateFormat(data.getStringExtra("date")));
                }
                break;
        }
    }
}
