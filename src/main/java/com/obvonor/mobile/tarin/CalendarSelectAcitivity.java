/*
 * Date-picker screen for train tickets that returns either one date or a start/end pair to the
 * caller. The launching intent's "flag" picks the single or range layout, and "date" gives the
 * preselected day. Once the views exist, getTime asks the server for the presale window and
 * applies it to the calendar view, falling back to a locally computed window through netError. On
 * confirm, the chosen dates are formatted as year-month-day strings, placed in the result intent,
 * and the screen finishes. currentCalendar must be set by intiView before either range path runs,
 * since both read it.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rich.library.CalendarSelectView;
import com.rich.library.DayTimeEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarSelectAcitivity extends MyBaseActivity {
    /**
     * Calendar widget that holds the user's start and optional end selection and the range of
     * selectable days.
     */
    @BindView(R.id.calendar_select)
    CalendarSelectView csv;

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.sure_tv)
    TextView sure_tv;
    Calendar startCalendar;
    Calendar endCalender;
    private int totalDay;
    private String currentDate;
    private int startDay;
    private int currentMonthDay;
    Calendar currentCalendar;
    /**
     * Read from the intent in getLayoutId; when the extra is absent it is null, which selects the
     * range layout and the range result.
     */
    private String flag;

    @OnClick({R.id.back_rlt, R.id.sure_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt:
                this.finish();
                break;
            case R.id.sure_tv:
                DayTimeEntity satrtDateTime = csv.getSatrtDateTime();
                // Single mode returns the start selection plus its list and month positions, while
                // range mode returns two dates and no positions.
                if (flag != null && flag.contains("single")) {
                    // The entity's month is zero-based, as shown by Calendar.MONTH being passed
                    // in, so 1 is added; parts are not zero-padded, so month index 2 and day 5
                    // give "year-3-5".
                    String str = satrtDateTime.year + "-" + (satrtDateTime.month + 1) + "-" + satrtDateTime.day;
                    int listPosition = satrtDateTime.listPosition;
                    int monthPosition = satrtDateTime.monthPosition;
                    Intent intent = new Intent();
                    intent.putExtra("date", str);
                    intent.putExtra("listPosition", listPosition);
                    intent.putExtra("monthPosition", monthPosition);
                    CalendarSelectAcitivity.this.setResult(0, intent);
                } else {
                    DayTimeEntity endDateTiem = csv.getEndDateTiem();
                    // With no end chosen yet, break leaves the switch before finish, so the screen
                    // stays open and no result is set.
                    if (endDateTiem == null) {
                        break;
                    }
                    String satrtData = satrtDateTime.year + "-" + (satrtDateTime.month + 1) + "-" + satrtDateTime.day;
                    String endData = endDateTiem.year + "-" + (endDateTiem.month + 1) + "-" + endDateTiem.day;
                    Intent intent = new Intent();
                    intent.putExtra("startDate", satrtData);
                    intent.putExtra("endDate", endData);
                    CalendarSelectAcitivity.this.setResult(0, intent);
                }
                this.finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // flag is stored here because picking the layout needs it, and onViewClick later reads the
        // same field.
        flag = getIntent().getStringExtra("flag");
        if (TextUtils.equals(flag, "single")) {
            return R.layout.select_date_single;
        } else {
            return R.layout.select_date_mult;
        }
    }

    @Override
    protected void intiView() {
        super.intiView();
        // If the date cannot be parsed, the error is printed and currentCalendar keeps the current
        // time.
        currentDate = getIntent().getStringExtra("date");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date covertdate = null;
        try {
            covertdate = sdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        currentCalendar = Calendar.getInstance();
        if (null != covertdate) {
            currentCalendar.setTime(covertdate);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void intiData() {
        super.intiData();
        getTime();
    }

    /**
     * Only rcode "000000" sets the server range; another rcode or a transport error falls back
     * to netError, while JSON errors call neither.
     */
    public void getTime() {
        // The request is tagged with this activity so it can be found or cancelled by that tag.
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/train/presaleTime")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject orcobj = new JSONObject(response.body());
                            String rcode = orcobj.getString("rcode");
                            // The description is discarded, but getString throws if the key is
                            // missing, which lands in the catch and leaves the calendar without a
                            // range.
                            orcobj.getString("desc");
                            if (rcode.equals("000000")) {
                                JSONObject data = orcobj.getJSONObject("data");
                                JSONObject preSale = data.getJSONObject("preSale");
                                JSONObject preData = preSale.getJSONObject("data");
                                totalDay = preData.getInt("preSaleDate");
                                startCalendar = Calendar.getInstance();
                                // Both bounds arrive as yyyy-MM-dd strings and are parsed with
                                // getDate.
                                startCalendar.setTime(getDate(preData.getString("preSaleStartDate")));
                                endCalender = Calendar.getInstance();
                                endCalender.setTime(getDate(preData.getString("preSaleEndDate")));
                                // The range is set first; then the intent's date is preselected as
                                // the start.
                                csv.setCalendarRange2(startCalendar, endCalender);
                                DayTimeEntity currentCalendarTime = new DayTimeEntity(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH),
                                        currentCalendar.get(Calendar.DAY_OF_MONTH), 0, 0);
                                // Passing null as the end preselects only a start day, so range
                                // mode begins with no end until the user picks one.
                                csv.setStartEndTime(currentCalendarTime, null);
                            } else {
                                netError();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        netError();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Fallback range starting today. With 30 or more days left this month it ends on day 31;
     * otherwise it ends next month on day 30 minus the days left, e.g. on the 20th of a
     * 31-day month, 11 left, so day 19.
     */
    public void netError() {
        totalDay = 30;
        startCalendar = Calendar.getInstance();
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        currentMonthDay = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The largest month has 31 days, so this branch runs only on the 1st of a 31-day month,
        // where 31 - 1 = 30 and the window ends on the 31st.
        if ((currentMonthDay - startDay) >= 30) {//当月就够
            endCalender = Calendar.getInstance();
            endCalender.set(Calendar.DAY_OF_MONTH, 31);
        } else {//当月不够
            endCalender = Calendar.getInstance();
            // The month is advanced before the day is set so the day applies to next month; in
            // this branch at most 29 days are left, so the day is at least 1.
            endCalender.add(Calendar.MONTH, 1);
            endCalender.set(Calendar.DAY_OF_MONTH, totalDay - (currentMonthDay - startDay));
        }
        csv.setCalendarRange2(startCalendar, endCalender);
        DayTimeEntity currentCalendarTime = new DayTimeEntity(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH), 0, 0);
        csv.setStartEndTime(currentCalendarTime, null);
    }


    /**
     * Parses a yyyy-MM-dd string; on failure it prints the error and returns null.
     */
    public Date getDate(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date covertdate = null;
        try {
            covertdate = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return covertdate;
    }
}
