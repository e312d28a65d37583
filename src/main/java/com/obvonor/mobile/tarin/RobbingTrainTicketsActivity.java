/*
 * Collects a departure date, departure and arrival city names, a train number and a seat type, and
 * opens RobbingTicketsAddInfoActivity when submit is tapped. Starting values come from the
 * launching intent: intiPre reads startDate, and intiView shows it with its weekday and fills both
 * city names. For that reason intiPre must run before intiView. Each picker is started for a
 * result under its own request code, and onActivityResult updates only the view tied to that code.
 * Dates are handled as yyyy-MM-dd strings and labeled by getWeek.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.map.ChooseCityActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RobbingTrainTicketsActivity extends MyBaseActivity {

    @BindView(R.id.start_date_tv)
    TextView start_date_tv;

    @BindView(R.id.start_tv)
    TextView start_tv;

    @BindView(R.id.end_tv)
    TextView end_tv;

    @BindView(R.id.start_name_tv)
    TextView start_name_tv;

    @BindView(R.id.end_name_tv)
    TextView end_name_tv;

    @BindView(R.id.start_date_rlt)
    RelativeLayout start_date_rlt;

    @BindView(R.id.choose_train_rlt)
    RelativeLayout choose_train_rlt;
    @BindView(R.id.train_number_tv)
    TextView train_number_tv;
    @BindView(R.id.choose_seats_rlt)
    RelativeLayout choose_seats_rlt;
    @BindView(R.id.train_seats_tv)
    TextView train_seats_tv;

    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.change_rlt)
    RelativeLayout change_rlt;
    /**
     * Five distinct codes let onActivityResult tell the pickers apart; the same city picker serves
     * both 1001 and 1002.
     */
    public static final int CHOOSE_START_ADDRESS_CODE = 1001;
    public static final int CHOOSE_END_ADDRESS_CODE = 1002;
    public static final int CHOOSE_DATE_CODE = 1003;
    public static final int CHOOSE_TRAIN_NO_CODE = 1004;
    public static final int CHOOSE_TRAIN_SEATS_CODE = 1005;
    /**
     * Chosen date as a yyyy-MM-dd string; it is set from the intent, replaced by each date-picker
     * result and sent back to the picker under "date".
     */
    private String startDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_robbing_train_tickets;
    }


    @OnClick({R.id.start_date_rlt, R.id.submit_btn, R.id.start_tv, R.id.end_tv, R.id.start_name_tv, R.id.end_name_tv, R.id.right_tv, R.id.back_img, R.id.choose_train_rlt, R.id.choose_seats_rlt, R.id.change_rlt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.start_date_rlt:
                // The calendar screen gets "flag" set to "single" and the current startDate under
                // "date".
                Intent intent = new Intent(this, CalendarSelectAcitivity.class);
                intent.putExtra("flag", "single");
                intent.putExtra("date", startDate);
                startActivityForResult(intent, CHOOSE_DATE_CODE);
                break;
            case R.id.start_tv:
            case R.id.start_name_tv:
                // The start label and start name both open the city picker with the stored
                // location city; the end branch differs only in request code and in the view it
                // later updates.
                Intent intent1 = new Intent(this, ChooseCityActivity.class);
                intent1.putExtra("city", Preferences.getLocationCity());
                startActivityForResult(intent1, CHOOSE_START_ADDRESS_CODE);
                break;
            case R.id.end_tv:
            case R.id.end_name_tv:
                Intent intent2 = new Intent(this, ChooseCityActivity.class);
                intent2.putExtra("city", Preferences.getLocationCity());
                startActivityForResult(intent2, CHOOSE_END_ADDRESS_CODE);
                break;
            case R.id.submit_btn:
                startActivity(new Intent(this, RobbingTicketsAddInfoActivity.class));
                break;
            case R.id.right_tv:
                showToast("跳转到抢票须知");
                break;
            case R.id.choose_train_rlt:
                startActivityForResult(new Intent(this, ChooseTrainNumberActivity.class), CHOOSE_TRAIN_NO_CODE);
                break;
            case R.id.choose_seats_rlt:
                startActivityForResult(new Intent(this, ChooseSeatsActivity.class), CHOOSE_TRAIN_SEATS_CODE);
                break;
            case R.id.change_rlt:
                // swap departure and arrival cities
                String name = start_name_tv.getText().toString();
                start_name_tv.setText(end_name_tv.getText().toString());
                end_name_tv.setText(name);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by request code only, and each branch changes its view only when the
        // returned Intent is non-null.
        switch (requestCode) {
            case CHOOSE_START_ADDRESS_CODE:
                if (data != null) {
                    start_name_tv.setText(data.getStringExtra("city"));
                }
                break;
            case CHOOSE_END_ADDRESS_CODE:
                if (data != null) {
                    end_name_tv.setText(data.getStringExtra("city"));
                }
                break;
            case CHOOSE_DATE_CODE:
                if (data != null) {
                    startDate = data.getStringExtra("date");
                    // startDate is updated first so the next date tap sends the picked date back
                    // to the picker; the label reads as the date, a space, then a weekday such as
                    // "周三".
                    start_date_tv.setText(startDate + " " + getWeek(startDate));

                }
                break;
            case CHOOSE_TRAIN_NO_CODE:
                if (data != null) {
                    train_number_tv.setVisibility(View.VISIBLE);
                    // Only visibility and a fixed text change here; no extra is read from data.
                    train_number_tv.setText("已拿到车次");
                }
                break;
            case CHOOSE_TRAIN_SEATS_CODE:
                if (data != null) {
                    train_seats_tv.setVisibility(View.VISIBLE);
                    train_seats_tv.setText("已拿到座次");
                }
                break;
        }
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        // Must be a yyyy-MM-dd string, since intiView passes it straight to getWeek.
        startDate = getIntent().getStringExtra("startDate");
    }

    @Override
    protected void intiView() {
        super.intiView();
        // With a valid date this shows the date string, a space, then a label such as "周五".
        start_date_tv.setText(startDate + " " + getWeek(startDate));
        start_name_tv.setText(getIntent().getStringExtra("startName"));
        end_name_tv.setText(getIntent().getStringExtra("endName"));

    }

    // day-of-week label for a yyyy-MM-dd date
    private String getWeek(String startDate) {
        String week = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar date = Calendar.getInstance();
        try {
            date.setTime(sdf.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Calendar numbers days from 1 (SUNDAY) to 7 (SATURDAY), so exactly one of these seven
        // tests matches; for example, DAY_OF_WEEK 2 gives "周一".
        if (date.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "周日";
        }

        if (date.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "周一";
        }

        if (date.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "周二";
        }

        if (date.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "周三";
        }

        if (date.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "周四";
        }

        if (date.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "周五";
        }

        if (date.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "周六";
        }
        return week;
    }

}
