/*
 * Stand-in for calendar-select's CalendarSelectView (com.rich.library), which no registry serves:
 * the months of a date range one under another, seven days a row; days outside the range are
 * greyed out and cannot be picked. With android:choiceMode="singleChoice" a tap picks one day;
 * otherwise taps pick a start day and then an end day. Each day cell is tagged "yyyy-MM-dd".
 */
package com.rich.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarSelectView extends ScrollView {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final int SINGLE_CHOICE = 1;

    private final boolean single;
    private final LinearLayout months;
    private final List<TextView> cells = new ArrayList<>();
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private DayTimeEntity start;
    private DayTimeEntity end;

    public CalendarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        single = attrs != null && attrs.getAttributeIntValue(ANDROID, "choiceMode", 0) == SINGLE_CHOICE;
        months = new LinearLayout(context);
        months.setOrientation(LinearLayout.VERTICAL);
        addView(months, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public DayTimeEntity getSatrtDateTime() {
        return start;
    }

    public DayTimeEntity getEndDateTiem() {
        return end;
    }

    /** Shows the months from start's to end's; only the days from start to end can be picked. */
    public void setCalendarRange2(Calendar start, Calendar end) {
        rangeStart = day(start);
        rangeEnd = day(end);
        build();
    }

    /** Marks these days as picked (end may be null); their positions are taken from the view. */
    public void setStartEndTime(DayTimeEntity start, DayTimeEntity end) {
        this.start = locate(start);
        this.end = locate(end);
        paint();
    }

    private static Calendar day(Calendar c) {
        Calendar d = Calendar.getInstance();
        d.clear();
        d.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return d;
    }

    private static String key(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
    }

    private void build() {
        months.removeAllViews();
        cells.clear();
        Calendar month = day(rangeStart);
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int listPosition = 0; !month.after(rangeEnd); listPosition++, month.add(Calendar.MONTH, 1)) {
            TextView title = new TextView(getContext());
            title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 16, 0, 16);
            months.addView(title);
            int blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            LinearLayout row = null;
            for (int i = 0; i < blanks + days; i++) {
                if (i % 7 == 0) {
                    row = new LinearLayout(getContext());
                    months.addView(row);
                }
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 20, 0, 20);
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                if (i < blanks) {
                    continue;
                }
                final DayTimeEntity entity = new DayTimeEntity(month.get(Calendar.YEAR), month.get(Calendar.MONTH), i - blanks + 1, listPosition, i);
                Calendar date = day(month);
                date.set(Calendar.DAY_OF_MONTH, entity.day);
                cell.setText(String.valueOf(entity.day));
                cell.setTag(key(entity.year, entity.month, entity.day));
                boolean enabled = !date.before(rangeStart) && !date.after(rangeEnd);
                cell.setEnabled(enabled);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(entity);
                    }
                });
                cells.add(cell);
            }
            while (row != null && row.getChildCount() < 7) {
                row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 1));
            }
        }
        paint();
    }

    private void pick(DayTimeEntity entity) {
        if (single || start == null || end != null || compare(entity, start) <= 0) {
            start = entity;
            end = null;
        } else {
            end = entity;
        }
        paint();
    }

    private static int compare(DayTimeEntity a, DayTimeEntity b) {
        return key(a.year, a.month, a.day).compareTo(key(b.year, b.month, b.day));
    }

    private DayTimeEntity locate(DayTimeEntity entity) {
        if (entity == null) {
            return null;
        }
        Calendar month = rangeStart == null ? null : day(rangeStart);
        if (month != null) {
            month.set(Calendar.DAY_OF_MONTH, 1);
            entity.listPosition = (entity.year - month.get(Calendar.YEAR)) * 12 + entity.month - month.get(Calendar.MONTH);
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(entity.year, entity.month, 1);
            entity.monthPosition = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + entity.day - 1;
        }
        return entity;
    }

    private void paint() {
        String from = start == null ? null : key(start.year, start.month, start.day);
        String to = end == null ? from : key(end.year, end.month, end.day);
        for (TextView cell : cells) {
            String tag = (String) cell.getTag();
            boolean picked = from != null && tag.compareTo(from) >= 0 && tag.compareTo(to) <= 0;
            cell.setBackgroundColor(picked ? 0xFF1E88E5 : Color.TRANSPARENT);
            cell.setTextColor(picked ? Color.WHITE : cell.isEnabled() ? Color.BLACK : Color.LTGRAY);
        }
    }
}
